/*
 * Shows the six gem slots of the sheep focused in the inherited sheep list, lets the player unlock
 * slots by spending lock keys, and hands a chosen slot to the stone-choosing process. Init builds
 * the slot, back and buy buttons and wires their touch listeners. Draw renders each slot from
 * Sheep_Data.isused_stone and Sheep_Data.stonekong for getFocus(). The State field drives a small
 * dialog state machine, advanced by the back button and by KeyCode(int, int). Static fields carry
 * the focused sheep and the chosen slot across screen switches.
 */
package Interface;

import Body.GameButton;
import Body.GameButtonListener;
import Body.GameDialog;

import Data.MainData;
import Data.Sheep_Data;

import DalroVel.ImageCreat;
import DalroVel.Tools;

import android.graphics.Bitmap;

import iptv.debug.Toas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.MainCanvas;

import module.Num;
import module.SheepList;

public class A_Stone extends SheepList {

	/**
	 * Current dialog step, one of the int constants declared at the bottom. Init resets it to OUT,
	 * and the back button and KeyCode move it between steps.
	 */
	public int State;
	private GameButton[] baoshi;
	private GameButton fanhui, buy;
	/**
	 * Static so it outlives this instance: onJumpToCharge sets it, and the next Init clears it and
	 * reopens the buy dialog.
	 */
	public static boolean showDialog = false;
	private Bitmap bmp_chaCao;
	private Num num;
	private Image lock;
	private Image[] stone;

	public A_Stone(MainCanvas mc) {
		super(mc);
	}

	/**
	 * Sheep index for the next Init to restore. It is set when leaving for stone selection, and
	 * Init resets it to 0 right after using it, so only one re-entry restores it.
	 */
	private static int logFocus = 0;

