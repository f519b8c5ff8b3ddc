/*
 * Stand-in for the analytics SDK, which cannot be had: each call is only logged through iptv.debug.D.
 */
package mm.qmxy.net;

import android.app.Activity;

import iptv.debug.D;

public class Account {
	private static void log(String msg) {
		D.i("Account", msg);
	}

	public static void onCreate(Activity activity) {
		log("onCreate");
	}

	public static void onPause(Activity activity) {
		log("onPause");
	}

	public static void onResume(Activity activity) {
		log("onResume");
	}

	public static void onDestroy(Activity activity) {
		log("onDestroy");
	}

	public static void event(String eventId) {
		log("event " + eventId);
	}

	public static void startLevel(int level) {
		log("startLevel " + level);
	}

	public static void finishLevel(int level, int score) {
		log("finishLevel " + level + " score " + score);
	}

	public static void failLevel(int level, int score, String reason) {
		log("failLevel " + level + " score " + score + " " + reason);
	}

	public static void buy(int item, int amount, String source) {
		log("buy " + item + " x" + amount + " " + source);
	}

	public static void feedBack() {
		log("feedBack");
	}
}
