/*
 * Runs a level-select screen: a horizontally scrolling map built from eleven background strips
 * with stage markers on it, two columns of menu buttons that slide vertically, and four fixed
 * arrow buttons. Init builds every element and registers the screen with TouchDispatcher; free
 * unregisters it and nulls the lists, so Init must run again before Draw or Logic is used after
 * free. Each Logic tick applies the current drag or arrow-hold scroll to bgOffset, then steps the
 * column slides, while Draw paints background, stages, then buttons. Touch callbacks record a
 * press and turn horizontal movement beyond 10 pixels into a drag. On release they either slide
 * the columns for a steep vertical swipe or hit-test buttons and then stages.
 */
package Interface;

import Body.TouchDispatcher;

import Data.MainData;

import DalroVel.Gui;
import DalroVel.Tools;

import android.graphics.Bitmap;

import j2ab.android.music.Sound;

import java.util.Stack;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;
import main.MainMIDlet;

public class NewChooseLevel extends Gui implements TouchInterface {

	private Stack<Tiled> tiledBg;
	private Stack<StageTiled> tiledStage;
	/**
	 * Menu buttons are split by the column flag of btn_Position; the sound button is appended to
	 * the top list, so it slides and is hit-tested with that column.
	 */
	private Stack<BtnTiled> tiledBtn_top;
	private Stack<BtnTiled> tiledBtn_bottom;
	private Stack<DcTiled> tiledBtn_static;
	private BtnTiled btn_sound;
	private DcTiled btn_bom, btn_top, btn_left, btn_right;
	/**
	 * The top column moves within -BUTTONMAXOFFSET..0 and the bottom within 0..BUTTONMAXOFFSET; in
	 * both, MOVETOTOP subtracts BUTTONSPEED per tick and MOVETOBOTTOM adds it, and reaching offset
	 * 0 always yields STAYATBOTTOM.
	 */
	private int buttonOffset_top, buttonOffset_bottom;
	private ColumnState cState_top, cState_bottom;
	/**
	 * Largest scroll offset: the background width minus the 1280-pixel screen width this class
	 * assumes throughout.
	 */
	private int maxOffset;

	/**
	 * Strips are laid left to right in this order, each starting at the summed width of those
	 * before it.
	 */
	private final String[] BGRES = new String[] { "chooselevel/xbg_0.jpg",
			"chooselevel/xbg_1.jpg", "chooselevel/xbg_2.jpg",
			"chooselevel/xbg_3.jpg", "chooselevel/xbg_4.jpg",
			"chooselevel/xbg_5.jpg", "chooselevel/xbg_6.jpg",
			"chooselevel/xbg_7.jpg", "chooselevel/xbg_8.jpg",
			"chooselevel/xbg_9.jpg", "chooselevel/xbg_10.jpg" };
	private int bgTotalWidth;

	// x, y, stage value, special stage flag
	private final int[][] stagePosition = new int[][] {
			{ 132, 304, 1, 0 }, { 359, 410, 2, 0 }, { 712, 378, 3, 0 },
			{ 1004, 332, 4, 0 }, { 618, 169, 1, 1 }, { 1364, 373, 5, 0 },
			{ 1621, 400, 6, 0 }, { 1592, 149, 7, 0 }, { 2074, 189, 2, 1 },
			{ 2441, 477, 8, 0 }, { 2860, 195, 9, 0 }, { 3210, 407, 10, 0 },
			{ 2891, 388, 3, 1 }, { 3696, 202, 11, 0 }, { 3966, 423, 12, 0 },
			{ 4566, 366, 13, 0 }, { 4359, 192, 4, 1 }, { 5093, 228, 14, 0 },
			{ 5524, 202, 15, 0 }, { 5294, 414, 16, 0 }, { 5721, 391, 5, 1 },
			{ 6036, 496, 17, 0 } };

	/**
	 * Lit and grey star images shared by every stage marker; the grey one is made from the lit one
	 * in Init.
	 */
	private Bitmap bmp_starLight, bmp_starDark;

