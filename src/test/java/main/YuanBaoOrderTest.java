/*
 * Drives the game's 元宝 payment on a started GameHost and reads each outcome through a PayListener
 * whose callbacks write to one field, so the test sees only the last answer. It then checks the
 * balance in MainData and the ymmlxjrms preferences file after a refused order and after an order
 * priced exactly at the balance.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import Data.MainData;

import android.content.SharedPreferences;

import mm.qmxy.net.PayListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class YuanBaoOrderTest {
	/**
	 * The last callback's text, prefixed with "paid", "failed" or "cancelled" so the assertions
	 * can tell which callback fired.
	 */
	private String answer;

	/**
	 * MainMIDlet.yuanBaoOrder: short by one 元宝 it fails with the amounts and takes and stores nothing;
	 * a balance equal to the price pays, leaving 0, and the balance is stored.
	 */
	@Test
	public void paysFromTheBalanceOnlyWhenItIsEnough() {
		GameHost host = GameHost.start();
		SharedPreferences sp = host.activity.getSharedPreferences("ymmlxjrms", 0);
		PayListener listener = new PayListener() {
			public void onSuccess(String result) {
				answer = "paid " + result;
			}

			public void onFailed(String result) {
				answer = "failed " + result;
			}

			public void onCancel(String result) {
				answer = "cancelled " + result;
			}
		};
		MainData.yuanbao.setValue(99);
		host.activity.yuanBaoOrder(100, listener);
		host.waitFrames(5);
		assertEquals("failed 购买失败!需消耗100元宝,您只有99元宝。元宝余额不足!", answer);
		assertEquals(99, MainData.yuanbao.getValue());
		// The key is still missing after the refused order, so that order wrote nothing to
		// ymmlxjrms.
		assertFalse(sp.contains("tower_id_05"));

		// The price now equals the balance of 99, the smallest balance that pays.
		host.activity.yuanBaoOrder(99, listener);
		host.waitFrames(5);
		assertEquals("paid 购买成功,消耗99元宝,剩余0元宝", answer);
		assertEquals(0, MainData.yuanbao.getValue());
		String[] shop = sp.getString("tower_id_05", "").split(",");
		// Index 22 is the last of the 23 fields in tower_id_05, where StartTest's saved game keeps
		// the 元宝 balance (345 there).
		assertEquals("0", shop[22]);
		host.stop();
	}
}
