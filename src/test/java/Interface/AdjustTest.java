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
public class AdjustTest {
	private GameHost host;

	/**
	 * From the hub's bottom row, with 羊咪咪 owned. The warehouse shows her equipment. A 强化宝珠
	 * strengthens 羊咩咩 (攻击力 +20%), saved. A 恢复药剂 restores her stamina, saved.
	 */
	@Test
	public void warehouseStrengthenRecover() {
		host = GameHost.start();
		host.game.process_set(host.game.SCREEN_NEWCHOOSE_LEVEL); // what the title's tap does
		MainData.Sheep_Buy_Mei = true;
		MainData.qianghuabaozhu.setValue(2);
		MainData.huifuyaoji.setValue(1);
		// Below full stamina, so the potion has something to restore (200 to 1000).
		Sheep_Data.Physical[1] = 200;

		host.adjust(351, Adjust.STORE);
		host.tap(388, 128); // 羊咪咪
		host.waitFrames(3);
		assertEquals(1, host.game.adjust.a_s.getFocus());
		int ink = 0; // her first equipment's name, drawn in 0x380800 at (483, 290)
		for (int x = 483; x < 700; x++) {
			for (int y = 290; y < 325; y++) {
				ink += (host.screen.getPixel(x, y) & 0xffffff) == 0x380800 ? 1 : 0;
			}
		}
		assertTrue(ink > 50);
		host.tap(958, 658);

		host.adjust(481, Adjust.TRAINNING);
		host.tap(558, 668);
		host.tap(268, 368);
		host.waitFrames(10);
		assertEquals(1, Sheep_Data.Strengthen[0]);
		assertEquals(1, MainData.qianghuabaozhu.getValue());
		// +20% is ATK x 6 / 5.
		assertEquals(Sheep_Data.ATK[0] * 6 / 5, host.game.gamebody.player.ATK.getValue());
		// 羊咩咩's strengthening is the third value, the 宝珠 left the fourth of tower_id_05.
		assertEquals("1", host.saved("tower_id_01").split(",")[2]);
		assertEquals("1", host.saved("tower_id_05").split(",")[3]);
		host.tap(508, 388); // 强化成功
		host.tap(958, 668);

		host.adjust(611, Adjust.RECOVER);
		host.tap(388, 138); // 羊咪咪
		host.waitFrames(3);
		host.tap(558, 668);
		host.waitFrames(10);
		assertEquals(1000, Sheep_Data.Physical[1]);
		assertEquals(0, MainData.huifuyaoji.getValue());
		// 12 values a sheep: 羊咪咪 (sheep 1) starts at 12, her stamina at offset 3.
		assertEquals("1000", host.saved("tower_id_01").split(",")[12 + 3]);
		// No potions left.
		assertEquals("0", host.saved("tower_id_05").split(",")[4]);
		host.stop();
	}

}