	// x, y, button id, column (0 top, 1 bottom), enabled
	private final int[][] btn_Position = new int[][] { { 63, 16, 0, 0, 1 },
			{ 201, 16, 1, 0, 1 }, { 339, 16, 2, 0, 0 }, { 339, 16, 7, 0, 1 },
			{ 615, 16, 3, 0, 1 }, { 973, 16, 4, 0, 1 }, { 1111, 16, 5, 0, 1 },
			{ 63, 598, 8, 1, 1 }, { 193, 598, 9, 1, 1 }, { 323, 598, 10, 1, 1 },
			{ 453, 598, 11, 1, 1 }, { 583, 598, 12, 1, 1 },
			{ 713, 598, 13, 1, 1 }, { 843, 598, 14, 1, 1 },
			{ 973, 598, 15, 1, 1 }, { 1103, 598,  6, 1, 1 } };

	/**
	 * Paths are matched to btn_Position by row index, so both arrays must keep the same order and
	 * length of 16 rows.
	 */
	private final String[] btn_res = new String[] { "chooselevel/ic1.png",
			"chooselevel/ic2.png", "chooselevel/ic3.png","chooselevel/ic8.png",
			"chooselevel/ic4a.png", "chooselevel/ic5.png",
			"chooselevel/ic6.png", "chooselevel/ic9.png", "chooselevel/ic10.png",
			"chooselevel/ic11.png", "chooselevel/ic12.png",
			"chooselevel/ic13.png", "chooselevel/ic14.png",
			"chooselevel/ic15.png", "chooselevel/ic16.png", "chooselevel/ic7.png" };

	/**
	 * Direction codes for setDire; they equal the bytes given to the four DcTiled arrows in Init.
	 */
	private final byte 箭头上 = 0;
	private final byte 箭头下 = 1;
	private final byte 箭头左 = 2;
	private final byte 箭头右 = 3;

	/**
	 * Static, so it is set from outside before Init to add a star to the gem button; tapping that
	 * button clears it, but stars are only built in Init, so the change shows on the next Init.
	 */
	public static boolean 显示宝石星星 = false;

	/**
	 * With BUTTONSPEED 10, a slide from -140 reaches exactly 0 after 14 ticks; the bound uses a
	 * strict comparison, so the state changes on the 15th tick, when 10 is clamped back to 0.
	 */
	private final int BUTTONMAXOFFSET = 140;
	private final int BUTTONSPEED = 10;
	/**
	 * Static, so the scroll position is shared by all instances; Init resets it through setOffX(0)
	 * and then setDefaultFocus.
	 */
	private static int bgOffset = 0;

	public NewChooseLevel(MainCanvas mc) {
		super(mc);
		Init();
	}

