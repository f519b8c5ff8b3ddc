/*
 * Shows a row of five selectable character cards, each with its animated figure or a locked
 * placeholder, an unpurchased badge and a name image, and lets the player buy cards not yet owned
 * with in-game currency. Touch buttons and callers only request a focus through nextFocus; Logic
 * applies the request, turns the figures and notifies the subclass through onSheepFocusChanged.
 * Init must run before Draw, Logic or the touch registration methods, and Free releases what Init
 * created. A failed or cancelled payment can store the focus in the static logIndex, so
 * resetFocusToLog can restore it later.
 */
package module;

import Body.GameButton;
import Body.GameButtonListener;
import Body.GameDialog;

import Data.MainData;
import Data.Sheep_Data;

import DalroVel.Gui;
import DalroVel.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import iptv.xml.XmlPullParserException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.ResManager;

import main.MainCanvas;
import main.MainMIDlet;

import mm.qmxy.net.PayListener;

import scene.DCharacter;

import xml.data.ShopItem;
import xml.data.XMLRead;

public abstract class SheepList extends Gui implements SheepListAdapter {

	protected Bitmap[] bmp_sheepName;

	/**
	 * Name images, one per card; its length sets the card and button count of five, and
	 * drawQiangHuaDengJi also uses it as the star cap.
	 */
	private String[] str_sheepName = { "p5.png", "p24.png", "p23.png",
			"p26.png", "p25.png" };

	/**
	 * Rows follow card order; Init picks the column from MainData.wear[i].getValue(), so that
	 * value must stay within the seven entries of a row.
	 */
	private String[][] str_sheepIconic = { { "/xiyangyang.role",
			"/xiyangyang_yangzhuang.role", "/xiyangyang_qishi.role",
			"/xiyangyang_tianshi.role", "/xiyangyang_emo.role",
			"/xiyangyang_yuzhou.role", "/xiyangyang_shenlong.role" },
			{ "/meiyangyang.role", "/meiyangyang_yangzhuang.role",
					"/meiyangyang_qishi.role", "/meiyangyang_tianshi.role",
					"/meiyangyang_emo.role", "/meiyangyang_yuzhou.role",
					"/meiyangyang_shenlong.role" },
			{ "/pangyangyang.role", "/pangyangyang_yangzhuang.role",
					"/pangyangyang_qishi.role", "/pangyangyang_tianshi.role",
					"/pangyangyang_emo.role", "/pangyangyang_yuzhou.role",
					"/pangyangyang_shenlong.role" },
			{ "/liyangyang.role", "/liyangyang_yangzhuang.role",
					"/liyangyang_qishi.role", "/liyangyang_tianshi.role",
					"/liyangyang_emo.role", "/liyangyang_yuzhou.role",
					"/liyangyang_shenlong.role" },
			{ "/kuyangyang.role", "/kuyangyang_yangzhuang.role",
					"/kuyangyang_qishi.role", "/kuyangyang_tianshi.role",
					"/kuyangyang_emo.role", "/kuyangyang_yuzhou.role",
					"/kuyangyang_shenlong.role" } };

	private DCharacter[] dc_sheeps;

	private Bitmap bmp_star;

	protected Bitmap bmp_sheepBgOn;
	protected Bitmap bmp_sheepBgLose;
	protected Bitmap bmp_focus;

	protected Bitmap bmp_问号;
	protected Bitmap bmp_未购买;

	/**
	 * Descriptions by card index, drawn only for cards not owned; index 0 is never drawn because
	 * have(0) is always true.
	 */
	protected String[] str_have = {
			"",
			"水属性，使用自己漂亮的外表魅惑狼群让敌人丧失战斗能力，可建造特殊防御彩虹火箭发射器，角色拥有较高的幸运值。擅长对敌人造成暴 击伤害和获取额外宝物。",
			"木属性，能用自己魔鬼般的歌声降低狼群的移动速度，特殊防御塔鸡蛋发射器是羊嘟嘟的独有防御建筑，善于远距离炮塔作战、近身减速和 伤害狼群，并有着出色的生命力。",
			"火属性，天生神力的羊帅帅用自己浑身力气震击地面对狼群造成伤害和特殊防御弹簧拳击塔都拥有着恐怖的破坏力，此外羊帅帅还是一名建筑 大师能用极短的时间建造出色的防御建筑。",
			"土属性，羊酷酷施展武学秘术神勇无敌提升自身攻击和防御能力，帅气的工夫羊非常善于战斗，有着战争之羊的美称。" };

