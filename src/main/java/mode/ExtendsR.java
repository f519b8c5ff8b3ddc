/*
 * Reads the channel number from the app manifest's meta-data into a static field, and offers
 * lookups for that number and for string resources, both through the running app instance.
 */
package mode;

import android.content.pm.PackageManager;

import iptv.debug.D;

import main.MainMIDlet;

public class ExtendsR {
	/** 运营商渠道 0:移动MM */
	public static int SP;

	/** 渠道号取自AndroidManifest.xml中的meta-data "SP" */
	public static void checkSP() {
		MainMIDlet m = MainMIDlet.getInstance();
		try {
			// Bundle.getInt gives 0 when the "SP" key is absent. SP also stays 0 until checkSP has
			// run, so spOf is only meaningful after it.
			SP = m.getPackageManager().getApplicationInfo(m.getPackageName(), PackageManager.GET_META_DATA).metaData.getInt("SP");
		} catch (PackageManager.NameNotFoundException e) {
			D.pl(e);
		}
	}

	public static boolean spOf(int sp) {
		return SP == sp;
	}

	public static String getString(int resId) {
		return MainMIDlet.getInstance().getString(resId);
	}
}