	@Override
	public void Init() {

		tiledBg = new Stack<Tiled>();
		bgTotalWidth = 0;
		for (int i = 0; i < BGRES.length; i++) {
			Tiled t = new Tiled(BGRES[i], bgTotalWidth, 0);
			bgTotalWidth += t.getWidth();
			tiledBg.addElement(t);
		}
		// If the strips total less than 1280 pixels this is negative, and setOffX then yields 0
		// because its lower bound is checked first.
		maxOffset = bgTotalWidth - 1280;

		tiledStage = new Stack<StageTiled>();
		for (int i = 0; i < stagePosition.length; i++) {
			StageTiled st = new StageTiled(i, stagePosition[i][0],
					stagePosition[i][1], stagePosition[i][3] == 1,
					stagePosition[i][2]);
			tiledStage.addElement(st);
		}

		tiledBtn_top = new Stack<BtnTiled>();
		tiledBtn_bottom = new Stack<BtnTiled>();
		tiledBtn_static = new Stack<DcTiled>();

		// Rows with enabled flag 0 are skipped, such as the id-2 row that shares its position with
		// id 7; btn_res is read with the same row index i, and each x is shifted right by 20.
		for (int i = 0; i < btn_Position.length; i++) {
			if (btn_Position[i][4] == 1) {
				BtnTiled st = new BtnTiled(btn_res[i], btn_Position[i][0] + 20,
						btn_Position[i][1], btn_Position[i][2]);
				if (btn_Position[i][3] == 0) {
					tiledBtn_top.addElement(st);
				} else {
					tiledBtn_bottom.addElement(st);
				}
			}
		}
		// 添加星星
		int starNum=new A_Research(mc).getShengYU();
		// A positive count from A_Research adds a star to the BTN_研究所 button; both columns are
		// searched because the table decides which column holds it.
		if (starNum>0) {
			for (int i = 0; i < tiledBtn_top.size(); i++) {
				BtnTiled bt = tiledBtn_top.elementAt(i);
				if (bt.getID() == BtnID.BTN_研究所)
					bt.addElement(new StarTiled("chooselevel/star.png", 70, 30));
			}
			for (int i = 0; i < tiledBtn_bottom.size(); i++) {
				BtnTiled bt = tiledBtn_bottom.elementAt(i);
				if (bt.getID() == BtnID.BTN_研究所)
					bt.addElement(new StarTiled("chooselevel/star.png", 70, 30));
			}
		}
		if (显示宝石星星) {
			for (int i = 0; i < tiledBtn_top.size(); i++) {
				BtnTiled bt = tiledBtn_top.elementAt(i);
				if (bt.getID() == BtnID.BTN_宝石加工)
					bt.addElement(new StarTiled("chooselevel/star.png", 70, 30));
			}
			for (int i = 0; i < tiledBtn_bottom.size(); i++) {
				BtnTiled bt = tiledBtn_bottom.elementAt(i);
				if (bt.getID() == BtnID.BTN_宝石加工)
					bt.addElement(new StarTiled("chooselevel/star.png", 70, 30));
			}

		}
		// The icon follows the current Sound state; buttonEvent swaps it after each toggle.
		btn_sound = new BtnTiled(Sound.getInstance().soundOn ? "chooselevel/ic17.png"
				: "chooselevel/ic18.png",
				497, 16, BtnID.BTN_声音);
		tiledBtn_top.addElement(btn_sound);
		btn_top = new DcTiled("/chubingjiantou.role", 0, 42, BtnID.BTN_上箭头, (byte) 0);
		btn_bom = new DcTiled("/chubingjiantou.role", 0, 628, BtnID.BTN_下箭头, (byte) 1);
		btn_left = new DcTiled("/chubingjiantou.role", 8, 300, BtnID.BTN_左箭头, (byte) 2);
		btn_right = new DcTiled("/chubingjiantou.role", 1192, 300, BtnID.BTN_右箭头,
				(byte) 3);
		tiledBtn_static.add(btn_top);
		tiledBtn_static.add(btn_bom);
		tiledBtn_static.add(btn_left);
		tiledBtn_static.add(btn_right);
		runStaticButtonOffset();
		// Both columns start at their far end, and the states set below slide each toward offset 0
		// from the first Logic tick.
		buttonOffset_top = -BUTTONMAXOFFSET;
		buttonOffset_bottom = BUTTONMAXOFFSET;
		for (int i = 0; i < tiledBtn_top.size(); i++) {
			tiledBtn_top.elementAt(i).runOffset(0, buttonOffset_top);
		}
		for (int i = 0; i < tiledBtn_bottom.size(); i++) {
			tiledBtn_bottom.elementAt(i).runOffset(0, buttonOffset_bottom);
		}
		bmp_starLight = Tools.scaleBitmap("shapan3.png", 33, 33);
		bmp_starDark = Tools.toGrayscale(bmp_starLight);
		changeTopColumnState(ColumnState.MOVETOBOTTOM);
		changeBomColumnState(ColumnState.MOVETOTOP);
		// Offset 0 is applied first, so strips and stages get positions even when the first stage
		// is locked and setDefaultFocus sets nothing.
		setOffX(0);
		// This registration is undone at the start of free.
		TouchDispatcher.getInstance().registerWithTouchInterface(this);
		setDefaultFocus();
	}

	/**
	 * Centres the last unlocked stage before the first locked one, in list order rather than by x;
	 * 640 is half the screen width. For the fourth row at x 1004 the offset is 364 plus half the
	 * marker width, then clamped by setOffX.
	 */
	private void setDefaultFocus() {
		StageTiled st = null;
		for (int i = 0; i < tiledStage.size(); i++) {
			StageTiled t = tiledStage.elementAt(i);
			if (t.isLocked)
				break;
			st = t;
		}
		if (st != null)
			setOffX(st.initalX - 640 + st.getWidth() / 2);
	}