	/**
	 * Indexed like the cards and drawn in the panel only while the focused card is still locked.
	 */
	protected String[] str_unlock = { "(第1关解锁)", "(第4关解锁)", "(第7关解锁)",
			"(第10关解锁)", "(第13关解锁)" };

	/**
	 * Card i sits at x = SHEEP_LIST_LEFT + SHEEP_PART_W * i, so card 2 starts at 200 + 360 = 560.
	 */
	protected int SHEEP_LIST_LEFT = 200;
	protected int SHEEP_LIST_TOP = 130;

	protected int SHEEP_PART_W = 180;

	protected int SHEEP_NAME_TOP = 150;

	private GameButton[] btn_sheep;

	/**
	 * Applied focus; Init starts it at Integer.MIN_VALUE so the first requested focus always
	 * counts as a change.
	 */
	private int sheepFocusIndex;

	/**
	 * Pending focus written by touches and callers, applied only in checkFocus during Logic.
	 */
	private int nextFocus;

	/**
	 * Static so the focus saved before jumping away to recharge survives until resetFocusToLog.
	 */
	public static int logIndex;

	private RoundRect rect;

	public SheepList(MainCanvas mc) {
		super(mc);
	}

	public int getFocus() {
		return sheepFocusIndex;
	}

	@Override
	public void Init() {
		sheepFocusIndex = Integer.MIN_VALUE;
		bmp_sheepBgOn = Tools.creatBitmap("m12.png");
		bmp_focus = Tools.creatBitmap("m76.png");
		bmp_sheepBgLose = Tools.creatBitmap("m11.png");
		bmp_问号 = Tools.creatBitmap("m57.png");
		bmp_未购买 = Tools.creatBitmap("m58.png");
		bmp_sheepName = Tools.creatBitmap(str_sheepName);
		p = new Paint();
		dc_sheeps = new DCharacter[str_sheepIconic.length];
		for (int i = 0; i < dc_sheeps.length; i++) {
			// Each figure loads the resource chosen by that character's current wear value.
			dc_sheeps[i] = new DCharacter(ResManager.getDAnimat(
					str_sheepIconic[i][MainData.wear[i].getValue()], 0));
		}
		btn_sheep = new GameButton[str_sheepName.length];
		for (int i = 0; i < btn_sheep.length; i++) {
			// Width comes from the focused background and height from the unfocused one.
			btn_sheep[i] = GameButton.createWithBounds(SHEEP_LIST_LEFT
					+ SHEEP_PART_W * i, SHEEP_LIST_TOP, bmp_sheepBgOn
					.getWidth(), bmp_sheepBgLose.getHeight());
			btn_sheep[i].setTag(i);
			// The listener stays inactive until addSheepTouchListener registers it; a release
			// requests focus on the touched card's tag.
			btn_sheep[i].addButtonListenerWithoutRegister(new GameButtonListener() {

				@Override
				public boolean buttonTouchUp(GameButton gameButton) {
					nextFocus(gameButton.getTag());
					return true;
				}

				@Override
				public boolean buttonTouchMove(GameButton gameButton) {
					return false;
				}

				@Override
				public boolean buttonTouchDown(GameButton gameButton) {
					return false;
				}
			});
		}
		rect = RoundRect.makeDefault(178, 332, 924, 308);
		// This only queues focus 0; it takes effect and fires onSheepFocusChanged on the first
		// Logic call.
		nextFocus(0);
	}

	protected void nextFocus(int focus) {
		nextFocus = focus;
	}

	/**
	 * Out-of-range requests and repeats are ignored, so onSheepFocusChanged fires once for each
	 * real change.
	 */
	private void checkFocus() {
		if (nextFocus != sheepFocusIndex && nextFocus >= 0
				&& nextFocus < str_sheepName.length) {
			sheepFocusIndex = nextFocus;
			changeFocus();
			onSheepFocusChanged(sheepFocusIndex);
		}
	}

	/**
	 * Direction 1 goes to the focused figure and 0 to every other one.
	 */
	private void changeFocus() {
		for (int i = 0; i < dc_sheeps.length; i++) {
			if (i == sheepFocusIndex) {
				dc_sheeps[i].setDire((byte) 1);
			} else {
				dc_sheeps[i].setDire((byte) 0);
			}
		}
	}

	public void addSheepTouchListener() {
		for (int i = 0; i < btn_sheep.length; i++) {
			btn_sheep[i].Register();
		}
	}

