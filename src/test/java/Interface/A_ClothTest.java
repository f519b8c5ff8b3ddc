package Interface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Data.MainData;
import Data.Sheep_Data;
import main.GameHost;
import main.GameTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class A_ClothTest {
	private GameHost host;

	/**
	 * Outfit 3 (爱心天使) bought for 150 元宝 becomes owned and saved, no other outfit with it; worn, it is
	 * saved as the sheep's. The sheep's stats then show it (攻击力+100) and the outfit row is drawn.
	 */
	@Test
	public void buyWearThenStats() {
		host = GameHost.start();
		host.game.process_set(host.game.SCREEN_NEWCHOOSE_LEVEL); // what the title's tap does
		MainData.yuanbao.setValue(200);
		host.adjust(221, Adjust.CLOTH);
		host.tap(300, 424); // 爱心天使: not owned, asks to buy
		host.tap(268, 368);
		host.waitFrames(10);
		// 200 - 150 = 50 元宝 left.
		assertEquals(50, MainData.yuanbao.getValue());
		// One flag per outfit; outfit 3 is the third, and no other is owned.
		assertEquals("0,0,1,0,0,0", host.saved("tower_id_03"));
		// The 元宝 left is the last value of tower_id_05.
		assertTrue(host.saved("tower_id_05").endsWith(",50"));
		host.tap(508, 388); // 购买成功!
		host.tap(300, 424); // owned: wear it
		host.waitFrames(10);
		assertEquals(3, MainData.wear[0].getValue());
		// wear[0] is 羊咩咩's outfit, saved as the second value.
		assertTrue(host.saved("tower_id_01").startsWith("0,3,"));

		host.tap(896, 650);
		host.adjust(91, Adjust.INFO);
		assertEquals(Sheep_Data.ATK[0] + 100, host.game.gamebody.player.ATK.getValue());
		int ink = 0; // the outfit's name, drawn in black at (760, 490)
		for (int x = 760; x < 900; x++) {
			for (int y = 490; y < 525; y++) {
				ink += (host.screen.getPixel(x, y) & 0xffffff) == 0 ? 1 : 0;
			}
		}
		// More than 50 black pixels: the name was drawn.
		assertTrue(ink > 50);
		host.stop();
	}

}
