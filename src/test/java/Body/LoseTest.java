package Body;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Data.MainData;
import main.GameHost;
import main.GameTestRunner;
import main.MainCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class LoseTest {
	private GameHost host;

	/**
	 * Level 5 with the sheep alone on the road: it falls, is offered a revival once, falls again and the
	 * level is lost; the tip screen's button goes back to the hub with the progress not advanced.
	 */
	@Test
	public void theFallenSheepIsRevivedOnceThenTheLevelIsLost() {
		host = GameHost.start();
		MainCanvas mc = host.game;
		mc.setSleepTime(5);
		MainData.LevelPass.setValue(5);
		GameBody body = host.battle(5);
		// Tap (347, 561) is column 3, row 8 (561 / 66 = 8.5). Alone there, the sheep falls to the
		// level's wolves.
		host.tap(347, 561); // onto the road, row 8

		host.waitFor(() -> GameDialog.getInstance().isShow(), 2000); // fallen: the revival offer
		assertEquals(1, body.Index);
		// (268, 368) is the dialog's yes, as in the other tests.
		host.tap(268, 368); // yes
		assertTrue(body.player.Resurrection && body.player.HP.getValue() > 0); // revived
		// The revival is offered once only: the second fall ends the level.
		host.waitFor(() -> body.Index == 4, 2000); // fallen again, no second offer: lost
		assertFalse(GameDialog.getInstance().isShow());
		assertEquals(0, body.endState); // the tip for level 5's sheep
		host.tap(549, 541);
		host.waitUntilScreen(mc.SCREEN_NEWCHOOSE_LEVEL, 200);
		assertEquals(mc.SCREEN_NEWCHOOSE_LEVEL, mc.screen_index);
		// Progress stays at 5: the lost level unlocks nothing.
		assertEquals(5, MainData.LevelPass.getValue());
		host.waitFor(() -> String.valueOf(host.stored().get("ymmlxjrms")).contains("tower_id_04=5,5,0,"), 2000);
		// Unlike a won level, nothing in leveldata is 1.
		assertFalse(host.stored().get("leveldata").contains("1"));
		host.stop();
	}

}
