/*
 * Posts short text to the main MIDlet's messageHandler as an Android Message, after logging it
 * through D.v. The text goes into the Message's Bundle under the key "toast" for show or "ctoast"
 * for centerShow, and the duration is carried in msg.what. The overloads without a duration pass
 * 0, and the primitive overloads convert their value with string concatenation.
 */
package iptv.debug;

import android.os.Bundle;
import android.os.Message;

import main.MainMIDlet;

public class Toas {

    public static void show(String s) {
        show(s, 0);
    }

    public static void centerShow(String s) {
        centerShow(s, 0);
    }

    public static void show(boolean b) {
        show(b + "");
    }

    public static void show(int i) {
        show(i + "");
    }

    public static void show(long l) {
        show(l + "");
    }

    public static void show(byte b) {
        show(b + "");
    }

    public static void fuck() {
        show("fuck");
    }

    public static void hack() {
        show("请不要使用作弊工具!");
    }

    public static void show(String s, int duration) {
        Message msg = new Message();
        msg.what = duration;
        Bundle b = new Bundle();
        b.putString("toast", s);
        msg.setData(b);
        D.v("Toas", s);
        MainMIDlet.getInstance().messageHandler.sendMessage(msg);
    }

    public static void centerShow(String s, int duration) {
        Message msg = new Message();
        msg.what = duration;
        Bundle b = new Bundle();
        b.putString("ctoast", s);
        msg.setData(b);
        D.v("centerToas", s);
        MainMIDlet.getInstance().messageHandler.sendMessage(msg);
    }

    @Deprecated
    public static void dev() {
        show("开发中...");
    }

    @Deprecated
    public static void dev(String s) {
        show("[" + s + "]开发中...");
    }
}
