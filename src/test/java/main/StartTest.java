package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Data.MainData;

import android.app.Instrumentation;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Looper;

import j2ab.android.music.Music;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;

@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class StartTest {
	/**
	 * The title loads the saved game (as SaveData, GameBody and BuyGiftBox store it) and plays the music; after
	 * a screen lock the game comes back once the user unlocks, and not again while in the background.
	 */
	@Test
	public void theGameLoopShowsTheTitleThenTheHubAfterATap() {
		// Written before start so the title's load finds them. The first two fields give Level 6
		// and LevelPass 7. Strat[i] is field i + 2, so Strat[3] is 3. In tower_id_05, field 0 is
		// 11 crystals and field 22 is 345 元宝.
		RuntimeEnvironment.getApplication().getSharedPreferences("ymmlxjrms", 0).edit()
				.putString("tower_id_04", "6,7,0,1,2,3,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0")
				.putString("tower_id_05", "11,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,345").commit();
		// Six 1s mark LevelPassed[0] to [5] as passed, and [6] is 0.
		RuntimeEnvironment.getApplication().getSharedPreferences("leveldata", 0).edit()
				.putString("key", "1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,").commit();
		RuntimeEnvironment.getApplication().getSharedPreferences("giftlevel", 0).edit().putString("key", "2").commit();
		GameHost host = GameHost.start();
		assertEquals(6, MainData.Level.getValue());
		assertEquals(7, MainData.LevelPass.getValue());
		assertEquals(3, MainData.Strat[3].getValue());
		assertEquals(11, MainData.nengliangshuijing.getValue());
		assertEquals(345, MainData.yuanbao.getValue());
		assertEquals(1, MainData.LevelPassed[5].getValue());
		assertEquals(0, MainData.LevelPassed[6].getValue());
		assertEquals(2, MainData.giftLevel.getValue());
		assertTrue(Music.getInstance().player.isPlaying());
		assertEquals(0, Music.getInstance().getIndex());
		host.tap(640, 360);
		host.settle(host.game.SCREEN_NEWCHOOSE_LEVEL, 0);
		// The list of log entries tagged "ERROR" prints as "[]" only when it is empty.
		assertEquals("[]", ShadowLog.getLogsForTag("ERROR").toString()); // no screen change failed

		// the screen locked and lit again: the game waits for the unlock, and comes back once
		Instrumentation in = ShadowInstrumentation.getInstrumentation();
		SensorManager sm = (SensorManager) host.activity.getSystemService(Context.SENSOR_SERVICE);
		KeyguardManager km = (KeyguardManager) host.activity.getSystemService(Context.KEYGUARD_SERVICE);
		// Locked before the pause and resume, so the resume happens behind the lock screen and the
		// game must wait for ACTION_USER_PRESENT.
		shadowOf(km).setKeyguardLocked(true);
		in.callActivityOnPause(host.activity);
		assertTrue(shadowOf(sm).getListeners().isEmpty()); // no accelerometer in the background
		in.callActivityOnResume(host.activity);
		shadowOf(km).setKeyguardLocked(false);
		host.activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		// Broadcasts are delivered only when the main looper runs.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Music.getInstance().player.isPlaying());
		assertFalse(shadowOf(sm).getListeners().isEmpty());
		// After this pause, an unlock must not bring the game back: the music stays stopped.
		in.callActivityOnPause(host.activity); // then the home key, and the device unlocked again
		host.activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(Music.getInstance().player.isPlaying());
	}
}
