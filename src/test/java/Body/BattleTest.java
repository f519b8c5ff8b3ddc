package Body;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import Data.MainData;
import Data.Tower_Data;
import Tower.Tower_2;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import javax.microedition.lcdui.Graphics;
import main.GameHost;
import main.GameTestRunner;
import main.MainCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class BattleTest {
	private GameHost host;

	/**
	 * Level 1 (road on row 2, gold at cell 6,5): the sheep walks where tapped, lays a trap on the road,
	 * collects gold, builds a tower on the ground and repairs, strengthens and upgrades it with the
	 * function buttons, casts a skill with an energy crystal; the back key's pause menu continues or quits,
	 * and the crystals left are what is stored.
	 */
	@Test
	public void theSheepWalksCollectsBuildsTrapsAndCastsSkills() {
		host = GameHost.start();
		MainCanvas mc = host.game;
		mc.setSleepTime(15);
		MainData.LevelPass.setValue(1);
		MainData.nengliangshuijing.setValue(3); // what the player owns
		MainData.yangzushenshi.setValue(1);
		GameBody body = host.battle(1);

		host.tap(347, 165); // a road cell: walk there, then a trap
		host.waitFor(() -> body.player.getIndex_choose() == 3, 400);
		assertEquals(3 * 99, body.player.character.getScrPixcurx());
		host.tap(1088, 608);
		host.waitFor(() -> body.Vector_Mine.size() == 1, 400);

		int gold = body.getSysGold();
		host.tap(644, 363); // the gold
		host.waitFor(() -> body.getSysGold() > gold, 400);
		host.waitFor(() -> !body.player.isBuildingTime, 400);
		int goldBefore = body.getSysGold();
		host.tap(1088, 608); // build
		host.waitFor(() -> body.tower.tower.size() == 1 && !body.player.isBuildingTime, 400);
		assertEquals(goldBefore - Tower_Data.gold[0], body.getSysGold());
		Tower_2 tower = body.tower.tower.elementAt(0);

		tower.HitHP(tower.hp / 2); // as a wolf's bite does
		host.tap(893, 608); // repair
		host.waitFor(() -> tower.HP.getValue() == tower.hp && !body.player.isBuildingTime, 400);
		host.tap(1088, 608); // strengthen with 羊族神石
		host.waitFor(() -> tower.isQianghua, 400);
		assertEquals(0, MainData.yangzushenshi.getValue());
		host.tap(698, 608); // upgrade
		host.waitFor(() -> tower.hasShengji && !body.player.isBuildingTime, 400);

		int goldNow = body.getSysGold();
		host.tap(352, 625); // the resources skill, for a crystal
		assertEquals(2, MainData.nengliangshuijing.getValue());
		assertEquals(goldNow + 150, body.getSysGold());

		host.key(4);
		assertEquals(2, body.Index); // paused
		host.key(20);
		host.key(20);
		host.key(20);
		host.key(23); // the keys' quit asks first
		assertEquals(1, body.menu_state);
		body.menudraw(new Graphics(new Canvas(Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888)), new Paint()));
		host.key(23); // no: the menu again
		assertEquals(0, body.menu_state);
		host.tap(557, 403); // continue
		assertEquals(1, body.Index);
		host.key(4);
		host.tap(557, 503); // quit
		host.waitUntilScreen(mc.SCREEN_NEWCHOOSE_LEVEL, 200);
		host.waitFor(() -> String.valueOf(host.stored().get("ymmlxjrms")).contains("tower_id_05=2,"), 400);
		host.stop();
	}

	/** A button registered while a touch is being handled and removed before its end gets no touches. */
	@Test
	public void aButtonRemovedWhileTouchIsLockedStaysOut() {
		GameButton button = GameButton.createWithBounds(0, 0, 99, 66);
		TouchDispatcher.getInstance().lock();
		TouchDispatcher.getInstance().registerWithTouchInterface(button);
		TouchDispatcher.getInstance().removeWithTouchInterface(button);
		TouchDispatcher.getInstance().unLock();
		assertFalse(TouchDispatcher.getInstance().getAllTouchInterface().contains(button));
	}
}
