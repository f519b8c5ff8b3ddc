package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Data.MainData;

import android.app.Instrumentation;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowProcess;

@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class RestartTest {

	/**
	 * A purchase in the shop is saved; the back key asks to quit and cancel stays; the quit button asks and OK
	 * ends the program; started again, the game has what was saved.
	 */
	@Test
	public void whatWasSavedIsThereAfterQuitAndStartAgain() {
		GameHost host = GameHost.start();
		host.tap(640, 360);
		host.hub();
		// The price of 80 below and this balance of 200 give the stored 120 checked afterwards.
		MainData.yuanbao.setValue(200); // the player's 元宝
		int crystals = MainData.nengliangshuijing.getValue();
		host.tap(1139, 24);
		host.settle(host.game.SCREEN_SHOP, 0);
		host.tap(640, 260); // the first item, 能量水晶礼包 for 80 元宝
		host.tap(508, 388); // closes the game's "订购成功" dialog
		host.waitFrames(5);
		String shop = host.saved("tower_id_05");
		// The save holds crystals as its first field and 元宝 as its last: 200 - 80 = 120.
		assertTrue(shop, shop.startsWith((crystals + 10) + ",") && shop.endsWith(",120"));
		host.key(4);
		host.hub();

		host.key(4);
		host.dialog("cancel");
		// Cancel must leave the Activity running; only the OK of the quit button's dialog ends it.
		assertFalse(host.activity.isFinishing());
		host.tap(1131, 606);
		host.dialog("ok");
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(host.activity.isFinishing());
		// Android then ends the Activity; the killed process takes the game's statics with it
		Instrumentation in = ShadowInstrumentation.getInstrumentation();
		// The same order Android uses: pause, stop, then destroy.
		in.callActivityOnPause(host.activity);
		in.callActivityOnStop(host.activity);
		in.callActivityOnDestroy(host.activity);
		host.stop();
		// Values the save does not hold, so the checks after the restart prove they were read back
		// from storage, not left in memory.
		MainData.yuanbao.setValue(1);
		MainData.nengliangshuijing.setValue(0);

		host = GameHost.start();
		assertEquals(120, MainData.yuanbao.getValue());
		assertEquals(crystals + 10, MainData.nengliangshuijing.getValue());
		host.stop();
	}

}