	@Override
	public void Init() {
		super.Init();
		nextFocus(logFocus);
		logFocus = 0;

		State = OUT;
		setTitle("b20.png");
		addSheepTouchListener();
		lock = ImageCreat.createImage("/m31.png");

		// Twelve icons, baoshi1.png to baoshi12.png; drawIcon maps stone id n to stone[n - 1].
		stone = new Image[12];
		for (int i = 0; i < stone.length; i++) {
			stone[i] = ImageCreat.createImage("/baoshi" + (i + 1) + ".png");
		}

		bmp_chaCao = Tools.creatBitmap("/m30.png");
		num = Num.makeDefault();

		// Slots fill two columns of three. For i = 4, x = 185 + 1*450 = 635 and y = 320 + 1*115 =
		// 435. The tag is the slot index, which is compared against stonekong.
		baoshi = new GameButton[6];
		for (int i = 0; i < baoshi.length; i++) {
			baoshi[i] = GameButton
					.createWithImage(ImageCreat.createImage("/m30.png"), 185 + i / 3 * 450, 320 + (i % 3) * 115);
			baoshi[i].setTag(i);
			baoshi[i].setBounds(185 + i / 3 * 450, 320 + (i % 3) * 115, 400,
					100);
			baoshi[i].addButtonListener(new GameButtonListener() {
				@Override
				public boolean buttonTouchUp(GameButton btn) {
					// Slots react only when the focused pen has a sheep.
					if (have(getFocus())) {
						// stonekong holds how many leading slots are unlocked, so any tag at or
						// above it is a locked slot.
						if (btn.getTag() >= Sheep_Data.stonekong[getFocus()]) {
							// 不能用
							int need = btn.getTag() - Sheep_Data.stonekong[getFocus()] + 1;
							if (MainData.lock_key.higherOrEqualThan(need)) {
								MainData.lock_key.changeValue(-need);
								// Raising the open count by need makes the tapped slot usable, so
								// the code continues straight to stone selection.
								Sheep_Data.stonekong[getFocus()] += need;
								Toas.show("插槽已解锁");
								if (have(getFocus())) {
									chooseStone_ChaCao = btn.getTag();
									chooseStone_Sheep = getFocus();
									logFocus = getFocus();
									mc.adjust.process_set(Adjust.CHOOSESTONE);
								}
							} else {
								// When several slots are missing and there are too few keys, the
								// player is told to unlock earlier slots instead of being offered
								// the shop.
								if (need > 1) {
									GameDialog.getInstance().say("请先解锁前面的插槽");
								} else {
									GameDialog.getInstance().ask(
											"解锁需要宝石插槽" + need + "个,当前拥有"
													+ MainData.lock_key.getValue()
													+ "个。插槽不足，是否前往商城购买?",
											new Runnable() {
												@Override
												public void run() {
													Shop.setFocus(14);
													mc.otherFrom(6);
												}
											}, null);
								}
							}
						} else {
							// 可以用
							if (have(getFocus())) {
								chooseStone_ChaCao = btn.getTag();
								chooseStone_Sheep = getFocus();
								logFocus = getFocus();
								// Records the sheep, the slot and the focus before switching
								// process, so the chooser and the later re-Init can see them.
								mc.adjust.process_set(Adjust.CHOOSESTONE);
							}
						}
					}
					return false;
				}

				@Override
				public boolean buttonTouchMove(GameButton btn) {
					return false;
				}

				@Override
				public boolean buttonTouchDown(GameButton btn) {
					return false;
				}
			});
		}

		fanhui = GameButton.createWithDefault(888, 642);
		fanhui.addSubImage("/d2.png");
		fanhui.addButtonListener(new GameButtonListener() {
			@Override
			public boolean buttonTouchUp(GameButton btn) {
				// Back steps out one level. From OUT it leaves the screen; first-level prompts
				// return to OUT; prompts reached while choosing return to CHOOSESTONE.
				switch (State) {
				case OUT:
					mc.adjust.process_set(Adjust.OUTER);
					break;
				case CHOOSESTONE:
				case GOBUY:
				case NODAOJU:
				case JIESUO:
				case NOYUAN:
					State = OUT;
					break;
				case TISHI:
				case NOSTONE:
				case ISTIHUAN:
					State = CHOOSESTONE;
					break;
				}
				return false;
			}

			@Override
			public boolean buttonTouchMove(GameButton btn) {
				return false;
			}

			@Override
			public boolean buttonTouchDown(GameButton btn) {
				return false;
			}
		});

		buy = GameButton.createWithDefault(100, 642);
		buy.addSubImage("/f46.png");
		buy.addButtonListener(new GameButtonListener() {
			@Override
			public boolean buttonTouchUp(GameButton btn) {
				// Returns true only when it consumed the touch by opening the buy dialog for an
				// empty pen.
				if (have(getFocus())) {
					return false;
				} else {
					showDialogForBuySheep();
					return true;
				}
			}

			@Override
			public boolean buttonTouchMove(GameButton btn) {
				return false;
			}

			@Override
			public boolean buttonTouchDown(GameButton btn) {
				return false;
			}
		});
		// This runs after every button exists, because the buy dialog is reopened here after a
		// charge jump.
		if (showDialog) {
			showDialog = false;
			resetFocusToLog();
			showDialogForBuySheep();
		}
	}

	@Override
	public void Draw(Graphics g) {
		// Logic runs once per frame from Draw.
		Logic();
		super.Draw(g);

		Tools.fillRect(g, 183, 321, 1085, 650, 0xFF160300, 180);
		if (have(getFocus())) {
			// 有羊
			Font f = g.getFont();
			for (int i = 0; i < baoshi.length; i++) {
				baoshi[i].Draw(g);
				g.setColor(0xFFFFFF);
				// 已放入的宝石
				if (getNameByIndex(Sheep_Data.isused_stone[getFocus()][i]) == "") {
					// 如果没有宝石
					if (i >= Sheep_Data.stonekong[getFocus()]) {
						g.drawImage(lock, baoshi[i].getPosX() + 15, baoshi[i].getPosY() + 5, 0);
						g.drawString("该插槽需要解锁。", baoshi[i].getPosX() + 100, baoshi[i].getPosY() + 20, 0);
					} else
						g.drawString("点击插槽放入宝石", baoshi[i].getPosX() + 100, baoshi[i].getPosY() + 20, 0);
				}
				// For an empty slot the name and effect are empty strings, which leaves the prompt
				// above visible.
				Tools.drawString(g, getNameByIndex(Sheep_Data.isused_stone[getFocus()][i]), baoshi[i].getPosX() + 100,
						baoshi[i].getPosY() + 20, 0, 24, 0xFFFFFF);
				Tools.drawString(g, getEffectByIndex(Sheep_Data.isused_stone[getFocus()][i]), baoshi[i].getPosX() + 100,
						baoshi[i].getPosY() + 45, 0, 24, 0xFFFFFF);
				drawIcon(g, Sheep_Data.isused_stone[getFocus()][i], i);
				g.setFont(f);
			}
		} else {
			fillRect(g);
		}
		// The buy button appears only for an empty pen, matching its listener.
		if (!have(getFocus()))
			buy.Draw(g);
		fanhui.Draw(g);
		Tools.drawImage(g, bmp_chaCao, 0, 0);
		num.draw(g, 100, 30, MainData.lock_key.getValue(), 20);
	}