	public void removeTouchListener() {
		for (int i = 0; i < btn_sheep.length; i++) {
			btn_sheep[i].unRegister();
		}
	}

	@Override
	public void Draw(Graphics g) {
		drawBackGround(g);
		drawList(g);
	}

	public void fillRect(Graphics g, int x, int y, int w, int h) {
		rect.draw(g, x, y, w, h);
	}

	public void drawBackGround(Graphics g) {
		Tools.fillScreen(g, 0xff000000);
		dk.drawBackGround(g);
	}

	/**
	 * Before the first Logic the focus is Integer.MIN_VALUE; have returns true for it, so only the
	 * panel is drawn and no array is indexed with it.
	 */
	public void fillRect(Graphics g) {
		rect.Draw(g);
		if (!have(sheepFocusIndex)) {
			Tools
					.drawImage(g, bmp_sheepName[sheepFocusIndex], 214, 346,
							Graphics.LEFT | Graphics.TOP);
			if (!unLoched(sheepFocusIndex)) {
				Tools.drawString(g, str_unlock[sheepFocusIndex], 415, 359,
						0x380800, Graphics.LEFT | Graphics.TOP);
			}
			Tools.drawString(g, str_have[sheepFocusIndex], 214, 398, 852, 38,
					0x380800, Graphics.LEFT | Graphics.BOTTOM, false, 0);
		}
	}

	private Paint p;

	/**
	 * For each card: the background, plus the focus frame offset by 6 and 8 when focused; then the
	 * figure, with an unpurchased badge if the card is unlocked but not owned, or the placeholder
	 * if locked; then the name image SHEEP_NAME_TOP below the row top.
	 */
	public void drawList(Graphics g) {
		Canvas c = g.getCanvas();
		for (int i = 0; i < str_sheepName.length; i++) {
			if (i == sheepFocusIndex) {
				c.drawBitmap(bmp_sheepBgOn, SHEEP_LIST_LEFT + SHEEP_PART_W * i,
						SHEEP_LIST_TOP, p);
				c.drawBitmap(bmp_focus, SHEEP_LIST_LEFT + SHEEP_PART_W * i + 6,
						SHEEP_LIST_TOP + 8, p);
			} else {
				c.drawBitmap(bmp_sheepBgLose,
						SHEEP_LIST_LEFT + SHEEP_PART_W * i, SHEEP_LIST_TOP, p);
			}
			if (unLoched(i)) {
				dc_sheeps[i].draw(g, SHEEP_LIST_LEFT + 30 + SHEEP_PART_W * i,
						SHEEP_LIST_TOP + 72);
				if (!have(i)) {
					c.drawBitmap(bmp_未购买, SHEEP_LIST_LEFT + 91
							+ SHEEP_PART_W * i, SHEEP_LIST_TOP + 95, p);
				}
			} else {
				c.drawBitmap(bmp_问号, SHEEP_LIST_LEFT + 54 + SHEEP_PART_W * i,
						SHEEP_LIST_TOP + 54, p);
			}
			c.drawBitmap(bmp_sheepName[i], SHEEP_LIST_LEFT + 16
					+ SHEEP_PART_W * i, SHEEP_LIST_TOP + SHEEP_NAME_TOP, p);
		}
	}

	/**
	 * Card i gets Sheep_Data.Strengthen[i] stars placed side by side, capped at five by the inner
	 * loop; the star image loads on first use and Free recycles it.
	 */
	public void drawQiangHuaDengJi(Graphics g) {
		if (bmp_star == null) {
			bmp_star = Tools.creatBitmap("m100.png");
		}
		for (int i = 0; i < str_sheepName.length; i++) {
			for (int j = 0; j < str_sheepName.length; j++) {
				if (j < Sheep_Data.Strengthen[i]) {
					Tools.drawImage(g, bmp_star, SHEEP_LIST_LEFT
							+ SHEEP_PART_W * i + 20 + bmp_star.getWidth() * j,
							SHEEP_LIST_TOP + 20);
				}
			}
		}
	}

	/**
	 * Card 0 and any index outside 1 to 4 count as owned.
	 */
	public boolean have(int i) {
		switch (i) {
		case 1:
			return MainData.Sheep_Buy_Mei;
		case 2:
			return MainData.Sheep_Buy_Pang;
		case 3:
			return MainData.Sheep_Buy_Li;
		case 4:
			return MainData.Sheep_Buy_Ku;
		default:
			return true;
		}
	}