	@Override
	public void Draw(Graphics g) {
		// The call order sets layering: stages over background, buttons over both.
		drawBg(g);
		drawStage(g);
		drawButton(g);
	}

	private void drawButton(Graphics g) {
		for (int i = 0; i < tiledBtn_top.size(); i++) {
			tiledBtn_top.elementAt(i).draw(g);
		}
		for (int i = 0; i < tiledBtn_bottom.size(); i++) {
			tiledBtn_bottom.elementAt(i).draw(g);
		}
		for (int i = 0; i < tiledBtn_static.size(); i++) {
			tiledBtn_static.elementAt(i).draw(g);
		}

	}

	private void drawBg(Graphics g) {
		for (int i = 0; i < tiledBg.size(); i++) {
			tiledBg.elementAt(i).draw(g);
		}
	}

	private void drawStage(Graphics g) {
		for (int i = 0; i < tiledStage.size(); i++) {
			tiledStage.elementAt(i).draw(g);
			// Each stage's stars and focus are drawn right after its own marker.
			tiledStage.elementAt(i).drawStar(g, bmp_starLight, bmp_starDark);
			tiledStage.elementAt(i).drawFocus(g);
		}
	}

	@Override
	public void Logic() {
		// Scroll is applied before the slide step on every tick.
		setOffX();
		buttonMove();

	}

	private void buttonMove() {
		switch (cState_top) {
		case MOVETOTOP:
			buttonOffset_top -= BUTTONSPEED;
			if (buttonOffset_top < -BUTTONMAXOFFSET) {
				buttonOffset_top = -BUTTONMAXOFFSET;
				changeTopColumnState(ColumnState.STAYATTOP);
			}
			runTopButtonOffset();
			break;
		case MOVETOBOTTOM:
			buttonOffset_top += BUTTONSPEED;
			if (buttonOffset_top > 0) {
				buttonOffset_top = 0;
				changeTopColumnState(ColumnState.STAYATBOTTOM);
			}
			runTopButtonOffset();
			break;
		default:
			break;
		}
		switch (cState_bottom) {
		case MOVETOTOP:
			buttonOffset_bottom -= BUTTONSPEED;
			// For the bottom column the end of MOVETOTOP is offset 0, stored as STAYATBOTTOM;
			// offset 140 below is stored as STAYATTOP.
			if (buttonOffset_bottom < 0) {
				buttonOffset_bottom = 0;
				changeBomColumnState(ColumnState.STAYATBOTTOM);
			}
			runBomButtonOffset();
			break;
		case MOVETOBOTTOM:
			buttonOffset_bottom += BUTTONSPEED;
			if (buttonOffset_bottom > BUTTONMAXOFFSET) {
				buttonOffset_bottom = BUTTONMAXOFFSET;
				changeBomColumnState(ColumnState.STAYATTOP);
			}
			runBomButtonOffset();
			break;
		default:
			break;
		}
	}

	private void runTopButtonOffset() {
		for (int i = 0; i < tiledBtn_top.size(); i++) {
			// The negated offset is passed, so runOffset receives 0..140 for the top column and
			// -140..0 for the bottom.
			tiledBtn_top.elementAt(i).runOffset(0, -buttonOffset_top);
		}
	}

	private void runBomButtonOffset() {
		for (int i = 0; i < tiledBtn_bottom.size(); i++) {
			tiledBtn_bottom.elementAt(i).runOffset(0, -buttonOffset_bottom);
		}
	}

	private void runStaticButtonOffset() {
		for (int i = 0; i < tiledBtn_static.size(); i++) {
			tiledBtn_static.elementAt(i).runOffset(0, 0);
		}
	}

