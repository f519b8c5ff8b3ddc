/*
 * Sends each debug message over a new socket connection on its own thread, prefixed with an
 * exception flag and a fixed marker.
 */
package iptv.debug;

import android.util.Log;

import java.io.DataOutputStream;

import javax.microedition.io.Connector;

public class NetOPClient {

    public static void NetPrint(final String msg) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // writeUTF sends a two-byte length and then modified UTF-8, so a message over
                    // 65535 encoded bytes throws; that error, like any connection failure, ends in
                    // the catch below without reaching the caller.
                    DataOutputStream dos = new DataOutputStream(Connector.openOutputStream("socket://203.0.113.79:9966"));
                    dos.writeUTF(msg);
                    dos.close();
                } catch (Exception e) {
                    Log.e("Exception", "Scoket Error");
                }
            }
        }).start();
    }

    public static void print(String message, boolean isException) {
        NetPrint((isException ? "1" : "0") + "sb250" + message);
    }
}
