package Interface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;

import main.GameHost;
import main.GameTestRunner;

import mm.qmxy.net.GameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class InfoScreensTest {

	/**
	 * From the hub: help shows its text (red headings) and scrolls by a drag; the ranking shows the list the
	 * ranking server answers, and a drag leaves a short list in place; the about screen shows the version and
	 * its feedback button sends feedback. Each goes back to the hub.
	 */
	@Test
	public void helpRankingAndAboutShowTheirTextAndGoBack() {
		GameHost host = GameHost.start();
		host.tap(640, 360);
		host.hub();
		host.tap(229, 24);
		host.settle(host.game.SCREEN_HELP, 2);
		// Any red pixel in the heading's box is enough; the count is not compared exactly.
		assertTrue(host.ink(172, 130, 160, 40, 0xffff0000) > 0); // the first heading
		// White in the 5x10 box at the top of the track is the thumb. After the 300 px upward drag
		// it must have left that box, so the count falls to 0.
		assertTrue(host.ink(1106, 131, 5, 10, 0xffffffff) > 0); // the scroll bar's thumb at the top
		host.drag(640, 500, 640, 200);
		host.waitFrames(2);
		assertEquals(0, host.ink(1106, 131, 5, 10, 0xffffffff));
		host.tap(896, 650);
		host.hub();

		// Sent before the ranking opens, so the list it fetches holds this score: rank 1, this
		// user id, 0, 4321.
		GameData.getInstance().PASS_send(4321); // as a win of the last level does
		host.tap(91, 24);
		host.settle(host.game.SCREEN_PAIHANG, 2);
		assertArrayEquals(new String[] { "1", GameData.userid, "0", "4321" }, GameData.getInstance().PASS_RankList[0]);
		assertEquals("1", GameData.getInstance().PASS_MyRankNo);
		assertTrue(host.ink(168 + 740, 188, 100, 40, 0xffffffff) > 0); // the score in the first row
		// The canvas is called directly, so the press stays held across the wait and the row is
		// checked mid-drag. The second drag to the same point moves by 0.
		host.game.pointerPressed(640, 400); // a list shorter than its box stays in place while dragged up
		host.game.pointerDragged(640, 300);
		host.game.pointerDragged(640, 300);
		host.waitFrames(2);
		assertTrue(host.ink(168 + 740, 188, 100, 40, 0xffffffff) > 0);
		host.game.pointerReleased(640, 300);
		// 4 is Android's back key code.
		host.key(4);
		host.hub();

		host.tap(367, 24);
		host.settle(host.game.SCREEN_FEEDBACK, 2);
		// Label x 214 plus the label's width at size 36. The sixth row sits at y 140 + 5 * 44 =
		// 360.
		int x = 214 + Font.getFont(0, 0, 36).stringWidth("版本号:"), y = 140 + 5 * 44;
		assertTrue(host.ink(x, y, 50, 40, 0xffffffff) > 0); // the version after its label
		host.tap(323, 675); // the feedback button
		// Sending feedback shows only as the log line "feedBack" under tag Account.
		assertTrue(ShadowLog.getLogsForTag("Account").stream().anyMatch(l -> l.msg.equals("feedBack")));
		host.tap(1082, 675);
		host.hub();
		host.stop();
	}
}
