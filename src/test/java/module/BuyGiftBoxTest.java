package module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Body.GameDialog;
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
public class BuyGiftBoxTest {

	/** The gift box on the recharge screen: confirming its offer orders it, the billing stand-in answers unpaid. */
	@Test
	public void confirmedOfferAnswersUnpaid() {
		GameHost host = GameHost.start();
		// A known gift level, so the check below shows that no level was granted.
		MainData.giftLevel.setValue(0);
		int crystals = MainData.nengliangshuijing.getValue();
		host.game.process_set(host.game.SCREEN_CHARGE);
		host.settle(host.game.SCREEN_CHARGE, 2);
		host.tap(90, 80); // the box's button: libao_0.role's collision box (10,20,60,60) moved by (50,30)
		assertTrue("no offer", GameDialog.getInstance().isShow());
		host.tap(268, 368); // 确定 (m53dlg.png at 260,360)
		// The order went to billing, which answered unpaid; the dialog shows its message after the
		// game's own prefix.
		assertEquals("购买失败! \n计费服务不可用,未付费", host.said());
		assertEquals(0, MainData.giftLevel.getValue());
		// Nothing is granted and nothing is stored when the order is unpaid.
		assertEquals(crystals, MainData.nengliangshuijing.getValue());
		assertFalse(host.activity.getSharedPreferences("giftlevel", 0).contains("key"));
		host.stop();
	}
}
