/*
 * Turns the system screen-on, screen-off and unlock broadcasts into calls on a
 * ScreenStateListener. begin stores the listener and registers the receiver on the context passed
 * to the constructor. unregisterListener removes the receiver and must follow a begin, since
 * Android rejects unregistering a receiver that is not registered. isLocking does not use the
 * receiver; it asks the keyguard directly through the app instance.
 */
package function;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import main.MainMIDlet;

/** 屏幕开关与解锁监听 */
public class ScreenListener {
	private Context mContext;
	private ScreenStateListener mScreenStateListener;

	private BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter admits only these three actions; any other action falls through without a
			// call.
			String action = intent.getAction();
			if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
				mScreenStateListener.onScreenOn();
			} else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
				mScreenStateListener.onScreenOff();
			} else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁
				mScreenStateListener.onUserPresent();
			}
		}
	};

	public ScreenListener(Context context) {
		mContext = context;
	}

	public void begin(ScreenStateListener listener) {
		mScreenStateListener = listener;
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		// The listener is stored before registering, so an incoming broadcast never finds it null.
		mContext.registerReceiver(mScreenReceiver, filter);
	}

	/** 屏幕是否处于上锁状态 */
	public static boolean isLocking() {
		KeyguardManager km = (KeyguardManager) MainMIDlet.getInstance().getSystemService(Context.KEYGUARD_SERVICE);
		return km.isKeyguardLocked();
	}

	public void unregisterListener() {
		mContext.unregisterReceiver(mScreenReceiver);
	}

	public interface ScreenStateListener {
		public void onScreenOn();

		public void onScreenOff();

		public void onUserPresent();
	}
}
