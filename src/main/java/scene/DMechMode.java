/*
 * Reads a short count and then that many shorts into ap; the copy constructor duplicates the
 * array.
 */
package scene;

import java.io.DataInputStream;
import java.io.IOException;

public class DMechMode {
	public short[] ap;

	public DMechMode(DataInputStream dis ) throws IOException {
		int len = dis.readShort();
		ap = new short[len];
		for (int i = 0; i < len; i++) {
			ap[i] = dis.readShort();
		}
	}

	public DMechMode(DMechMode mec) {
		ap = new short[mec.ap.length];
		for (int i = 0; i < ap.length; i++) {
			ap[i] = mec.ap[i];
		}
	}
}
