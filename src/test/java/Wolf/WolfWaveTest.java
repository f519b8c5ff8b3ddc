package Wolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import Body.GameBody;
import Data.MainData;
import Data.Wolf_Data;
import main.GameTestRunner;
import main.MainCanvas;
import main.MainMIDlet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WolfWaveTest {

	/** Level 1 left undefended: its first wave comes out at start_place, walks LuXian's row and breaks the base. */
	@Test
	public void firstWaveWalksItsRouteAndBreaksTheBase() throws Exception {
		Robolectric.buildActivity(MainMIDlet.class).setup();
		MainCanvas mc = MainCanvas.getInstance();
		MainData.Level.setValue(1);
		mc.run_process_set(mc.SCREEN_GAMEBODY); // the battle's own init, on its own thread
		while (mc.process_lock) {
			Thread.sleep(10);
		}
		GameBody body = mc.gamebody;
		int[] start = Wolf_Data.start_place[1][0];
		int[][] route = Wolf_Data.LuXian[1][0];
		Wolf_2 first = null;
		for (int frame = 0; frame < 3000 && body.Index == 1; frame++) {
			body.run(); // what the game loop calls each frame
			mc.process_tick();
			if (first == null && body.wolf.wolf.size() > 0) {
				first = body.wolf.wolf.elementAt(0);
				assertEquals(Wolf_Data.kind[1][0][0], first.State);
				assertEquals(start[0] * 99, first.character.getScrPixcurx());
				assertEquals(start[1] * 66, first.character.getScrPixcury());
			}
			for (int i = 0; i < body.wolf.wolf.size(); i++) {
				assertEquals(route[0][1] * 66, body.wolf.wolf.elementAt(i).character.getScrPixcury());
			}
		}
		assertNotNull("no wave came", first);
		assertEquals("the base did not fall", 4, body.Index);
		int x = first.character.getScrPixcurx();
		assertTrue("wolf at " + x, x > body.base.x - 99 && x < body.base.x);
	}
}
