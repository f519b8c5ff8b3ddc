/*
 * Stand-in for the carrier billing SDK (China Mobile MM), which cannot be had.
 * It never takes money: every order answers unpaid, onFailed with a message.
 */
package mode;

import android.app.Activity;

import mm.qmxy.net.PayListener;

public class Pay {
	public Pay(Activity activity) {
	}

	public void order(String payCode, PayListener listener) {
		listener.onFailed("计费服务不可用,未付费");
	}

	public void destroy() {
	}
}
