package Interface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Data.MainData;
import Data.Sheep_Data;
import Data.Tower_Data;
import Tower.Tower_2;
import main.GameHost;
import main.GameTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class A_ResearchTest {
	private GameHost host;

	/**
	 * The attack talents learnt with medals (the last one bought for 元宝) make a tower built in battle
	 * hit 10% harder and attack 10% sooner; a reset bought for 元宝 clears them, in battle too.
	 */
	@Test
	public void learnFightResetFight() {
		host = GameHost.start();
		host.game.setSleepTime(5);
		host.tap(640, 360);
		host.settle(host.game.SCREEN_NEWCHOOSE_LEVEL, 40); // the hub's columns slide in
		MainData.yangzujiangzhang.setValue(13); // one short of the row's 1+3+4+6
		MainData.yuanbao.setValue(40);
		openResearch();
		// The talents cost 1, 3, 4 and 6 medals: 13 pays the first three (8), leaving 5 of the
		// fourth's 6.
		for (int level = 0; level < 4; level++) {
			host.tap(502 + level * 160, 232); // select, then learn
			host.tap(502 + level * 160, 232);
			host.waitFrames(3);
		}
		assertEquals(3, Sheep_Data.Talent_Attack);
		// Yes buys the missing medal: 40 - 20 = 20 元宝.
		host.tap(268, 368); // buy the missing medal for 20 元宝
		host.tap(508, 388);
		// The fourth talent's button, 502 + 3 x 160.
		host.tap(982, 232);
		host.waitFrames(5);
		assertEquals(4, Sheep_Data.Talent_Attack);
		assertEquals(20, MainData.yuanbao.getValue());
		// The attack talent's level 4 is the second saved value.
		assertTrue(host.saved("tower_id_06").startsWith("0,4,0,0,"));

		Tower_2 tower = buildTowerInBattle();
		int speed = Tower_Data.gongjiSpeed[tower.state];
		// 10% harder is ATK_Max x 11 / 10; sooner is an interval 10% shorter.
		assertEquals(tower.ATK_Max.getValue() * 11 / 10, tower.ATK.getValue());
		assertEquals(speed - speed / 10, tower.Attact_speed.getValue());

		host.game.process_set(host.game.SCREEN_NEWCHOOSE_LEVEL);
		host.settle(host.game.SCREEN_NEWCHOOSE_LEVEL, 40);
		openResearch();
		// 20 元宝 pay for the potion, which the reset uses at once, leaving 0 of each.
		host.tap(168, 660); // reset: no 重置药水, buy one for 20 元宝
		host.tap(268, 368);
		host.waitFrames(5);
		assertEquals(0, Sheep_Data.Talent_Attack);
		assertEquals(0, MainData.yuanbao.getValue());
		assertEquals(0, MainData.chongzhiyaoshui.getValue());
		assertTrue(host.saved("tower_id_06").startsWith("0,0,0,0,"));
		host.tap(508, 388);

		tower = buildTowerInBattle();
		assertEquals(tower.ATK_Max.getValue(), tower.ATK.getValue());
		assertEquals(speed, tower.Attact_speed.getValue());
		host.stop();
	}

	private void openResearch() {
		host.tap(871, 606);
		host.settle(host.game.SCREEN_ADJUST, 5);
	}

	/** Starts level 1 as the loading screen does and builds the sheep's tower where it stands. */
	private Tower_2 buildTowerInBattle() {
		// The level the battle loads.
		MainData.Level.setValue(1);
		host.game.process_set(host.game.SCREEN_GAMEBODY);
		host.settle(host.game.SCREEN_GAMEBODY, 30);
		host.tap(1088, 608);
		// Waits up to 300 frames; if no tower is built, elementAt(0) throws.
		for (int i = 0; i < 300 && host.game.gamebody.tower.tower.isEmpty(); i++) {
			host.waitFrames(1);
		}
		return host.game.gamebody.tower.tower.elementAt(0);
	}
}