	/**
	 * Acts only while a finger is down. A drag takes precedence; otherwise holding the left or
	 * right arrow scrolls 10 pixels per tick and sets moved, which stops touchMove from starting a
	 * drag during that press.
	 */
	private void setOffX() {
		if (onPush) {
			if (draged) {
				setOffX(dragingXOffset);
			} else if (btn_left.inClip(curX, curY)) {
				moved = true;
				setOffX(bgOffset - 10);
			} else if (btn_right.inClip(curX, curY)) {
				moved = true;
				setOffX(bgOffset + 10);
			}
		}
	}

	/**
	 * Clamps to 0..maxOffset, so -25 becomes 0, then passes the same offset to every strip and
	 * stage so the map moves as one.
	 */
	private void setOffX(int offx) {
		if (offx < 0) {
			offx = 0;
		} else if (offx > maxOffset) {
			offx = maxOffset;
		}
		bgOffset = offx;
		for (int i = 0; i < tiledBg.size(); i++) {
			tiledBg.elementAt(i).runOffset(bgOffset, 0);
		}
		for (int i = 0; i < tiledStage.size(); i++) {
			tiledStage.elementAt(i).runOffset(bgOffset, 0);
		}
	}

	@Override
	public void KeyCode(int keyCode) {
		switch (keyCode) {
		// 4 is the value of Android's back key code.
		case 4:
			goBack();
			break;
		default:
			break;
		}
	}

	@Override
	public void goBack() {
		MainMIDlet.getInstance().askQuit();
	}

	@Override
	public void free() {
		// Unregistering first stops touch callbacks before the lists below are nulled.
		TouchDispatcher.getInstance().removeWithTouchInterface(this);
		freeBg();
		freeStage();
		freeBtn();
		freeBitmap();
	}

	private void freeBitmap() {
		if (bmp_starLight != null) {
			bmp_starLight.recycle();
			bmp_starLight = null;
		}
		if (bmp_starDark != null) {
			bmp_starDark.recycle();
			bmp_starDark = null;
		}
	}

	private void freeBtn() {
		// btn_sound is freed through tiledBtn_top, where Init appended it; the four arrows are
		// freed through tiledBtn_static.
		btn_sound = null;
		for (int i = 0; i < tiledBtn_top.size(); i++) {
			tiledBtn_top.elementAt(i).free();
		}
		tiledBtn_top.removeAllElements();
		tiledBtn_top = null;
		for (int i = 0; i < tiledBtn_bottom.size(); i++) {
			tiledBtn_bottom.elementAt(i).free();
		}
		tiledBtn_bottom.removeAllElements();
		tiledBtn_bottom = null;
		btn_bom = null;
		btn_top = null;
		for (int i = 0; i < tiledBtn_static.size(); i++) {
			tiledBtn_static.elementAt(i).free();
		}
		tiledBtn_static.removeAllElements();
		tiledBtn_static = null;
	}

	private void freeStage() {
		for (int i = 0; i < tiledStage.size(); i++) {
			tiledStage.elementAt(i).free();
		}
		tiledStage.removeAllElements();
		tiledStage = null;
	}

	private void freeBg() {
		for (int i = 0; i < tiledBg.size(); i++) {
			tiledBg.elementAt(i).free();
		}
		tiledBg.removeAllElements();
		tiledBg = null;
	}

	/**
	 * curX/curY hold the latest point, logX/logY the press point, logXOffset the bgOffset at
	 * press, and dragingXOffset the scroll a drag asks for.
	 */
	int curX, curY, logX, logY, logXOffset, logYOffset, dragingXOffset;

	@Override
	public boolean touchUp(int touchX, int touchY) {
		curX = touchX;
		curY = touchY;
		moved = false;
		boolean buttonMove = false;
		int xDistance = touchX - logX, yDistance = touchY - logY;
		// a steep vertical swipe slides both button columns
		if (Math.abs(yDistance) > 100
				&& Math.abs((double) yDistance / xDistance) > Math.tan(Math.PI
						/ 3)) {
			// tan(60°) is about 1.732, so the swipe must lie within 30 degrees of vertical: dy 150
			// with dx 60 gives 2.5 and slides, with dx 100 gives 1.5 and does not; dx 0 gives an
			// infinite ratio and passes. Downward swipes send both columns MOVETOBOTTOM.
			changeColumnState(yDistance > 0 ? ColumnState.MOVETOBOTTOM
					: ColumnState.MOVETOTOP);
			buttonMove = true;
		}
		logX = logY = logXOffset = logYOffset = 0;
		boolean r = false;
		// Only a press that was neither a drag nor a swipe is treated as a tap; buttons are tested
		// before stages, so a button over a marker takes the tap. Either branch clears onPush.
		if (!buttonMove && !draged && onPush) {
			draged = onPush = false;
			r = checkColWithButton(touchX, touchY) ? true
					: checkColWithStage(touchX, touchY);
		} else
			onPush = false;
		return r;
	}

