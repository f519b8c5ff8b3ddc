package main;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.TreeMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The device's part, for MainMIDlet under Robolectric: a screen for MainCanvas (a SurfaceHolder whose
 * canvas paints a Bitmap), touches and keys sent to the Activity, media info for the sound files, and the
 * main looper kept turning so that Toasts and dialogs appear. What the game shows is printed.
 */
public class GameHost implements SurfaceHolder {
	public MainMIDlet activity;
	public MainCanvas game;
	public Bitmap screen;
	public String lastToast;
	private int toasts;
	private int dialogs;

	public static GameHost start() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		GameHost host = new GameHost();
		host.activity = Robolectric.buildActivity(MainMIDlet.class).create().start().resume().get();
		host.game = MainCanvas.getInstance();
		DisplayMetrics dm = host.activity.getResources().getDisplayMetrics();
		host.screen = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
		host.game.surfaceHolder = host;
		host.game.surfaceCreated(host);
		host.game.surfaceChanged(host, PixelFormat.RGBA_8888, dm.widthPixels, dm.heightPixels);
		return host;
	}

	/** Ends the game loop, as the screen going away does. */
	public void stop() {
		game.surfaceDestroyed(this);
		sleep(200);
	}

	/** Lets the game run n frames, turning the main looper meanwhile. */
	public void waitFrames(int n) {
		int end = MainCanvas.frameCount + n;
		long deadline = System.currentTimeMillis() + 1000L * n + 10000;
		while (MainCanvas.frameCount < end && System.currentTimeMillis() < deadline) {
			idle();
			sleep(10);
		}
		idle();
	}

	public void waitUntilScreen(int index, int maxFrames) {
		int end = MainCanvas.frameCount + maxFrames;
		while (game.screen_index != index && MainCanvas.frameCount < end) {
			waitFrames(1);
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			lastToast = ShadowToast.getTextOfLatestToast();
			System.out.println("toast: " + lastToast);
		}
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (; dialogs < shown.size(); dialogs++) {
			if (shown.get(dialogs) instanceof AlertDialog) {
				AlertDialog d = (AlertDialog) shown.get(dialogs);
				System.out.println("dialog: " + shadowOf(d).getTitle() + " / " + shadowOf(d).getMessage());
			}
		}
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x * MainMIDlet.scaleX, y * MainMIDlet.scaleY, 0);
		activity.onTouchEvent(e);
		e.recycle();
		idle();
	}

	/** A tap in the game's 1280x720 space: down, a frame, up, a frame. */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		waitFrames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		waitFrames(1);
	}

	public void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		waitFrames(1);
		for (int i = 1; i <= 5; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
			waitFrames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		waitFrames(1);
	}

	public void key(int code) {
		activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
		waitFrames(1);
	}

	/** Presses a button of the Android dialog on show: ok or cancel. */
	public void dialog(String button) {
		idle();
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		d.getButton(button.equals("ok") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		waitFrames(1);
	}

	public void shot(String name) throws IOException {
		Bitmap copy;
		synchronized (this) {
			copy = screen.copy(Bitmap.Config.ARGB_8888, false);
		}
		try (FileOutputStream out = new FileOutputStream(name)) {
			copy.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Which screen the game is on. */
	public String where() {
		String s = "screen " + game.screen_index;
		if (game.screen_index == game.SCREEN_ADJUST && game.adjust != null) {
			s += " (Adjust state " + game.adjust.adjust_index + ")";
		}
		return s;
	}

	/** What the device has stored: every SharedPreferences file of the app. */
	public TreeMap<String, String> stored() {
		TreeMap<String, String> all = new TreeMap<String, String>();
		String[] files = new File(activity.getDataDir(), "shared_prefs").list();
		for (String f : files == null ? new String[0] : files) {
			String name = f.replace(".xml", "");
			SharedPreferences sp = activity.getSharedPreferences(name, Context.MODE_PRIVATE);
			all.put(name, new TreeMap<String, Object>(sp.getAll()).toString());
		}
		return all;
	}

	// SurfaceHolder: the screen MainCanvas draws on
	@Override
	public Canvas lockCanvas() {
		return new Canvas(screen);
	}

	@Override
	public Canvas lockCanvas(Rect dirty) {
		return lockCanvas();
	}

	@Override
	public void unlockCanvasAndPost(Canvas canvas) {
	}

	@Override
	public void addCallback(Callback callback) {
	}

	@Override
	public void removeCallback(Callback callback) {
	}

	@Override
	public boolean isCreating() {
		return false;
	}

	@Override
	public void setType(int type) {
	}

	@Override
	public void setFixedSize(int width, int height) {
	}

	@Override
	public void setSizeFromLayout() {
	}

	@Override
	public void setFormat(int format) {
	}

	@Override
	public void setKeepScreenOn(boolean screenOn) {
	}

	@Override
	public Rect getSurfaceFrame() {
		return new Rect(0, 0, screen.getWidth(), screen.getHeight());
	}

	@Override
	public Surface getSurface() {
		return null;
	}
}
