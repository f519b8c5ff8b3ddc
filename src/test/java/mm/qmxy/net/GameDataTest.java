/*
 * Checks a ranking round trip: two scores are reported through GameBody.shangChuanChengji under
 * two user ids, the activity is created again, and See_send brings both back best first, with the
 * current user's rank and score.
 */
package mm.qmxy.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import main.GameTestRunner;
import main.MainCanvas;
import main.MainMIDlet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(GameTestRunner.class)
public class GameDataTest {
	/**
	 * Calling this a second time stands for a restart; the scores survive it because RankServer
	 * keeps them in its own SharedPreferences file.
	 */
	private static MainCanvas start() {
		Robolectric.buildActivity(MainMIDlet.class).create();
		return MainCanvas.getInstance();
	}

	@Test
	public void aReportedScoreComesBackInTheRankingAfterARestart() {
		MainCanvas mc = start();
		String me = GameData.userid; // set by MainMIDlet from the IMEI
		// Swapped only for the first report, then restored, so PASS_MyRankNo and PASS_MyScore
		// refer to the restored id.
		GameData.userid = "another player";
		mc.gamebody.pass_score.setValue(5000);
		mc.gamebody.shangChuanChengji();
		GameData.userid = me;
		mc.gamebody.pass_score.setValue(1200);
		mc.gamebody.shangChuanChengji();

		start();
		final boolean[] arrived = new boolean[1];
		GameData.getInstance().setOnSeeSuccess(new Runnable() {
			public void run() {
				arrived[0] = true;
			}
		});
		GameData.getInstance().See_send("0", "1", "30"); // as Interface/PaiHang asks
		// The flag is already true when See_send returns, so the answer arrived during that call.
		assertTrue(arrived[0]);
		assertFalse(GameData.NETTING);
		String[][] rows = GameData.getInstance().PASS_RankList;
		assertEquals(2, rows.length);
		assertEquals("another player", rows[0][1]);
		assertEquals("5000", rows[0][3]);
		assertEquals(me, rows[1][1]);
		assertEquals("1200", rows[1][3]);
		// Rank 2 because 1200 is below the other player's 5000.
		assertEquals("2", GameData.getInstance().PASS_MyRankNo);
		assertEquals("1200", GameData.getInstance().PASS_MyScore);
	}
}
