package Interface;

import static org.junit.Assert.assertEquals;

import j2ab.android.music.Music;
import j2ab.android.music.Sound;
import j2ab.android.music.SoundEffect;

import main.GameHost;
import main.GameTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class HubTest {

	/**
	 * Each hub button opens its screen: {x, y, screen, Adjust state (-1: none)}. Then the sound button turns
	 * the music and the effects (a button's click) off, and on again.
	 */
	@Test
	public void eachHubButtonOpensItsScreenAndSoundTurnsOffAndOn() throws Exception {
		GameHost host = GameHost.start();
		host.tap(640, 360);
		// Rows are {x, y, expected screen_index, expected adjust_index or -1}. The bottom row's
		// seven sheep buttons sit 130 apart from x 91; all open screen 12 and differ only by
		// Adjust state.
		int[][] buttons = { { 91, 24, 9, -1 }, { 229, 24, 8, -1 }, { 367, 24, 19, -1 }, { 1001, 24, 7, -1 },
				{ 1139, 24, 6, -1 }, { 91, 606, 12, Adjust.INFO }, { 221, 606, 12, Adjust.CLOTH },
				{ 351, 606, 12, Adjust.STORE }, { 481, 606, 12, Adjust.TRAINNING }, { 611, 606, 12, Adjust.RECOVER },
				{ 741, 606, 12, Adjust.STONE }, { 871, 606, 12, Adjust.RESEARCH }, { 1001, 606, 15, -1 } };
		for (int[] b : buttons) {
			host.hub();
			host.tap(b[0], b[1]);
			host.settle(b[2], 0);
			if (b[3] >= 0) {
				assertEquals(b[3], host.game.adjust.adjust_index);
			}
			// Going back by process_set keeps each row apart from the previous screen's own way
			// out.
			host.game.process_set(host.game.SCREEN_NEWCHOOSE_LEVEL);
		}
		// The off pass runs first, so the pool is checked for null before any effect has played.
		// The on pass then expects it made.
		for (boolean on : new boolean[] { false, true }) {
			host.hub();
			host.tap(505, 24);
			assertEquals(on, Sound.getInstance().soundOn);
			assertEquals(on, Music.getInstance().player.isPlaying());
			// Help's back button is the click that would play an effect.
			host.tap(229, 24);
			host.settle(host.game.SCREEN_HELP, 0);
			host.tap(896, 650); // help's back button clicks
			assertEquals(on, effects() != null);
		}
		assertEquals(0, Music.getInstance().getIndex());
		host.stop();
	}

	/** The effects' player, made when the first effect plays. */
	private static Object effects() throws Exception {
		// pool is a private static field, hence setAccessible and get(null).
		java.lang.reflect.Field pool = SoundEffect.class.getDeclaredField("pool");
		pool.setAccessible(true);
		return pool.get(null);
	}

}
