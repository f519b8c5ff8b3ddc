package Body;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import DalroVel.ImageCreat;
import DalroVel.Tool;
import DalroVel.Tools;
import Data.MainData;
import Data.Tower_Data;
import Sheep.Bullet;
import Sheep.SheepPet;
import Tower.Tower_2;
import Wolf.Wolf_2;
import main.GameHost;
import main.GameTestRunner;
import main.MainCanvas;
import scene.DCarmack;
import scene.DElement;
import scene.DMap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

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
		// One 羊族神石, which the strengthening below spends (asserted 0 after).
		MainData.yangzushenshi.setValue(1);
		GameBody body = host.battle(1);

		host.tap(347, 165); // a road cell: walk there, then a trap
		host.waitFor(() -> body.player.getIndex_choose() == 3, 400);
		// With 99 x 66 cells, tap (347, 165) is cell (3, 2), and the sheep stands at column 3's x,
		// 3 x 99 = 297.
		assertEquals(3 * 99, body.player.character.getScrPixcurx());
		// The same button at (1088, 608) lays a trap on the road, builds on the ground and later
		// strengthens the tower.
		host.tap(1088, 608);
		host.waitFor(() -> body.Vector_Mine.size() == 1, 400);

		int gold = body.getSysGold();
		host.tap(644, 363); // the gold
		host.waitFor(() -> body.getSysGold() > gold, 400);
		// Waits out the collecting before tapping build.
		host.waitFor(() -> !body.player.isBuildingTime, 400);
		int goldBefore = body.getSysGold();
		host.tap(1088, 608); // build
		host.waitFor(() -> body.tower.tower.size() == 1 && !body.player.isBuildingTime, 400);
		// Building costs Tower_Data.gold[0].
		assertEquals(goldBefore - Tower_Data.gold[0], body.getSysGold());
		Tower_2 tower = body.tower.tower.elementAt(0);

		tower.HitHP(tower.hp / 2); // as a wolf's bite does
		host.tap(893, 608); // repair
		// Repaired when the current HP is back to its maximum hp.
		host.waitFor(() -> tower.HP.getValue() == tower.hp && !body.player.isBuildingTime, 400);
		host.tap(1088, 608); // strengthen with 羊族神石
		host.waitFor(() -> tower.isQianghua, 400);
		assertEquals(0, MainData.yangzushenshi.getValue());
		host.tap(698, 608); // upgrade
		host.waitFor(() -> tower.hasShengji && !body.player.isBuildingTime, 400);

		int atk = tower.ATK.getValue();
		synchronized (host) { // the frame's lock: the game loop waits
			tower.DownATK(tower.atk * 4 / 10, 100); // as the water snake's skill does
		}
		assertTrue(tower.ATK.getValue() < atk);
		host.waitFor(() -> tower.ATK.getValue() == atk, 200); // its time over: the attack is back
		synchronized (host) {
			// Holding the frame's lock keeps the game loop from running between the hand-made
			// wolves' steps.
			fightOffTheRoad(mc, body);
		}

		int goldNow = body.getSysGold();
		host.tap(352, 625); // the resources skill, for a crystal
		// No wait: 3 crystals less the one spent leave 2, and the skill gives 150 gold.
		assertEquals(2, MainData.nengliangshuijing.getValue());
		assertEquals(goldNow + 150, body.getSysGold());

		// Android key codes: 4 back, 20 down, 23 centre.
		host.key(4);
		assertEquals(2, body.Index); // paused
		host.key(20);
		host.key(20);
		host.key(20);
		host.key(23); // the keys' quit asks first
		// 1: the quit confirmation is up.
		assertEquals(1, body.menu_state);
		body.menudraw(new Graphics(new Canvas(Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888)), new Paint()));
		host.key(23); // no: the menu again
		assertEquals(0, body.menu_state);
		host.tap(557, 403); // continue
		assertEquals(1, body.Index);
		host.key(4);
		host.tap(557, 503); // quit
		host.waitUntilScreen(mc.SCREEN_NEWCHOOSE_LEVEL, 200);
		// The store's ymmlxjrms entry carries tower_id_05 starting with the 2 crystals left.
		host.waitFor(() -> String.valueOf(host.stored().get("ymmlxjrms")).contains("tower_id_05=2,"), 400);
		host.stop();
	}

	/** A button registered while a touch is being handled and removed before its end gets no touches. */
	@Test
	public void aButtonRemovedWhileTouchIsLockedStaysOut() {
		GameButton button = GameButton.createWithBounds(0, 0, 99, 66);
		// Changes made while locked are held until unLock; a register then remove in that time
		// must leave the button out.
		TouchDispatcher.getInstance().lock();
		TouchDispatcher.getInstance().registerWithTouchInterface(button);
		TouchDispatcher.getInstance().removeWithTouchInterface(button);
		TouchDispatcher.getInstance().unLock();
		assertFalse(TouchDispatcher.getInstance().getAllTouchInterface().contains(button));
	}

	private static Bitmap screen;

	/**
	 * Replaces the shared bitmap, so each test reads the screen of its last call.
	 */
	private static Graphics screen(int w, int h) {
		screen = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		return new Graphics(new Canvas(screen), new Paint());
	}

	/** An image of n bands, each h rows high, band k coloured 0xff000000 | 0x0c0a08 * (k + 1). */
	private static Image bands(int n, int w, int h) {
		// Band k's colour: band 0 is 0xff0c0a08, band 1 0xff181410, band 2 0xff241e18.
		int[] rgb = new int[w * h * n];
		for (int k = 0; k < n; k++) {
			Arrays.fill(rgb, k * w * h, (k + 1) * w * h, 0xff000000 | 0x0c0a08 * (k + 1));
		}
		return Image.createRGBImage(rgb, w, h * n, true);
	}

	/** The map fills its back colour, and draws a map item (here 40 x 30 of a 99 x 66 image) at its own size. */
	@Test
	public void theMapDrawsItsBackColourAndEachItemAtItsSize() {
		DMap map = new DMap(1, 1, new short[] {0, 0}, new short[][] {{0, 0, 0, 40, 30, 0}},
				new Image[] {bands(1, 99, 66)});
		map.setTile(0, 0, (byte) 1);
		map.setBackColor(0x0000ff);
		map.draw(screen(1280, 720), 0, 0);
		// (39, 29) is the last pixel of the 40 x 30 item at (0, 0); (45, 10), right of it, is the
		// back colour.
		assertEquals(0xff0c0a08, screen.getPixel(39, 29));
		assertEquals(0xff0000ff, screen.getPixel(45, 10));
		assertEquals(0xff0000ff, screen.getPixel(600, 400));
	}

	/** A framed box (the battle's dialogs) keeps its bottom edge under its centre tiles. */
	@Test
	public void aFramedBoxKeepsItsBottomEdge() {
		Image nine = bands(3, 99, 33); // rows of cells: top edge, centre, bottom edge
		Tool.Draw(screen(200, 200), nine, 0, 0, 66, 33);
		// 0xff181410 is band 1 (centre) and 0xff241e18 band 2 (bottom edge).
		assertEquals(0xff181410, screen.getPixel(40, 40));
		assertEquals(0xff241e18, screen.getPixel(40, 80));
	}

	/** The buffered map, scrolled step by step down or right past the buffer's edge, shows what the map does. */
	@Test
	public void theBufferedMapScrollsAsTheMapItself() {
		// Item k is band k, taken from y 66 x k; tiles cycle through items 1..20 over 40 cells.
		short[][] items = new short[20][];
		short[] item = new short[40];
		for (short k = 0; k < 20; k++) {
			items[k] = new short[] {0, 0, (short) (66 * k), 99, 66, 0};
			item[2 * k] = k;
		}
		Image[] images = {bands(20, 99, 66)};
		for (int down = 0; down < 2; down++) {
			DMap map = new DMap(down == 1 ? 1 : 40, down == 1 ? 40 : 1, item, items, images);
			for (int t = 0; t < 40; t++) {
				map.setTile(down == 1 ? 0 : t, down == 1 ? t : 0, (byte) (t % 20 + 1));
			}
			DCarmack carmack = new DCarmack(new Vector<DElement>(), map);
			Graphics g = screen(1280, 720);
			// Steps of 100 up to 1400 go past the 1280 x 720 screen, so the buffer must bring in
			// what scrolls on.
			for (int s = 0; s <= 1400; s += 100) {
				carmack.draw(g, down == 1 ? 0 : -s, down == 1 ? -s : 0);
			}
			Bitmap shown = screen;
			// The reference: the map drawn directly at the last offset.
			map.draw(screen(1280, 720), down == 1 ? 0 : -1400, down == 1 ? -1400 : 0);
			for (int i = 0; i < (down == 1 ? 720 : 1280); i++) {
				// A line through the strip: column 50 when scrolling down, row 30 when scrolling
				// right, both inside a 99 x 66 cell.
				int x = down == 1 ? 50 : i, y = down == 1 ? i : 30;
				assertEquals("at " + x + "," + y, screen.getPixel(x, y), shown.getPixel(x, y));
			}
		}
	}

	/** Tools: an image drawn by its key, a translucent rectangle, parabolas, a page of stroked text. */
	@Test
	public void toolsDrawAndComputeWhatTheyAreAskedFor() {
		ImageCreat.imageContain.put("band", bands(1, 10, 10));
		Graphics g = screen(300, 400);
		Tools.drawImage(g, "band", 5.0, 5.0, Graphics.TOP | Graphics.LEFT);
		// A 10 x 10 image at (5, 5) ends at pixel (14, 14).
		assertEquals(0xff0c0a08, screen.getPixel(14, 14));
		Tools.fillRect(g, 50, 50, 20, 20, 0xffff0000, 255);
		assertEquals(0xffff0000, screen.getPixel(65, 65));

		double[] p = Tools.geParabola(3, 0, 20, 10); // through (3, 0), (13, -10), (23, 0)
		assertEquals(-2.6, p[1], 1e-9);
		p = Tools.geParabola(100, 50, 200, 50, Math.atan(0.41)); // through (100, 50), (150, 30), (200, 50)
		assertEquals(0.008, p[0], 1e-9);
		assertEquals(-2.4, p[1], 1e-9);

		g = screen(300, 400); // page 0 of eight lines, 30 high, ends at y 90: only its lines are outlined
		Tools.drawPageString(g, "一二三四五六七八九十一二三四五六", 0, 0, 60, 30, 0xffffff, 24, true, 0xff0000, 90,
				0, false);
		for (int y = 100; y < 400; y++) {
			for (int x = 0; x < 300; x++) {
				assertEquals(0, screen.getPixel(x, y));
			}
		}
	}

	/** A bullet, a bear tower and a healing pet with wolves built at row 7, away from the level's wolves. */
	private void fightOffTheRoad(MainCanvas mc, GameBody body) {
		// 462 is row 7 (7 x 66) and 396 row 6; x 495 is column 5 (5 x 99).
		Wolf_2 wolf = new Wolf_2(mc, 10, 495, 462, 1), gone = new Wolf_2(mc, 10, 495, 396, 1);
		body.wolf.wolf.addElement(wolf);
		body.wolf.wolf.addElement(gone);
		// Without the hit box, the bullet and the bear find no wolf there.
		wolf.character.btt = new short[] { -60, -60, 60, 60 }; // the art's hit box
		wolf.Area();
		int hp = wolf.HP.getValue();
		// Shot from 40 pixels above the wolf.
		new Bullet(50, mc, wolf, 495, 462 - 40, 0).Logic(); // the sheep's bullet lands on the wolf
		assertTrue(hp - wolf.HP.getValue() + " lost", hp - wolf.HP.getValue() < 60); // one hit of 45..54

		gone.Dead = true; // the bear's target died above it
		Tower_2 bear = new Tower_2(mc, 8, 495, 429, 0, 0);
		bear.wolf = gone;
		bear.Logic();
		// The dead target is dropped and the live wolf taken instead.
		assertSame(wolf, bear.wolf);
		// Removed so the level's own fight goes on without them.
		body.wolf.wolf.removeElement(wolf);
		body.wolf.wolf.removeElement(gone);

		MainData.Pet_State.setValue(2); // the healing pet, at both its levels
		for (int level = 1; level <= 2; level++) {
			MainData.Pet_Level.setValue(level);
			SheepPet pet = new SheepPet(mc);
			pet.Init();
			int max = body.player.hp.getValue();
			body.player.HP.setValue(max - 1);
			pet.Logic(); // heals up to the full HP
			body.player.HitHP(10);
			// The maximum is unchanged and the heal stopped at it: after a hit of 10, HP is
			// exactly max - 10.
			assertEquals(max, body.player.hp.getValue());
			assertEquals(max - 10, body.player.HP.getValue());
			body.player.HP.setValue(max);
		}
		// MainData is static: the pet is reset so later tests start without it.
		MainData.Pet_State.setValue(0);
		MainData.Pet_Level.setValue(0);
	}

}
