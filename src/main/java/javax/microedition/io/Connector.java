package javax.microedition.io;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * J2ME Connector: only "socket://host:port" streams, over java.net.Socket.
 */
public class Connector {
	public static OutputStream openOutputStream(String url) throws IOException {
		String address = url.substring("socket://".length());
		int colon = address.lastIndexOf(':');
		return new Socket(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1))).getOutputStream();
	}
}