	// 根据Sheep_Data.isused_stone里的数字得到宝石名称
	private String getNameByIndex(int index) {
		// Ids 1-6 are the ordinary stones and 7-12 the perfect ones of the same six kinds; any
		// other id gives an empty name.
		String name = "";
		switch (index) {
		case 1:
			name = "普通攻击石";
			break;
		case 2:
			name = "普通防御石";
			break;
		case 3:
			name = "普通幸运石";
			break;
		case 4:
			name = "普通生命石";
			break;
		case 5:
			name = "普通建造石";
			break;
		case 6:
			name = "普通采集石";
			break;
		case 7:
			name = "完美攻击石";
			break;
		case 8:
			name = "完美防御石";
			break;
		case 9:
			name = "完美幸运石";
			break;
		case 10:
			name = "完美生命石";
			break;
		case 11:
			name = "完美建造石";
			break;
		case 12:
			name = "完美采集石";
			break;
		}
		return name;
	}

	private String getEffectByIndex(int index) {
		// Ordinary stones give +20 and perfect ones +50 to the same stat; unknown ids give an
		// empty string.
		String effect = "";
		switch (index) {
		case 1:
			effect = "攻击力+20";
			break;
		case 2:
			effect = "防御力+20";
			break;
		case 3:
			effect = "幸运值+20";
			break;
		case 4:
			effect = "生命值+20";
			break;
		case 5:
			effect = "建造速度+20";
			break;
		case 6:
			effect = "采集速度+20";
			break;
		case 7:
			effect = "攻击力+50";
			break;
		case 8:
			effect = "防御力+50";
			break;
		case 9:
			effect = "幸运值+50";
			break;
		case 10:
			effect = "生命值+50";
			break;
		case 11:
			effect = "建造速度+50";
			break;
		case 12:
			effect = "采集速度+50";
			break;

		}
		return effect;

	}

