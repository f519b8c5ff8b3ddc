package Interface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
public class BuySheepTest {
	private GameHost host;

	/**
	 * A sheep bought for 100 元宝 from the story's offer (羊咪咪), from the training screen's sheep list
	 * (羊嘟嘟) and from the shop (羊帅帅) is owned and stored at once; 羊酷酷 stays unowned.
	 */
	@Test
	public void buyOneSheepEachWay() {
		host = GameHost.start();
		host.tap(640, 360);
		host.settle(host.game.SCREEN_NEWCHOOSE_LEVEL, 5);
		MainData.LevelPass.setValue(11);
		// Three sheep at 100 each spend it all (0 asserted at the end).
		MainData.yuanbao.setValue(300);

		MainData.Level.setValue(5); // the hub's stage 5, as its stage button sets it
		Dialogue.type = 0;
		host.game.process_set(host.game.SCREEN_DUIHUA);
		host.settle(host.game.SCREEN_DUIHUA, 5);
		host.tap(640, 300); // next line: 羊咪咪 offers herself
		// Yes to the offer, then OK on the purchase notice.
		host.tap(268, 368);
		host.tap(508, 388);
		assertTrue(MainData.Sheep_Buy_Mei);
		assertEquals("0", stored(1));

		host.game.process_set(host.game.SCREEN_NEWCHOOSE_LEVEL);
		host.adjust(481, Adjust.TRAINNING);
		host.tap(568, 138); // 羊嘟嘟, then 强化 offers it
		host.tap(550, 660);
		host.tap(268, 368);
		host.tap(508, 388);
		assertTrue(MainData.Sheep_Buy_Pang);
		assertEquals("0", stored(2));

		host.game.process_set(host.game.SCREEN_NEWCHOOSE_LEVEL);
		host.settle(host.game.SCREEN_NEWCHOOSE_LEVEL, 40);
		host.tap(1139, 24); // shop, 角色, 羊帅帅
		host.settle(host.game.SCREEN_SHOP, 5);
		host.tap(455, 158);
		host.tap(600, 563);
		host.tap(508, 388);
		host.waitFrames(5);
		assertTrue(MainData.Sheep_Buy_Li);
		assertEquals(0, MainData.yuanbao.getValue());
		assertEquals("0", stored(3));
		// 羊酷酷, sheep 4, stays unowned.
		assertEquals("1", stored(4));
		host.stop();
	}

	/** Whether sheep k is stored as bought: tower_id_01 holds 12 values a sheep, the first 0 when owned. */
	private String stored(int k) {
		host.waitFrames(3);
		String[] all = host.saved("tower_id_01").split(",");
		// "none" when the saved list is too short to hold sheep k.
		return all.length > k * 12 ? all[k * 12] : "none";
	}

}
