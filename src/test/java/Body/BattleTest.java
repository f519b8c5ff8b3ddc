package Body;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Data.MainData;
import Data.Tower_Data;
import Sheep.Bullet;
import Sheep.SheepPet;
import Tower.Tower_2;
import Wolf.Wolf_2;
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
public class BattleTest {
	private GameHost host;

	/**
	 * Level 1 (road on row 2, gold at cell 6,5): the sheep walks where tapped, lays a trap on the road,
	 * collects gold, builds a tower on the ground and repairs, strengthens and upgrades it with the
	 * function buttons, casts a skill with an energy crystal; the back key's pause menu continues or quits,
	 * and the crystals left are what is stored.
	 */
	@Test
	public void theSheepWalksCollectsBuildsTrapsAndCastsSkills() {
		host = GameHost.start();
		MainCanvas mc = host.game;
		mc.setSleepTime(15);
		MainData.LevelPass.setValue(1);
		MainData.nengliangshuijing.setValue(3); // what the player owns
		MainData.yangzushenshi.setValue(1);
		GameBody body = host.battle(1);

		host.tap(347, 165); // a road cell: walk there, then a trap
		host.waitFor(() -> body.player.getIndex_choose() == 3, 400);
		assertEquals(3 * 99, body.player.character.getScrPixcurx());
		host.tap(1088, 608);
		host.waitFor(() -> body.Vector_Mine.size() == 1, 400);

		int gold = body.getSysGold();
		host.tap(644, 363); // the gold
		host.waitFor(() -> body.getSysGold() > gold, 400);
		host.waitFor(() -> !body.player.isBuildingTime, 400);
		int goldBefore = body.getSysGold();
		host.tap(1088, 608); // build
		host.waitFor(() -> body.tower.tower.size() == 1 && !body.player.isBuildingTime, 400);
		assertEquals(goldBefore - Tower_Data.gold[0], body.getSysGold());
		Tower_2 tower = body.tower.tower.elementAt(0);

		tower.HitHP(tower.hp / 2); // as a wolf's bite does
		host.tap(893, 608); // repair
		host.waitFor(() -> tower.HP.getValue() == tower.hp && !body.player.isBuildingTime, 400);
		host.tap(1088, 608); // strengthen with 羊族神石
		host.waitFor(() -> tower.isQianghua, 400);
		assertEquals(0, MainData.yangzushenshi.getValue());
		host.tap(698, 608); // upgrade
		host.waitFor(() -> tower.hasShengji && !body.player.isBuildingTime, 400);

		int atk = tower.ATK.getValue();
		synchronized (host) { // the frame's lock: the game loop waits
			tower.DownATK(tower.atk * 4 / 10, 100); // as the water snake's skill does
		}
		assertTrue(tower.ATK.getValue() < atk);
		host.waitFor(() -> tower.ATK.getValue() == atk, 200); // its time over: the attack is back
		synchronized (host) {
			fightOffTheRoad(mc, body);
		}

		int goldNow = body.getSysGold();
		host.tap(352, 625); // the resources skill, for a crystal
		assertEquals(2, MainData.nengliangshuijing.getValue());
		assertEquals(goldNow + 150, body.getSysGold());

		host.key(4);
		assertEquals(2, body.Index); // paused
		host.tap(557, 403); // continue
		assertEquals(1, body.Index);
		host.key(4);
		host.tap(557, 503); // quit
		host.waitUntilScreen(mc.SCREEN_NEWCHOOSE_LEVEL, 200);
		host.waitFor(() -> String.valueOf(host.stored().get("ymmlxjrms")).contains("tower_id_05=2,"), 400);
		host.stop();
	}

	/** A bullet, a bear tower and a healing pet with wolves built at row 7, away from the level's wolves. */
	private void fightOffTheRoad(MainCanvas mc, GameBody body) {
		Wolf_2 wolf = new Wolf_2(mc, 10, 495, 462, 1), gone = new Wolf_2(mc, 10, 495, 396, 1);
		body.wolf.wolf.addElement(wolf);
		body.wolf.wolf.addElement(gone);
		wolf.character.btt = new short[] { -60, -60, 60, 60 }; // the art's hit box
		wolf.Area();
		int hp = wolf.HP.getValue();
		new Bullet(50, mc, wolf, 495, 462 - 40, 0).Logic(); // the sheep's bullet lands on the wolf
		assertTrue(hp - wolf.HP.getValue() + " lost", hp - wolf.HP.getValue() < 60); // one hit of 45..54

		gone.Dead = true; // the bear's target died above it
		Tower_2 bear = new Tower_2(mc, 8, 495, 429, 0, 0);
		bear.wolf = gone;
		bear.Logic();
		assertSame(wolf, bear.wolf);
		body.wolf.wolf.removeElement(wolf);
		body.wolf.wolf.removeElement(gone);

		MainData.Pet_State.setValue(2); // the healing pet, at both its levels
		for (int level = 1; level <= 2; level++) {
			MainData.Pet_Level.setValue(level);
			SheepPet pet = new SheepPet(mc);
			pet.Init();
			int max = body.player.hp.getValue();
			body.player.HP.setValue(max - 1);
			pet.Logic(); // heals up to the full HP
			body.player.HitHP(10);
			assertEquals(max, body.player.hp.getValue());
			assertEquals(max - 10, body.player.HP.getValue());
			body.player.HP.setValue(max);
		}
		MainData.Pet_State.setValue(0);
		MainData.Pet_Level.setValue(0);
	}

}
