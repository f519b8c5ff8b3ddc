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
public class ShopTest {
	private GameHost host;

	/**
	 * An outfit refused one 元宝 short, bought (owned, balance and outfit stored), then refused as owned;
	 * a sheep not yet open refused with its condition.
	 */
	@Test
	public void buyWith元宝() {
		host = GameHost.start();
		host.tap(640, 360);
		host.settle(host.game.SCREEN_NEWCHOOSE_LEVEL, 40);
		host.tap(1139, 24);
		host.settle(host.game.SCREEN_SHOP, 5);
		// 149 is one short of the 150 price. The later 150 leaves exactly 0, which the stored
		// balance then shows.
		MainData.yuanbao.setValue(149);
		// This tab puts the outfit in the top row, so 600,263 is its buy button for all three
		// tries.
		host.tap(645, 158); // 时装: 亮丽洋装 (150 元宝) comes to the top row
		host.tap(600, 263);
		assertEquals("订购失败!\n您的元宝不足!", host.said());
		host.tap(508, 388);
		assertEquals(0, MainData.Fashion[0].getValue());

		MainData.yuanbao.setValue(150);
		host.tap(600, 263);
		assertEquals("订购成功!获得亮丽洋装*1", host.said());
		host.tap(508, 388);
		host.waitFrames(5);
		assertEquals(1, MainData.Fashion[0].getValue());
		assertEquals(0, MainData.yuanbao.getValue());
		// tower_id_03 holds six outfit flags; slot 0 is now set. tower_id_05 ending ",0" is the
		// stored balance.
		assertEquals("1,0,0,0,0,0", host.saved("tower_id_03"));
		assertTrue(host.saved("tower_id_05").endsWith(",0"));

		host.tap(600, 263);
		assertEquals("已拥有", host.said());
		host.tap(508, 388);
		// This tab puts the sheep in the same top row, so the same buy button answers for it.
		host.tap(455, 158); // 角色: 羊咪咪 opens after stage 5
		host.tap(600, 263);
		assertEquals("通关第5关后开放", host.said());
		host.stop();
	}

}