	/**
	 * draged, onPush and moved are shared between the touch callbacks and setOffX, which reads
	 * them each Logic tick.
	 */
	private final int drag_XMinValue = 10, drag_YMinValue = 100;
	boolean draged = false, onPush = false, moved = false;

	@Override
	public boolean touchMove(int touchX, int touchY) {
		curX = touchX;
		curY = touchY;
		// Press offset plus press x minus current x: moving the finger 50 pixels right lowers the
		// scroll by 50, so the map follows the finger. On the move that starts a drag,
		// dragingXOffset still holds the value from touchDown, so the map does not jump.
		if (draged) {
			dragingXOffset = logXOffset + logX - touchX;
		} else if (!moved && Math.abs(touchX - logX) > drag_XMinValue) {
			draged = true;
		}
		return true;
	}

	@Override
	public boolean touchDown(int touchX, int touchY) {
		curX = touchX;
		curY = touchY;
		onPush = true;
		logX = touchX;
		logY = touchY;
		logXOffset = bgOffset;
		// Equals logXOffset here because logX is touchX, so a drag begins from the current scroll.
		dragingXOffset = logXOffset + logX - touchX;
		draged = false;
		return true;
	}

	@Override
	public int getTouchLevel() {
		return 0;
	}

	@Override
	public void drawClipRect(Graphics g) {
	}

	/**
	 * Returns on the first hit, checking top, bottom, then static buttons. The left and right
	 * arrows hit here but fall to buttonEvent's default, since their scrolling happens in setOffX
	 * while held.
	 */
	private boolean checkColWithButton(int touchX, int touchY) {
		for (int i = 0; i < tiledBtn_top.size(); i++) {
			BtnTiled tb = tiledBtn_top.elementAt(i);
			if (tb.inClip(touchX, touchY)) {
				buttonEvent(tb.getID());
				return true;
			}
		}
		for (int i = 0; i < tiledBtn_bottom.size(); i++) {
			BtnTiled tb = tiledBtn_bottom.elementAt(i);
			if (tb.inClip(touchX, touchY)) {
				buttonEvent(tb.getID());
				return true;
			}
		}
		for (int i = 0; i < tiledBtn_static.size(); i++) {
			DcTiled tb = tiledBtn_static.elementAt(i);
			if (tb.inClip(touchX, touchY)) {
				buttonEvent(tb.getID());
				return true;
			}
		}
		return false;
	}

	private boolean checkColWithStage(int touchX, int touchY) {
		for (int i = 0; i < tiledStage.size(); i++) {
			StageTiled t = tiledStage.elementAt(i);
			// A hit on a locked stage still returns true but starts nothing.
			if (t.inClip(touchX, touchY)) {
				if (!t.isLocked) {
					stageEvent(t.getIndex());
				}
				return true;
			}
		}
		return false;
	}

