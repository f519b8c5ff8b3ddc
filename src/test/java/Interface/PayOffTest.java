package Interface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
public class PayOffTest {
	private GameHost host;

	/** A real-money pack goes through the billing stand-in, which answers unpaid: the failure shows, no 元宝. */
	@Test
	public void aPackAnswersUnpaid() {
		host = GameHost.start();
		host.tap(640, 360);
		host.settle(host.game.SCREEN_NEWCHOOSE_LEVEL, 40);
		host.tap(1001, 24); // recharge
		host.settle(host.game.SCREEN_CHARGE, 5);
		// Read after start, so the check below compares against whatever balance the game began
		// with.
		int yuanbao = MainData.yuanbao.getValue();
		host.tap(400, 180); // the first pack: 10 元宝 for 1 元
		assertEquals("购买失败! \n计费服务不可用,未付费", host.said());
		// Confirms the game dialog; 508,388 is its button in ShopTest too.
		host.tap(508, 388);
		host.waitFrames(5);
		assertEquals(yuanbao, MainData.yuanbao.getValue());
		// ShopTest shows a purchase writing tower_id_05; a failed one must leave no such key.
		assertFalse(host.activity.getSharedPreferences("ymmlxjrms", 0).contains("tower_id_05"));
		host.tap(896, 650); // back to the hub
		host.settle(host.game.SCREEN_NEWCHOOSE_LEVEL, 1);
		assertEquals(host.game.SCREEN_NEWCHOOSE_LEVEL, host.game.screen_index);
		host.stop();
	}

}
