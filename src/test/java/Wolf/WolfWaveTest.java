package Wolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import Body.GameBody;
import Data.MainData;
import Data.Wolf_Data;
import Tower.Tower_2;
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
		// No GameHost here: there is no surface and no game loop, so frames come only from the
		// calls below.
		Robolectric.buildActivity(MainMIDlet.class).setup();
		MainCanvas mc = MainCanvas.getInstance();
		MainData.Level.setValue(1);
		mc.run_process_set(mc.SCREEN_GAMEBODY); // the battle's own init, on its own thread
		// process_lock stays set while the battle's init runs on its own thread. Stepping before
		// it clears would find the battle unbuilt.
		while (mc.process_lock) {
			Thread.sleep(10);
		}
		GameBody body = mc.gamebody;
		int[] start = Wolf_Data.start_place[1][0];
		int[][] route = Wolf_Data.LuXian[1][0];
		Wolf_2 first = null;
		// The loop ends when Index leaves 1, or after 3000 frames. Index 4, checked below, is the
		// base fallen.
		for (int frame = 0; frame < 3000 && body.Index == 1; frame++) {
			body.run(); // what the game loop calls each frame
			mc.process_tick();
			if (first == null && body.wolf.wolf.size() > 0) {
				first = body.wolf.wolf.elementAt(0);
				assertEquals(Wolf_Data.kind[1][0][0], first.State);
				// Cells are 99 px wide and 66 px high, so a start of {3, 2} would be (297, 132).
				assertEquals(start[0] * 99, first.character.getScrPixcurx());
				assertEquals(start[1] * 66, first.character.getScrPixcury());
			}
			for (int i = 0; i < body.wolf.wolf.size(); i++) {
				// Every wolf stays on the route's first row on every frame.
				assertEquals(route[0][1] * 66, body.wolf.wolf.elementAt(i).character.getScrPixcury());
			}
		}
		assertNotNull("no wave came", first);
		assertEquals("the base did not fall", 4, body.Index);
		int x = first.character.getScrPixcurx();
		// The first wolf ended within one cell to the left of the base.
		assertTrue("wolf at " + x, x > body.base.x - 99 && x < body.base.x);

		// a ghost wolf hurt on the road's first stretch summons two wolves on the road behind it
		Wolf_2 ghost = new Wolf_2(mc, 62, 3 * 99, route[0][1] * 66, 1);
		ghost.MoveToTime = 1;
		int n = body.wolf.wolf.size();
		// Half its hp is enough to make it summon on its next Logic.
		ghost.HitHP(ghost.hp / 2, 0);
		ghost.Logic();
		assertEquals(n + 2, body.wolf.wolf.size());
		for (int i = 0; i < 2; i++) {
			assertEquals((2 - i) * 99, body.wolf.wolf.elementAt(n + i).character.getScrPixcurx());
			assertEquals(route[0][1] * 66, body.wolf.wolf.elementAt(n + i).character.getScrPixcury());
		}

		// a bone-fire wolf killed beside the sheep blows up; a ghost pillar's poison cloud aimed at the sheep
		// spares the tower the pillar holds
		int px = body.player.character.getScrPixcurx(), py = body.player.character.getScrPixcury();
		int hp = body.player.HP.getValue();
		// Put on the sheep's own cell, and hit for twice its hp so that it dies.
		Wolf_2 bone = new Wolf_2(mc, 151, px, py, 1);
		bone.HitHP(bone.hp * 2, 0);
		bone.Logic();
		assertTrue(body.player.HP.getValue() < hp);
		hp = body.player.HP.getValue();
		Wolf_2 pillar = new Wolf_2(mc, 116, px, py, 1);
		// The pillar's tower stands one cell right of the sheep. The cloud is aimed at the sheep
		// and must not touch it.
		pillar.tower = new Tower_2(mc, 0, px + 99, py, 100, 0);
		int towerHp = pillar.tower.HP.getValue();
		WolfBullet cloud = new WolfBullet(mc, WolfBullet.duwu, 1, pillar.tower, px, py, pillar);
		cloud.Logic();
		assertTrue(cloud.Dead);
		assertTrue(body.player.HP.getValue() < hp);
		assertEquals(towerHp, pillar.tower.HP.getValue());
	}
}
