package Interface;

import static org.junit.Assert.assertEquals;

import Data.MainData;
import main.GameHost;
import main.GameTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class DialogueTest {

	/** The story before stage 1: each tap shows Dia's next line, the last one goes on to preparation. */
	@Test
	public void eachTapShowsTheNextLineThenPreparation() {
		GameHost host = GameHost.start();
		MainData.Level.setValue(0);
		Dialogue.type = 0;
		host.game.process_set(host.game.SCREEN_DUIHUA);
		host.waitUntilScreen(host.game.SCREEN_DUIHUA, 100);
		while (host.game.process_lock) {
			host.waitFrames(1);
		}
		host.waitFrames(2);
		String[] speakers = {"村长：", "羊咩咩：", "小灰狼："};
		for (String speaker : speakers) {
			assertEquals(speaker, host.game.dialogue.dia.person[0][host.game.dialogue.dia.dia_next]);
			host.tap(640, 300);
		}
		host.waitUntilScreen(host.game.SCREEN_PREPARATION, 100);
		assertEquals(host.game.SCREEN_PREPARATION, host.game.screen_index);
		host.stop();
	}
}