	/**
	 * Draws the icon for stone id index in slot i. Ids outside 1..12, including 0 for an empty
	 * slot, draw nothing, which also keeps stone[index - 1] in range.
	 */
	public void drawIcon(Graphics g, int index, int i) {
		switch (index) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
			g.drawImage(stone[index - 1], baoshi[i].getPosX() + 10, baoshi[i].getPosY() + 5, 0);
			break;

		}
	}

	@Override
	public void Logic() {
		super.Logic();

	}

	@Override
	public void Free() {
		// The bitmap is recycled and nulled so a second Free skips it. num is nulled, so Init must
		// run again before Draw.
		super.Free();
		for (int i = 0; i < baoshi.length; i++)
			baoshi[i].free();
		fanhui.free();
		buy.free();

		if (null != bmp_chaCao) {
			bmp_chaCao.recycle();
			bmp_chaCao = null;
		}

		num.free();
		num = null;
	}

	/**
	 * Single-argument key input is ignored; input goes through KeyCode(int, int).
	 */
	@Override
	public void KeyCode(int keycode) {
	}

	/**
	 * Keycodes follow Android's: 4 is back and 23 is D-pad centre. Each state reacts only to these
	 * keys, so any other key leaves State unchanged. button_y is compared against the
	 * unlocked-slot count.
	 */
	public void KeyCode(int keycode, int button_y) {

		switch (State) {
		case OUT:
			switch (keycode) {
			case 4:
				mc.adjust.process_set(Adjust.OUTER);
				break;
			case 23:
				if (have(getFocus())) {
					// 有羊
					if (button_y < Sheep_Data.stonekong[getFocus()])
						State = CHOOSESTONE;
					else
						State = JIESUO;
				} else {
					// An empty pen other than the first counts as locked until LevelPass reaches
					// 4; otherwise the player is offered a sheep to buy.
					if (MainData.LevelPass.getValue() < 4 && getFocus() != 0)
						State = WEIJIESUO;
					else
						State = GOBUY;
				}
				break;
			}
			break;
		case NOSTONE:
			switch (keycode) {
			case 4:
				State = CHOOSESTONE;
				break;
			case 23:
				mc.otherFrom(6);
				State = CHOOSESTONE;
				break;
			}
			break;
		case JIESUO:
			switch (keycode) {
			case 4:
				State = OUT;
				break;
			case 23:
				// Needs at least one lock key. The changes are queued through the saveData calls,
				// and then start() is called.
				if (MainData.lock_key.getValue() > 0) {
					mc.saveData.saveShopData(6, -1, 0);
					mc.saveData.savePlayerData(getFocus(),
							4, 1, 0);
					mc.saveData.start();
					State = JIESUOCHENGGONG;
				} else
					State = NODAOJU;
				break;
			}
			break;
		case JIESUOCHENGGONG:
			switch (keycode) {
			case 23:
				State = OUT;
				break;
			}
			break;
		case NODAOJU:
			switch (keycode) {
			case 4:
				State = OUT;
				break;
			case 23:
				mc.otherFrom(6);
				State = OUT;
				Shop.setFocus(0);
				break;
			}
			break;
		case TISHI:
			switch (keycode) {
			case 4:
				State = CHOOSESTONE;
				break;
			case 23:
				State = OUT;
				break;
			}
			break;
		case ISTIHUAN:
			switch (keycode) {
			case 4:
				State = CHOOSESTONE;
				break;
			case 23:
				State = TIHUANSUCCESS;
				break;
			}
			break;
		case TIHUANSUCCESS:
			switch (keycode) {
			case 23:
				State = OUT;
				break;
			}
			break;

		case GOBUY:
			if (keycode == 23) {
				// Buying a sheep requires at least 100 yuanbao.
				if (MainData.yuanbao.getValue() >= 100) {
					mc.saveData.savePlayerData(getFocus(),
							0, 0, 1);
					mc.saveData.start();
					State = OUT;
				} else {
					State = NOYUAN;
				}
			}
			if (keycode == 4) {
				State = OUT;
			}
			break;
		case NOYUAN:
			if (keycode == 23) {
				State = OUT;
				mc.otherFrom(12);
			}
			if (keycode == 4) {
				State = OUT;
			}
			break;
		case WEIJIESUO:
			if (keycode == 23) {
				State = OUT;
			}
			break;

		}

	}

	/**
	 * These are instance fields, but because they are final with constant initializers they are
	 * valid switch case labels.
	 */
	public final int OUT = 0;
	public final int CHOOSESTONE = 1;// 选择宝石
	public final int JIESUO = 2; // 解锁插槽
	public final int JIESUOCHENGGONG = 3; // 解锁成功
	public final int NODAOJU = 4; // 没有解锁道具
	public final int TISHI = 5; // 提示
	public final int XQSUCCESS = 6; // 镶嵌宝石成功
	public final int NOSTONE = 7; // 没有宝石
	public final int ISTIHUAN = 8; // 是否替换
	public final int TIHUANSUCCESS = 9; // 替换成功
	public final int GOBUY = 10; // 没有羊时，提示购买
	public final int NOYUAN = 11; // 元宝不足
	public final int WEIJIESUO = 12; // 羊圈未解锁

	@Override
	public void onSheepFocusChanged(int index) {

	}

	/**
	 * Static so the chosen sheep and slot stay readable after process_set switches away from this
	 * instance.
	 */
	public static int chooseStone_Sheep = 0;
	public static int chooseStone_ChaCao = 0;

	public int[][] buy_st = { { 7, 8, 9, 10, 11, 12 },
			{ 13, 14, 15, 16, 17, 18 } };

	@Override
	public void goBack() {

	}

	@Override
	public void onJumpToCharge() {
		// Only sets a flag; Init opens the buy dialog when this screen is built again.
		showDialog = true;
	}
}
