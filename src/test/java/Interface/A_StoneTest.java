package Interface;

import static org.junit.Assert.assertEquals;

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
public class A_StoneTest {
	private GameHost host;

	/**
	 * A 宝石插槽 unlocks 羊咩咩's third slot, a 普通攻击石 is inlaid there (nothing else given back), and her
	 * stats then show 攻击力+20.
	 */
	@Test
	public void unlockInlayStats() {
		host = GameHost.start();
		host.game.process_set(host.game.SCREEN_NEWCHOOSE_LEVEL); // what the title's tap does
		// One 宝石插槽, spent on the unlock.
		MainData.lock_key.setValue(1);
		// One 普通攻击石, the first stone of the list.
		MainData.baoshi_num[0][0].setValue(1);
		// Read before any change, to compare with afterwards.
		int atk = Sheep_Data.ATK[0], def = Sheep_Data.DEF[0];
		host.adjust(741, Adjust.STONE);
		host.tap(193, 558); // slot 2, locked
		host.waitFrames(5);
		assertEquals("插槽已解锁", host.lastToast);
		assertEquals(0, MainData.lock_key.getValue());
		// Three slots after the unlock.
		assertEquals(3, Sheep_Data.stonekong[0]);
		assertEquals(Adjust.CHOOSESTONE, host.game.adjust.adjust_index);
		host.tap(400, 260); // 普通攻击石, the first of the list
		host.tap(268, 368);
		host.waitFrames(5);
		// Slot index 2 is the third, just unlocked.
		assertEquals(1, Sheep_Data.isused_stone[0][2]);
		assertEquals(0, MainData.baoshi_num[0][0].getValue());
		// Inlaying gives no stone back.
		assertEquals(0, MainData.baoshi_num[1][5].getValue());
		assertEquals(Adjust.STONE, host.game.adjust.adjust_index);

		host.tap(896, 650);
		host.adjust(91, Adjust.INFO);
		// The stone adds 20 attack and leaves defence as it was.
		assertEquals(atk + 20, host.game.gamebody.player.ATK.getValue());
		assertEquals(def, host.game.gamebody.player.DEF.getValue());
		host.stop();
	}

}
