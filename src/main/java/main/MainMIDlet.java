/*
 * Hosts a game canvas that is designed for a fixed 1280x720 landscape layout, and connects it to
 * Android lifecycle, input, sensors and purchases. onCreate sets the window flags, registers the
 * screen-lock and accelerometer listeners, loads or creates a device id, inflates the layout to
 * find the MainCanvas, and builds a Pay object. Touches are scaled by scaleX and scaleY into
 * design coordinates and passed to the canvas, and key presses are passed on unchanged. onPause
 * stops the canvas thread and the sensor. Resuming waits for an unlock if the screen is locked, so
 * resumeGame can run from onResume or from the lock listener.
 */
package main;

import Data.MainData;

import DalroVel.Tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.selsavan.ymmlxj.R;

import function.ScreenListener;

import iptv.debug.D;

import j2ab.android.music.Music;

import java.util.Properties;

import javax.microedition.lcdui.Font;

import mm.qmxy.net.Account;
import mm.qmxy.net.GameData;
import mm.qmxy.net.PayListener;

import mode.ExtendsR;
import mode.Pay;

public class MainMIDlet extends Activity {
	public static MainMIDlet DEFAULT_ACTIVITY;
	public static final Font SIZE_LARGE = Font.getFont(0, 0, 40);
	public static final Font SIZE_MEDIUM = Font.getFont(0, 0, 36);
	public static final Font FONT_SMALL = Font.getFont(0, 0, 24);
	/**
	 * Heights are measured once when the class loads, so the three fonts above must be created
	 * first.
	 */
	public static final int FONT_SMALL_HEIGHT = MainMIDlet.FONT_SMALL
			.getHeight();
	public static final int FONT_LARGE_HEIGHT = MainMIDlet.SIZE_LARGE
			.getHeight();
	public static final int FONT_MEDIUM_HEIGHT = MainMIDlet.SIZE_MEDIUM
			.getHeight();

	public static final int INTERVAL = 40;

	/**
	 * Logical design size; setScale divides the real display size by these values.
	 */
	public static final int WIDTH = 1280;
	public static final int HEIGHT = 720;
	public static float scaleX;
	public static float scaleY;
	public static Properties DEFAULT_APPLICATION_PROPERTIES;
	// midlet与canvas间的纽带
	public static MainMIDlet instance = getInstance();
	public static int framenum = 0;
	public static String IMEI = "";
	public Intent intent;
	MainCanvas game;
	AlertDialog getCDKey, quit;

	public static MainMIDlet getInstance() {
		return DEFAULT_ACTIVITY;
	}

	/**
	 * Shows a toast from the message's data with msg.what as its duration. The "toast" key wins
	 * over "ctoast", and only "ctoast" is centred. Exceptions are swallowed, so a bad message
	 * shows nothing.
	 */
	public Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			try {
				String msg_toast, msg_ctoast;
				msg_toast = (String) msg.getData().get("toast");
				if (msg_toast != null) {
					Toast.makeText(getInstance(), msg_toast, msg.what).show(); // 显示内容

				} else {
					msg_ctoast = (String) msg.getData().get("ctoast");
					if (msg_ctoast != null) {
						Toast toast = Toast.makeText(getInstance(), msg_ctoast,
								msg.what); // 显示内容
						toast.setGravity(Gravity.CENTER, 0, 0); // 居中显示
						toast.show();
					}
				}
				super.handleMessage(msg);
			} catch (Exception e) {
			}

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setScreen has to run before setContentView, because requestWindowFeature is rejected
		// once content is set.
		regScreenListener();
		setScreen();
		// Set early because later calls and other classes reach this activity through
		// getInstance().
		DEFAULT_ACTIVITY = this;
		ExtendsR.checkSP();
		Account.onCreate(this);
		// 获取传感器管理者
		sm = (SensorManager) getSystemService(SENSOR_SERVICE);
		// 获取设备默认的加速器传感器
		sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		mySensorListener = new SensorEventListener() {
			// 当传感器精度改变时回调该方法，一般无需处理
			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			}