	private void buttonEvent(int id) {
		switch (id) {
		case BtnID.BTN_声音:
			// SET_ON_OFF's result picks the icon with the same mapping Init uses for soundOn.
			btn_sound.setImage(Sound.SET_ON_OFF()	? "chooselevel/ic17.png"
										: "chooselevel/ic18.png");
			break;
		case BtnID.BTN_上箭头:
			// The top arrow reverses the top column's direction, also mid-slide.
			switch (cState_top) {
				case STAYATTOP:
				case MOVETOTOP:
					changeTopColumnState(ColumnState.MOVETOBOTTOM);
					break;
				case STAYATBOTTOM:
				case MOVETOBOTTOM:
					changeTopColumnState(ColumnState.MOVETOTOP);
					break;
				default:
					break;
			}
			break;
		case BtnID.BTN_下箭头:
			// At rest the bottom column starts the opposite slide, 140 to 0 from STAYATTOP and 0
			// to 140 from STAYATBOTTOM; while moving it keeps its current direction.
			switch (cState_bottom) {
				case STAYATTOP:
				case MOVETOTOP:
					changeBomColumnState(ColumnState.MOVETOTOP);
					break;
				case STAYATBOTTOM:
				case MOVETOBOTTOM:
					changeBomColumnState(ColumnState.MOVETOBOTTOM);
					break;
				default:
					break;
			}
			break;
		case BtnID.BTN_宝石加工:
			jumpTo(Adjust.STONE);
			// Cleared after the jump so the gem star is left out on the next Init.
			显示宝石星星 = false;
			break;
		case BtnID.BTN_研究所:
			jumpTo(Adjust.RESEARCH);
			break;
		case BtnID.BTN_强化训练:
			jumpTo(Adjust.TRAINNING);
			break;
		case BtnID.BTN_疲劳恢复:
			jumpTo(Adjust.RECOVER);
			break;
		case BtnID.BTN_装备:
			jumpTo(Adjust.STORE);
			break;
		case BtnID.BTN_角色:
			jumpTo(Adjust.INFO);
			break;
		case BtnID.BTN_时装:
			jumpTo(Adjust.CLOTH);
			break;
		case BtnID.BTN_排行榜:
			mc.process_set(9);
			break;
		case BtnID.BTN_帮助:
			mc.process_set(8);
			break;
		case BtnID.BTN_关于:
			mc.process_set(19);
			break;
		case BtnID.BTN_充值:
			mc.process_set(7);
			break;
		case BtnID.BTN_商城:
			mc.process_set(6);
			break;
		case BtnID.BTN_退出:
			goBack();
			break;
		case BtnID.BTN_投诉建议:
			mc.process_set(19);
			break;
		case BtnID.BTN_成就记录:
			mc.process_set(15);
			break;
		default:
			break;
		}

	}

	/**
	 * Stores the target in Adjust, then calls process_set(12); each button that opens an Adjust
	 * state goes through here.
	 */
	private void jumpTo(int adjustState) {
		Adjust.setNextState(adjustState);
		mc.process_set(12);
	}

	private void stageEvent(int id) {
		// 4, 8, 12, 16 and 20 are the positions of the stagePosition rows whose special flag is 1;
		// those values go to process 13, others reset the Dialogue fields around process 14.
		MainData.Level.setValue(id);// 关卡
		if (MainData.Level.getValue()==4||MainData.Level.getValue()==8||MainData.Level.getValue()==12||MainData.Level.getValue()==16||MainData.Level.getValue()==20) {
			mc.process_set(13);
		}else{
			Dialogue.buyDiaClosed=false;
			mc.process_set(14);
			Dialogue.type=0;
		}
	}

	private void changeColumnState(ColumnState c) {
		changeTopColumnState(c);
		changeBomColumnState(c);
	}

	/**
	 * Points the top arrow down while the column rests at -140 or heads to 0, and up while it
	 * rests at 0 or heads to -140.
	 */
	private void changeTopColumnState(ColumnState c) {

		cState_top = c;

		switch (cState_top) {
		case STAYATTOP:
		case MOVETOBOTTOM:
			btn_top.setDire(箭头下);
			break;
		case STAYATBOTTOM:
		case MOVETOTOP:
			btn_top.setDire(箭头上);
			break;
		default:
			break;
		}
	}

	/**
	 * Points the bottom arrow up while the column rests at 140 or heads to 0, and down while it
	 * rests at 0 or heads to 140.
	 */
	private void changeBomColumnState(ColumnState c) {
		cState_bottom = c;
		switch (cState_bottom) {
		case STAYATTOP:
		case MOVETOTOP:
			btn_bom.setDire(箭头上);
			break;
		case STAYATBOTTOM:
		case MOVETOBOTTOM:
			btn_bom.setDire(箭头下);
			break;
		default:
			break;
		}
	}

}
