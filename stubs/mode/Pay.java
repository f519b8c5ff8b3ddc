/*
 * Stand-in for the carrier billing SDK (China Mobile MM), which cannot be had.
 * It never takes money: every order answers unpaid, onFailed with a message. Nothing in the
 * program can make it answer paid; only a test may, by setting testPaid itself.
 */
package mode;

import android.app.Activity;

import mm.qmxy.net.PayListener;

public class Pay {
	/** set only by a test's own code: orders then answer paid */
	public static boolean testPaid;

	public Pay(Activity activity) {
	}

	public void order(String payCode, PayListener listener) {
		if (testPaid) {
			listener.onSuccess(payCode);
		} else {
			listener.onFailed("计费服务不可用,未付费");
		}
	}

	public void destroy() {
	}
}
