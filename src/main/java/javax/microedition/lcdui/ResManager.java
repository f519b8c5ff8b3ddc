package javax.microedition.lcdui;

import android.app.ActivityThread;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import iptv.xml.XmlPullParserException;
import scene.DAnimat;

/**
 * The app's files (src/main/assets, a leading "/" dropped) and the animations read from them,
 * kept by name until removed.
 */
public class ResManager {
	private static final Hashtable<String, DAnimat> animats = new Hashtable<String, DAnimat>();

	public static InputStream openFileStream(String name) throws XmlPullParserException {
		if (name.startsWith("/")) {
			name = name.substring(1);
		}
		try {
			// the running app's assets; J2ME code calls this statically, with no Context at hand
			return ActivityThread.currentApplication().getAssets().open(name);
		} catch (IOException e) {
			throw new XmlPullParserException(name + ": " + e);
		}
	}

	public static DataInputStream openDataFileStream(String name) {
		try {
			return new DataInputStream(openFileStream(name));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Never throws: a file that cannot be read gives null. */
	public static DAnimat getDAnimat(String name, int type) {
		DAnimat a = animats.get(name);
		if (a == null) {
			try {
				DataInputStream dis = new DataInputStream(openFileStream(name));
				a = new DAnimat(dis, name, type);
				dis.close();
				animats.put(name, a);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return a;
	}

	public static void Remove(String name) {
		animats.remove(name);
	}

	public static void removeAll() {
		animats.clear();
	}
}
