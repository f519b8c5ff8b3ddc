package Interface;

import static org.junit.Assert.assertEquals;

import Data.MainData;
import DalroVel.Dia;
import main.GameHost;
import main.GameTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The game's real loop drives these frames, so each tap is followed by waits on frames rather than
 * by direct calls.
 */
@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class DialogueTest {
	private GameHost host;

	/**
	 * A new game's hub opens stage 0 only; its story comes first: each tap shows Dia's next line,
	 * the tap on the last one goes on to preparation, whose 返回 leads back to the hub.
	 */
	@Test
	public void stageZeroTellsItsStoryLineByLineThenPreparation() {
		host = GameHost.start();
		host.tap(640, 360);
		host.settle(host.game.SCREEN_NEWCHOOSE_LEVEL, 0);
		// Stage 1 is locked, so this tap must leave the hub. The five frames give a screen change
		// time to start, so the next check would catch one.
		host.tap(367, 418); // stage 1, still locked
		host.waitFrames(5);
		assertEquals(host.game.SCREEN_NEWCHOOSE_LEVEL, host.game.screen_index);
		host.tap(140, 312); // stage 0
		host.settle(host.game.SCREEN_DUIHUA, 0);
		assertEquals(0, MainData.Level.getValue());
		Dia dia = host.game.dialogue.dia;
		assertEquals(0, dia.duihua); // the story before level 0
		String[] speakers = {"村长：", "羊咩咩：", "小灰狼："};
		for (int i = 0; i < speakers.length; i++) {
			// dia_next must equal the loop index before each tap. A tap that skipped or repeated a
			// line fails here, and the speaker is read at that same index.
			assertEquals(i, dia.dia_next);
			assertEquals(speakers[i], dia.person[0][dia.dia_next]);
			host.tap(640, 300);
		}
		host.settle(host.game.SCREEN_PREPARATION, 0);
		host.tap(950, 660); // 返回
		host.settle(host.game.SCREEN_NEWCHOOSE_LEVEL, 0);
		host.stop();
	}

}
