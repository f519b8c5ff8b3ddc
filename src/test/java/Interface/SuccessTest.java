/*
 * Checks that an achievement earned during a battle is counted on the achievements screen. The
 * test sets the trap count, enters level 1's battle directly with process_set, and checks the
 * achievement flag. It then returns to the hub, opens the achievements screen and reads that
 * screen's private count by reflection.
 */
package Interface;

import static org.junit.Assert.assertEquals;

import Data.MainData;
import Data.Sheep_Data;
import main.GameHost;
import main.GameTestRunner;
import main.MainCanvas;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SuccessTest {
	private GameHost host;

	/** 30 traps laid earn 敢问路在何方 in battle; the achievements screen then counts one of nine done. */
	@Test
	public void anAchievementEarnedInBattleIsShown() throws Exception {
		host = GameHost.start();
		host.tap(640, 360);
		host.settle(host.game.SCREEN_NEWCHOOSE_LEVEL, 5);
		// Set before the battle starts, so its achievement check finds the count already reached.
		Sheep_Data.Snare_Num = 30;
		MainData.Level.setValue(1);
		host.game.process_set(host.game.SCREEN_GAMEBODY);
		host.settle(host.game.SCREEN_GAMEBODY, 10);
		assertEquals(1, MainData.Success_ok[5].getValue());

		host.game.process_set(host.game.SCREEN_NEWCHOOSE_LEVEL);
		host.settle(host.game.SCREEN_NEWCHOOSE_LEVEL, 40);
		host.tap(1001, 606); // achievements
		host.settle(host.game.SCREEN_SUCCESS, 2);
		// Both fields are private: the Success screen object is taken from the canvas first, then
		// its success_num is read from it.
		Field success = MainCanvas.class.getDeclaredField("success");
		success.setAccessible(true);
		Field count = Success.class.getDeclaredField("success_num");
		count.setAccessible(true);
		assertEquals(1, count.get(success.get(host.game)));
		host.tap(896, 650); // back
		host.settle(host.game.SCREEN_NEWCHOOSE_LEVEL, 1);
		assertEquals(host.game.SCREEN_NEWCHOOSE_LEVEL, host.game.screen_index);
		host.stop();
	}

}
