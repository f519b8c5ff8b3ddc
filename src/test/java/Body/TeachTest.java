package Body;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Data.MainData;
import Interface.Dialogue;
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
public class TeachTest {
	private GameHost host;

	/**
	 * Stage 0 from the hub: the story skipped, the first sheep sent out, the loading screen runs into the
	 * battle, and the tutorial's steps (walk, build, fight, trap, collect, the last wave) each advance with
	 * the taps they ask for; the level won, the story after it plays and ends on the hub.
	 */
	@Test
	public void theTutorialAdvancesWithTheTapsItAsksFor() {
		host = GameHost.start();
		MainCanvas mc = host.game;
		// The title's tap leads to the hub.
		host.tap(640, 360);
		host.settle(mc.SCREEN_NEWCHOOSE_LEVEL, 0);
		host.tap(140, 312); // stage 0
		host.settle(mc.SCREEN_DUIHUA, 0);
		host.tap(868, 648); // skip
		host.settle(mc.SCREEN_PREPARATION, 0);
		host.tap(200, 660); // 出战 with 羊咩咩
		host.waitUntilScreen(mc.SCREEN_LOADING, 100);
		assertEquals(mc.SCREEN_LOADING, mc.screen_index);
		host.settle(mc.SCREEN_GAMEBODY, 0);
		// Sheep 0 is 羊咩咩, the one sent.
		assertEquals(0, MainData.Sheep_State.getValue());
		mc.setSleepTime(15);
		GameBody body = mc.gamebody;
		Teach teach = body.teach;

		// Each step first shows its text (State 0); 确定 dismisses it, then the step's own tap
		// follows.
		host.tap(594, 511); // 确定 under each step's text
		host.tap(340, 365); // the cell the hand shows
		// The next step's text is up: the walk was done.
		host.waitFor(() -> teach.Index == teach.zaota && teach.State == 0, 600);
		host.tap(594, 511);
		host.tap(1088, 608); // build
		host.waitFor(() -> teach.Index == teach.wolfpk && teach.State == 0, 600);
		assertEquals(1, body.tower.tower.size());
		host.tap(594, 511);
		// No tap: the built tower beats the wolves by itself.
		host.waitFor(() -> teach.Index == teach.xianjing && teach.State == 0, 600); // the wolves fell
		host.tap(594, 511);
		host.tap(248, 231);
		// The sheep must reach the cell before the trap button counts.
		host.waitFor(() -> teach.moveOk, 600);
		host.tap(893, 608); // lay a trap
		host.waitFor(() -> teach.Index == teach.caikuang && teach.State == 0, 600);
		assertEquals(1, body.Vector_Mine.size());
		int crystal = body.getSysCrystal();
		host.tap(594, 511);
		host.tap(446, 561); // collect
		host.waitFor(() -> teach.Index == teach.over && teach.State == 0, 600);
		assertTrue(body.getSysCrystal() > crystal);
		host.tap(594, 511);
		host.waitFor(() -> body.Index == 3, 600); // the last wave beaten: won

		host.tap(579, 541);
		// Loot is shown only when some was found; (508, 388) is the notice's OK.
		if (GameDialog.getInstance().isShow()) {
			host.tap(508, 388); // the loot found, when any
		}
		host.settle(mc.SCREEN_DUIHUA, 0);
		assertEquals(1, Dialogue.type);
		assertEquals(1, mc.dialogue.dia.duihua); // the story after level 0
		// Two taps page through the story's lines.
		host.tap(640, 300);
		host.tap(640, 300);
		host.settle(mc.SCREEN_NEWCHOOSE_LEVEL, 0);
		host.stop();
	}

}
