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

import Body.GameBody;
import Body.GameDialog;

import Data.MainData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import org.junit.Assert;

import org.robolectric.Robolectric;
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
	private Dialog dialog;
	private String said;

	public static GameHost start() {
		// Set before the activity is built, so sounds opened at start already find their info:
		// 60000 ms long with no prepare delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		GameHost host = new GameHost();
		host.activity = Robolectric.buildActivity(MainMIDlet.class).create().start().resume().get();
		host.game = MainCanvas.getInstance();
		DisplayMetrics dm = host.activity.getResources().getDisplayMetrics();
		host.screen = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
		// The game draws on this host's bitmap. Created comes before changed, in Android's order,
		// with the display's size.
		host.game.surfaceHolder = host;
		host.game.surfaceCreated(host);
		host.game.surfaceChanged(host, PixelFormat.RGBA_8888, dm.widthPixels, dm.heightPixels);
		host.settle(host.game.SCREEN_NEWCOVER, 0);
		return host;
	}

	/** Ends the game loop, as the screen going away does. */
	public void stop() {
		game.surfaceDestroyed(this);
		// Gives the loop thread time to end before the next test builds another activity.
		sleep(200);
	}

	/** Lets the game run n frames, turning the main looper meanwhile. */
	public void waitFrames(int n) {
		int end = MainCanvas.frameCount + n;
		// Allows 1 s per frame plus 10 s; for n = 5 that is 15 s. Running out returns quietly, so
		// the caller's asserts must catch a stall.
		long deadline = System.currentTimeMillis() + 1000L * n + 10000;
		while (MainCanvas.frameCount < end && System.currentTimeMillis() < deadline) {
			idle();
			sleep(10);
		}
		// One more turn of the looper so work posted during the last frame shows.
		idle();
	}

	public void waitUntilScreen(int index, int maxFrames) {
		int end = MainCanvas.frameCount + maxFrames;
		// Returns without failing if the screen never comes; callers check screen_index.
		while (game.screen_index != index && MainCanvas.frameCount < end) {
			waitFrames(1);
		}
	}

	/** Waits (at most n frames) until done holds, and checks that it does. */
	public void waitFor(BooleanSupplier done, int n) {
		for (int i = 0; i < n && !done.getAsBoolean(); i++) {
			waitFrames(1);
		}
		Assert.assertTrue(done.getAsBoolean());
	}

	/** Waits until the game shows the screen with no screen change under way, then n frames more. */
	public void settle(int index, int n) {
		// Needs three frames in a row on the screen with process_lock clear, so a screen seen only
		// in passing resets the count. It gives up after 400 frames and then fails on the assert
		// below.
		for (int ok = 0, i = 0; ok < 3 && i < 400; i++) {
			waitFrames(1);
			ok = game.screen_index == index && !game.process_lock ? ok + 1 : 0;
		}
		Assert.assertEquals(index, game.screen_index);
		waitFrames(n);
	}

	/** The hub, its button columns slid in. */
	public void hub() {
		settle(game.SCREEN_NEWCHOOSE_LEVEL, 15);
	}

	/** The battle of a level, entered as Preparation's 出战 does with the first sheep. */
	public GameBody battle(int level) {
		MainData.Level.setValue(level);
		MainData.Sheep_State.setValue(0);
		game.process_set(game.SCREEN_LOADING);
		settle(game.SCREEN_GAMEBODY, 0);
		return game.gamebody;
	}

	/** A sheep screen (Adjust, in the given state) opened by its hub button at x. */
	public void adjust(int x, int state) {
		hub();
		tap(x, 606);
		settle(game.SCREEN_ADJUST, 5);
		Assert.assertEquals(state, game.adjust.adjust_index);
	}

	/** How many pixels in the rectangle of a whole frame (the game draws holding the host) are near the colour. */
	public synchronized int ink(int x, int y, int w, int h, int rgb) {
		int n = 0;
		for (int i = x; i < x + w; i++) {
			for (int j = y; j < y + h; j++) {
				int p = screen.getPixel(i, j), d = 0;
				for (int k = 0; k < 24; k += 8) {
					// Adds the differences of blue, green and red; alpha is ignored. 0xfff01010
					// against red gives 15 + 16 + 16 = 47, under 60, so it counts.
					d += Math.abs((p >> k & 255) - (rgb >> k & 255));
				}
				n += d < 60 ? 1 : 0;
			}
		}
		return n;
	}

	/** What SaveData has stored under the key (tower_id_01..07). */
	public String saved(String key) {
		// An absent key reads as "".
		return activity.getSharedPreferences("ymmlxjrms", Context.MODE_PRIVATE).getString(key, "");
	}

	/** The text of the game's own dialog on show (Body/GameDialog), or null. */
	public String said() {
		try {
			Field text = GameDialog.class.getDeclaredField("text");
			text.setAccessible(true);
			// text is private, so reflection is used. null means no game dialog is showing.
			return GameDialog.getInstance().isShow() ? (String) text.get(GameDialog.getInstance()) : null;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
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
		// Comparing counts prints each toast once.
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			lastToast = ShadowToast.getTextOfLatestToast();
			System.out.println("toast: " + lastToast);
		}
		Dialog d = ShadowDialog.getLatestDialog();
		// Compared by identity, so each new AlertDialog prints once.
		if (d != dialog && d instanceof AlertDialog) {
			dialog = d;
			System.out.println("dialog: " + shadowOf((AlertDialog) d).getTitle() + " / " + shadowOf((AlertDialog) d).getMessage());
		}
		String text = said();
		if (text != null && !text.equals(said)) {
			System.out.println("game dialog: " + text.replace('\n', ' '));
		}
		// Kept even when null, so the same text shown again later prints again.
		said = text;
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Game coordinates are scaled to device pixels, so callers use the 1280x720 space.
		MotionEvent e = MotionEvent.obtain(now, now, action, x * MainMIDlet.scaleX, y * MainMIDlet.scaleY, 0);
		activity.onTouchEvent(e);
		e.recycle();
		idle();
	}

	/** A tap in the game's 1280x720 space: down, a frame, up, a frame. */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// A frame between down and up, so the game sees the press held.
		waitFrames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		waitFrames(1);
	}

	public void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		waitFrames(1);
		for (int i = 1; i <= 5; i++) {
			// Five steps at fifths of the way, for example x 300 to 600 passes 360, 420, 480, 540,
			// 600.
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
		// Takes the latest dialog as an AlertDialog. "ok" presses positive; any other word presses
		// negative.
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		d.getButton(button.equals("ok") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		waitFrames(1);
	}

	public void shot(String name) throws IOException {
		Bitmap copy;
		synchronized (this) {
			// Copied under the host's lock, so a half-drawn frame is never saved.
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
		// list() gives null when no prefs directory exists yet, which reads as nothing stored.
		for (String f : files == null ? new String[0] : files) {
			String name = f.replace(".xml", "");
			SharedPreferences sp = activity.getSharedPreferences(name, Context.MODE_PRIVATE);
			// TreeMaps sort keys, so the output is in the same order on every run.
			all.put(name, new TreeMap<String, Object>(sp.getAll()).toString());
		}
		return all;
	}

	// SurfaceHolder: the screen MainCanvas draws on
	@Override
	public Canvas lockCanvas() {
		// Each lock wraps the same bitmap, so drawing lands on screen at once and posting has
		// nothing to do.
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
