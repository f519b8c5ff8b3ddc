package Body;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Data.MainData;
import Data.Wolf_Data;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import javax.microedition.lcdui.Graphics;
import main.GameHost;
import main.GameTestRunner;
import main.MainCanvas;
import mm.qmxy.net.GameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class WinTest {
	private GameHost host;
	private MainCanvas mc;

	/**
	 * Level 1 with the sheep on the road: every wave beaten wins; the score and medals show, OK goes on to
	 * the story after the level and the progress and the equipment found are stored. Level 3's win unlocks a
	 * locked 羊咪咪 and says so. Level 20's win sends its score to the ranking.
	 */
	@Test
	public void theLastWaveBeatenWinsAndStoresTheProgress() {
		host = GameHost.start();
		mc = host.game;
		mc.setSleepTime(5);
		MainData.LevelPass.setValue(1);
		GameBody body = host.battle(1);
		host.tap(347, 165); // the sheep stands on the road and fights
		host.waitFor(() -> body.Index == 3, 2000);
		host.waitFrames(2);
		// time_i equal to the level's wave count: every wave was sent.
		assertEquals(Wolf_Data.kind[1].length, body.wolf.time_i);
		assertEquals(6, body.pass_npcnum.getValue());
		// The score shown is int_shuzi[5].
		assertEquals(body.int_shuzi[5], body.pass_score.getValue());
		assertEquals(3, MainData.Strat[1].getValue()); // the base unhurt: the best medals
		// Added before OK so it is saved with the progress.
		body.addHuoDe(0, 0); // an equipment found, as the warehouse's counts give it
		host.tap(579, 541); // OK
		if (GameDialog.getInstance().isShow()) {
			host.tap(508, 388); // the loot found, when any
		}
		assertEquals(1, MainData.Equipment_one[0].getValue());
		host.waitUntilScreen(mc.SCREEN_DUIHUA, 200); // the story after the level
		assertEquals(mc.SCREEN_DUIHUA, mc.screen_index);
		// The store is read only after saving ends.
		host.waitFor(() -> !mc.process_lock && !mc.saveData.isSaving, 100);
		assertEquals(2, MainData.LevelPass.getValue()); // stage 2 unlocked
		assertTrue(host.stored().get("ymmlxjrms").contains("tower_id_04=2,2,0,3,"));
		assertTrue(host.stored().get("leveldata").startsWith("{key=0,1,0,"));
		assertTrue(host.saved("tower_id_02").startsWith("1,")); // the equipment found is kept

		// 1 marks 羊咪咪 locked, so level 3's win must unlock her.
		MainData.lock[1].setValue(1); // 羊咪咪 locked, as a saved game may have it
		GameBody body3 = host.battle(3);
		// Marks all waves as sent, so the win comes at once.
		body3.wolf.time_i = Wolf_Data.kind[3].length;
		host.waitFor(() -> body3.Index == 3, 50);
		host.tap(579, 541);
		// LOCK: the pass screen shows the unlock notice.
		assertEquals(body3.LOCK, body3.passState);
		Bitmap notice = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
		body3.passdraw(new Graphics(new Canvas(notice), new Paint()));
		// Compared with a blank bitmap: something was drawn.
		assertFalse(notice.sameAs(Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888))); // 羊咪咪已解锁

		GameBody body20 = host.battle(20);
		body20.wolf.time_i = Wolf_Data.kind[20].length; // its waves take minutes: taken as all sent and beaten
		host.waitFor(() -> body20.Index == 3, 50);
		host.tap(579, 541);
		host.waitUntilScreen(mc.SCREEN_NEWCHOOSE_LEVEL, 200); // a hidden stage: back to the hub
		assertEquals(mc.SCREEN_NEWCHOOSE_LEVEL, mc.screen_index);
		// The ranking's score is kept in rank_server under the user id.
		assertEquals(body20.pass_score.getValue(),
				host.activity.getSharedPreferences("rank_server", 0).getInt(GameData.userid, -1));
		host.stop();
	}

}