	/**
	 * Out-of-range indexes, including the initial Integer.MIN_VALUE, count as locked.
	 */
	public boolean unLoched(int i) {
		if (i >= 0 && i < MainData.lock.length) {
			return MainData.lock[i].equal0();
		}
		return false;
	}

	@Override
	public void Logic() {
		checkFocus();
	}

	/**
	 * Draw, Logic and the touch methods must not run after this, because the resource fields are
	 * nulled; the buttons are unregistered before they are freed.
	 */
	public void Free() {
		bmp_sheepBgOn.recycle();
		bmp_sheepBgOn = null;
		bmp_focus.recycle();
		bmp_focus = null;
		bmp_sheepBgLose.recycle();
		bmp_sheepBgLose = null;
		bmp_问号.recycle();
		bmp_问号 = null;
		bmp_未购买.recycle();
		bmp_未购买 = null;
		if (bmp_star != null) {
			bmp_star.recycle();
			bmp_star = null;
		}
		Tools.removeBitmap(bmp_sheepName);
		bmp_sheepName = null;
		str_sheepName = null;
		str_sheepIconic = null;
		removeTouchListener();
		for (int i = 0; i < btn_sheep.length; i++) {
			btn_sheep[i].free();
			btn_sheep[i] = null;
		}
		btn_sheep = null;
		p = null;
		for (int i = 0; i < dc_sheeps.length; i++) {
			dc_sheeps[i] = null;
		}
		dc_sheeps = null;
		rect.free();
		rect = null;
	}

	public abstract void onJumpToCharge();

	/**
	 * Loads the shop entry for the focused card, asks for confirmation with its price and name,
	 * then orders that price; success marks the card owned and saves, while failure or cancel
	 * offers a recharge that first stores the focus in logIndex. Owned cards get no dialog.
	 */
	public void showDialogForBuySheep() {
		if (!have(sheepFocusIndex)) {
			try {
				item_sheep = (ShopItem) new XMLRead().itemXML().elementAt(
						getShopIndex());
			} catch (XmlPullParserException e) {
			}
			GameDialog.getInstance().ask(
					"是否花费" + item_sheep.getPrice() + "元宝购买"
							+ item_sheep.getName() + "?", new Runnable() {

						@Override
						public void run() {
							MainMIDlet.getInstance().yuanBaoOrder(
									item_sheep.getPrice(), new PayListener() {

										@Override
										public void onSuccess(String result) {
											openSheep();
											GameDialog.getInstance().say("购买成功!");
										}

										@Override
										public void onFailed(String result) {
											GameDialog
													.getInstance()
													.ask(
															"当前元宝不足，是否前往充值?",
															new Runnable() {
																@Override
																public void run() {
																	logIndex = sheepFocusIndex;
																	onJumpToCharge();
																	mc
																			.process_set(7);
																}
															}, null);
										}

										@Override
										public void onCancel(String result) {
											// Cancellation gets the same recharge prompt as a
											// failure.
											onFailed(result);
										}
									});
						}
					}, null);
		}
	}

	private ShopItem item_sheep;

	/**
	 * Maps focus to the shop entry: 1 to 4, 2 to 5, 3 to 6, and anything else, card 4 included, to
	 * 7.
	 */
	public int getShopIndex() {
		int strIndex = 7;
		switch (sheepFocusIndex) {
		case 1:
			strIndex = 4;
			break;
		case 2:
			strIndex = 5;
			break;
		case 3:
			strIndex = 6;
			break;
		default:
			break;
		}
		return strIndex;
	}

	public void openSheep() {
		switch (sheepFocusIndex) {
		case 1:
			MainData.Sheep_Buy_Mei = true;
			break;
		case 2:
			MainData.Sheep_Buy_Pang = true;
			break;
		case 3:
			MainData.Sheep_Buy_Li = true;
			break;
		case 4:
			MainData.Sheep_Buy_Ku = true;
			break;
		default:
			break;
		}
		// Persists the new purchase flag right after setting it.
		mc.saveData.savePlayerData(0, 0, 0, 0);
		mc.saveData.start();
	}

	/**
	 * The applied and pending focus become the same value, so checkFocus sees no change and
	 * neither changeFocus nor onSheepFocusChanged runs; logIndex then goes back to 0.
	 */
	public void resetFocusToLog() {
		sheepFocusIndex = logIndex;
		nextFocus(sheepFocusIndex);
		logIndex = 0;
	}
}