			@Override
			public void onSensorChanged(SensorEvent event) {
				x = event.values[0]; // 得到X轴的值
				y = event.values[1]; // 得到y轴的值
				z = event.values[2]; // 得到Z轴的值
			}
		};
		// Registered here once; onPause unregisters it and resumeGame registers it again.
		sm.registerListener(mySensorListener, sensor,
				SensorManager.SENSOR_DELAY_GAME);
		readIMEI();
		createMIDlet();
		setContentView(R.layout.main);
		findViewById();
		// Both branches currently build the same Pay object.
		switch (ExtendsR.SP) {
		case 0:
			initMMPay();
			break;
		default:
			initUNPay();
			break;
		}
	}

	private void initMMPay() {
		pay = new Pay(this);
	}

	private void initUNPay() {
		pay = new Pay(this);
	}

	public void order(String PayCode, PayListener listener) {
		// In this mode every order succeeds at once with "testMode" and no payment is made.
		if (D.FREEMODE) {
			listener.onSuccess("testMode");
		} else {
			pay.order(PayCode, listener);
		}
	}

	public void yuanBaoOrder(int gw, PayListener listener) {
		if (D.FREEMODE) {
			listener.onSuccess("testMode");
		} else {
			// Spends in-game currency locally. For example, with a balance of 100 and gw 30, the
			// balance drops to 70, the shop save is queued and then started, and onSuccess reports
			// 30 spent and 70 left. With a balance of 20, nothing changes and onFailed reports
			// both numbers.
			if (MainData.yuanbao.higherOrEqualThan(gw)) {
				MainData.yuanbao.changeValue(-gw);
				int yb = MainData.yuanbao.getValue();
				String msg = "购买成功,";
				msg += "消耗" + gw + "元宝,";
				msg += "剩余" + yb + "元宝";
				// 购买成功
				MainCanvas.getInstance().saveData
						.saveShopData(22,
								MainData.yuanbao.getValue(), 1);
				MainCanvas.getInstance().saveData.start();
				listener.onSuccess(msg);
			} else {
				String msg = "购买失败!";
				msg += "需消耗" + gw + "元宝,";
				msg += "您只有" + MainData.yuanbao.getValue() + "元宝。";
				msg += "元宝余额不足!";
				// 购买失败！元宝不足！
				listener.onFailed(msg);
			}
		}
	}

	protected void setScale() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		D.pl(dm.widthPixels);
		D.pl(dm.heightPixels);
		D.pl(WIDTH);
		D.pl(HEIGHT);
		D.pl(WIDTH*1f);
		D.pl(HEIGHT*1f);
		// Example: a 1920x1080 display gives scaleX = 1920/1280 = 1.5 and scaleY = 1080/720 = 1.5.
		// The float multiply avoids integer division.
		scaleX = dm.widthPixels / (WIDTH * 1f);
		scaleY = dm.heightPixels / (HEIGHT * 1f);
		D.pl(scaleX);
		D.pl(scaleY);
	}

	private void findViewById() {
		game = (MainCanvas) findViewById(R.id.game);
	}

	@Override
	public void onDestroy() {
		D.pl("OnDestroy");
		unRegScreenListener();
		Account.onDestroy(this);
		// pay is set in onCreate, so this depends on onCreate having completed.
		pay.destroy();
		super.onDestroy();
		// The process is killed after super.onDestroy, so static game state does not survive into
		// a new launch.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public void destroyApp() {
		android.os.Process.killProcess(android.os.Process.myPid());
		finish();
	}

	private void createMIDlet() {
		// 清空props
		DEFAULT_APPLICATION_PROPERTIES = new Properties();
	}

	@Override
	protected void onPause() {
		MainCanvas mc = MainCanvas.getInstance();
		// Records whether music was running in bgmGoOn, so resumeGame restarts only what was
		// playing before the pause.
		if (Music.getInstance().player.isLooping()
				|| Music.getInstance().player.isPlaying()) {
			Music.getInstance().player.pause();
			mc.bgmGoOn = true;
		} else {
			mc.bgmGoOn = false;
		}
		// Stops the canvas loop. resumeGame does not restart it, so that has to happen elsewhere.
		mc.stopThread();
		sm.unregisterListener(mySensorListener);
		Account.onPause(this);
		super.onPause();
	}

	private boolean resumeButLocking = false;
	@Override
	protected void onResume() {
		//不使用活动生命周期，使用屏幕上锁监听代替
		if(ScreenListener.isLocking()){
			resumeButLocking = true;
		}else{
			resumeGame();
		}
		super.onResume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public boolean onKeyDown(int keyCode, KeyEvent envent) {
		game.keyPressed(keyCode);
		// Returning false lets the system handle the key as well, for example Back.
		return false;
	}

	public boolean onEmuKeyDown(int keyCode) {
		game.keyPressed(keyCode);
		return false;
	}

	public boolean onTouchEvent(MotionEvent event) {
		// Converts screen pixels to design coordinates. With a scale of 1.5, a touch at (960,540)
		// becomes (640,360).
		int x = (int) (event.getX() / scaleX);
		int y = (int) (event.getY() / scaleY);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			game.pointerPressed(x, y);
		}
			break;
		case MotionEvent.ACTION_UP:
			game.pointerReleased(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			game.pointerDragged(x, y);
			break;
		}
		// Runs for every action, including those the switch ignores.
		game.dTouch.touchEvent(x, y);
		return true;
	}

	// 重力加速传感器
	private SensorManager sm;
	private Sensor sensor;
	private SensorEventListener mySensorListener;
	/**
	 * x, y and z hold the latest accelerometer readings and are overwritten on each sensor event.
	 */
	public static float x, y, z, x_test, y_test, z_test;
	private Pay pay;

	// 获得手机串号
	public void readIMEI() {
		try {
			// A cached id in preferences is used first, so the user id stays the same across
			// launches.
			SharedPreferences sp = getSharedPreferences("MJXY_IMEI",
					MODE_PRIVATE); // 其中"MJXY_IMEI"是xml文件名，MODE_PRIVATE指私有访问
			String imeiString = sp.getString("IMEI", "none"); // IMEI是属性值名称,"none"是默认属性值
			if (imeiString != null && !imeiString.equalsIgnoreCase("")
					&& !imeiString.equalsIgnoreCase("none")) {
				IMEI = imeiString.trim();
				GameData.userid = IMEI;
				D.pl("直接读取:" + IMEI);
			} else {
				TelephonyManager telephonyManager = (TelephonyManager) this
						.getSystemService(TELEPHONY_SERVICE);
				// If getDeviceId returns null, the equals call below throws and the catch block
				// generates an id instead.
				IMEI = telephonyManager.getDeviceId();
				D.pl("设备IMEI:" + IMEI);
				// Keeps generating until the result is non-empty.
				while (IMEI.equals("")) {
					IMEI = Tools.makeIMEI();
					D.pl("生成IMEI:" + IMEI);
				}
				saveIMEI(); // 直接保存到xml中以便下次使用
				GameData.userid = IMEI;
			}
		} catch (Exception e) {
			// Covers any failure above, including a null device id or a missing telephony service,
			// and makes sure IMEI ends up non-empty.
			while (IMEI == null || IMEI.equals("")) {
				IMEI = Tools.makeIMEI();
				D.pl("生成IMEI:" + IMEI);
			}
			saveIMEI(); // 直接保存到xml中以便下次使用
			GameData.userid = IMEI;
		}

	}

	// 保存IMEI
	public void saveIMEI() {
		SharedPreferences sp = getSharedPreferences("MJXY_IMEI",
				MODE_PRIVATE); // 其中"MJXY_IMEI"是xml文件名
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("IMEI", IMEI); // IMEI是属性值名称
		// commit writes synchronously, so the id is stored before readIMEI returns.
		editor.commit();
	}

	public void setScreen() {
		// 设置无标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 强制横屏
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// 设置全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * Confirming kills the process through destroyApp. Cancelling only drops the dialog reference.
	 */
	public void askQuit() {
		quit = new AlertDialog.Builder(this).setTitle("提示")
				.setMessage("您确定要退出游戏吗?")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								destroyApp();
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								if (quit != null)
									quit.closeOptionsMenu();
								quit = null;
							}
						}).create();
		quit.show();
	}

	public void setAlpha(ImageButton num, int value) {
		num.getDrawable().setAlpha(value);
		num.invalidate();
	}

	/**
	 * Shows the code held in GameData.getCDKey_CDKey, with a button to copy it.
	 */
	public void showCDKeyDialog() {
		getCDKey = new AlertDialog.Builder(getInstance()).setTitle("领取成功!")
				.setMessage("您本次领取的激活码为" + GameData.getCDKey_CDKey)
				.setPositiveButton("立即兑换", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// If the result string is empty, the click returns early and the reference
						// is kept.
						if (GameData.getCDKey_Result.trim()
								.equalsIgnoreCase(""))
							return;
						if (getCDKey != null)
							getCDKey.closeOptionsMenu();
						getCDKey = null;
					}
				}).setNeutralButton("复制", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						Tools.copy(GameData.getCDKey_CDKey);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (getCDKey != null)
							getCDKey.closeOptionsMenu();
						getCDKey = null;
					}
				}).create();
		// Touches outside the dialog do not dismiss it, so the user must pick one of the buttons.
		getCDKey.setCanceledOnTouchOutside(false);
		getCDKey.show();
	}

	public void msg() {
		new AlertDialog.Builder(this).setTitle("充值失败")
				.setMessage("\u5931\u8d25\u539f\u56e0\u5931\u8d25\u539f\u56e0\u5931\u8d25\u539f\u56e0\u5931\u8d25\u539f\u56e0\u5931\u8d25\u539f\u56e0\u5931\u8d25\u539f\u56e0\u5931\u8d25\u539f\u56e0")
				.setPositiveButton("确定", null).show();
	}

	/**
	 * 清理回收资源
	 */
	public static void free() {
		// Only asks the VM to collect garbage and yields the current thread; neither call is
		// guaranteed to free anything at once.
		System.gc();
		Thread.yield();
	}

	public static void debugCatch(final Exception e) {
		Log.e("ERROR", e.toString());
	}
	
	public String getAppProperty(String app_pro) {
		// Reads from the Properties that createMIDlet creates empty, so a key returns null unless
		// it has been stored.
		return DEFAULT_APPLICATION_PROPERTIES.getProperty(app_pro);
	}
	
	/** 检测屏幕上锁状态 */
	private ScreenListener sl = new ScreenListener(this);

	/** 注册屏幕上锁监听 */
	private void regScreenListener() {
		sl.begin(new ScreenListener.ScreenStateListener() {

			@Override
			public void onUserPresent() {
				Log.e("onUserPresent", "onUserPresent");
				//解锁后若之前因上锁未恢复，则恢复游戏
				if(resumeButLocking) {
					resumeButLocking = false;
					resumeGame();
				}
			}

			@Override
			public void onScreenOn() {
				Log.e("onScreenOn", "onScreenOn");
			}

			@Override
			public void onScreenOff() {
				Log.e("onScreenOff", "onScreenOff");
			}
		});
	}

	protected void resumeGame() {
		// Scale is recomputed on each resume, so touch mapping follows the current display
		// metrics.
		setScale();
		sm.registerListener(mySensorListener, sensor,
				SensorManager.SENSOR_DELAY_GAME);
		Account.onResume(this);
		MainCanvas mc = MainCanvas.getInstance();
		// bgmGoOn was set in onPause from the player state at that moment.
		if (mc.bgmGoOn) {
			Music.getInstance().player.start();
		}
	}

	/** 卸载屏幕上锁监听 */
	private void unRegScreenListener() {
		// Pairs with regScreenListener from onCreate and is called from onDestroy.
		if (sl != null) {
			sl.unregisterListener();
		}
	}
}
