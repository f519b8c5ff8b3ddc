/*
 * Runs the screen where the player strengthens the sheep focused in the inherited SheepList, or
 * buys it when it isn't owned. Init loads images and builds two arrow hit areas, a strengthen
 * button and a back button, and every handler ends in buttonQiangHua or a State change, so State
 * decides what a press does. Draw runs Logic, paints the list, then either the current and
 * next-level stat columns for an owned sheep or its name and ownership text, then the orb count
 * and buttons. Free recycles the buy bitmap and detaches the buttons from TouchDispatcher. The
 * static showDialog flag, set by onJumpToCharge, makes the next Init open the buy dialog.
 */
package Interface;

import Body.GameButton;
import Body.GameButtonListener;
import Body.GameDialog;
import Body.GameDrawInterface;
import Body.TouchDispatcher;

import Data.MainData;
import Data.Sheep_Data;

import DalroVel.DrawK;
import DalroVel.DrawNumber;
import DalroVel.ImageCreat;
import DalroVel.Tool;
import DalroVel.Tools;

import android.graphics.Bitmap;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ResManager;

import main.MainCanvas;
import main.MainMIDlet;

import mm.qmxy.net.GameData;
import mm.qmxy.net.PayListener;

import module.SheepList;

import scene.DCharacter;

public class A_Trainning extends SheepList {

	// State
	public int State;
	public final int OUT = 0;
	public final int QUEDINGQIANGHUA = 1;
	public final int QIANGHUASUCCESS = 2;
	public final int NODAOJU = 3;
	public final int MAX = 4;
	public final int GOBUY = 5;
	public final int NOYUAN = 6;
	public final int WEIJIESUO = 7;
	/**
	 * Static so it outlives this object: Adjust builds a fresh A_Trainning on every switch to this
	 * screen, and Init clears the flag before opening the buy dialog so it fires once.
	 */
	public static boolean showDialog = false;

	/**
	 * Indexed by getFocus() in the confirm dialog, so focus indices must stay below 5 here.
	 */
	public String str_trainning[] = { "羊咩咩", "羊咪咪", "羊嘟嘟", "羊帅帅", "羊酷酷" };
	public Bitmap bmp_buy;

	// GUI资源
	public Image qianghuaqian, qianghuahou, qianghuacishu, bj1, qianghua_light;
	public GameButton fanhui, qianghua;
	public GameButton[] qianghuaJianTou;
	private DCharacter dc_effect;
	public Image number;// 数字图片
	public Image X;// 神秘的X
	public Image qianhuabaozhu; // 强化宝珠
	public DrawK dk;

	// 羊属性图片
	public Image gongjili; // 攻击力
	public Image fangyuli; // 防御力
	public Image xingyunzhi; // 幸运值
	public Image shengmingzhi; // 生命值
	public Image caijisudu; // 采集速度
	public Image jianzaosudu; // 建造速度
	public Image img_num;

	// 属性行间距
	int rowSpacing = 43;

	public DCharacter jiantou;

	public DCharacter levelUp;

	public A_Trainning(MainCanvas mc) {
		super(mc);
	}

	public void Init() {
		super.Init();
		setTitle("b19.png");
		addSheepTouchListener();
		// Puts the player on sheep 0 and calls TrueAttribute, the same pair onSheepFocusChanged
		// runs, so the stat numbers in Draw have values before any focus change.
		mc.gamebody.player.setState(0);
		mc.gamebody.player.TrueAttribute();
		levelUp = new DCharacter(ResManager.getDAnimat("/level_up.role", 0));
		dk = new DrawK();
		bj1 = ImageCreat.createImage("/m48.png");
		qianhuabaozhu = ImageCreat.createImage("/qinglongbaozhu.png");
		number = ImageCreat.createImage("/s2.png");
		X = ImageCreat.createImage("/m78.png");
		qianghuaqian = ImageCreat.createImage("/p39.png");
		qianghuahou = ImageCreat.createImage("/p40.png");
		qianghuacishu = ImageCreat.createImage("/p38.png");
		gongjili = ImageCreat.createImage("/p6.png");
		fangyuli = ImageCreat.createImage("/p7.png");
		xingyunzhi = ImageCreat.createImage("/p10.png");
		shengmingzhi = ImageCreat.createImage("/p8.png");
		caijisudu = ImageCreat.createImage("/p9.png");
		jianzaosudu = ImageCreat.createImage("/p11.png");
		bmp_buy = Tools.creatBitmap("f46.png");
		img_num = ImageCreat.createImage("/s3.png");
		jiantou = new DCharacter(ResManager.getDAnimat("/chubingjiantou.role", 0));
		jiantou.setDire((byte) 3);
		dc_effect = new DCharacter("/star6.role");

		// Two 100x100 hit areas at (550,385) and (550,525), the spots where Draw paints jiantou;
		// both only call buttonQiangHua and return false.
		qianghuaJianTou = new GameButton[2];
		qianghuaJianTou[0] = GameButton.createWithBounds(550, 385, 100, 100);
		qianghuaJianTou[1] = GameButton.createWithBounds(550, 525, 100, 100);

		qianghuaJianTou[0].addButtonListener(new GameButtonListener() {

			@Override
			public boolean buttonTouchUp(GameButton gameButton) {
				buttonQiangHua();
				return false;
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

		qianghuaJianTou[1].addButtonListener(new GameButtonListener() {

			@Override
			public boolean buttonTouchUp(GameButton gameButton) {
				buttonQiangHua();
				return false;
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

		Image tmp = ImageCreat.createImage("/d16.png");
		qianghua_light = ImageCreat.createImage("/dd16.png");
		// The box starts half an image left and up of (550,660) and is twice the image size; with
		// a 100-pixel-wide image it spans x 500 to 700.
		qianghua = GameButton.createWithBounds(550 - tmp.getWidth() / 2, 660 - tmp.getHeight() / 2, tmp.getWidth() * 2,
				tmp.getHeight() * 2);
		qianghua.addSubImage(tmp);
		qianghua.addButtonListener(new GameButtonListener() {

			// An owned sheep goes through the strengthen flow; an unowned one opens the buy dialog
			// instead.
			public boolean buttonTouchUp(GameButton gameButton) {
				if (have(getFocus()))
					buttonQiangHua();
				else
					showDialogForBuySheep();

				return true;
			}

			public boolean buttonTouchMove(GameButton gameButton) {
				return false;
			}

			public boolean buttonTouchDown(GameButton gameButton) {
				return false;
			}

		});

		tmp = ImageCreat.createImage("/d2.png");
		fanhui = GameButton.createWithBounds(950 - tmp.getWidth() / 2, 660 - tmp.getHeight() / 2, tmp.getWidth() * 2,
				tmp.getHeight() * 2);
		fanhui.addSubImage(tmp);
		fanhui.addButtonListener(new GameButtonListener() {

			@Override
			public boolean buttonTouchUp(GameButton gameButton) {
				// In OUT the press leaves the area through Adjust.OUTER, which Adjust.process_set
				// hands to MainCanvas; the listed states fall back to OUT, while QIANGHUASUCCESS
				// and NODAOJU ignore the press.
				switch (State) {
				case OUT:
					mc.adjust.process_set(Adjust.OUTER);
					break;
				case QUEDINGQIANGHUA:
				case MAX:
				case GOBUY:
				case NOYUAN:
				case WEIJIESUO:
					State = OUT;
					break;
				default:
					break;
				}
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
		// Runs after the buttons exist so the dialog opens over a fully built screen; focus is
		// reset first via resetFocusToLog.
		if (showDialog) {
			showDialog = false;
			resetFocusToLog();
			showDialogForBuySheep();
		}
	}

	/**
	 * 强化按钮
	 */
	private void buttonQiangHua() {
		// Acts by State; from OUT, an owned sheep below level 5 gets a confirm dialog, and at
		// level 5 State becomes MAX so the next press only returns to OUT.
		switch (State) {
		case OUT:
			if (have(getFocus())) {
				if (Sheep_Data.Strengthen[getFocus()] < 5) {
					GameDialog.getInstance().show();
					GameDialog.getInstance().addDrawSomeThings(new GameDrawInterface() {
						@Override
						public void draw(Graphics g) {
							g.setFont(Font.getFont(0, 0, 30));
							g.setColor(0x592D0F);
							g.drawString("每强化一次提升角色所有属性20%！", 350, 210, 0);
							g.drawString("每次消耗：强化宝珠1个", 350, 260, 0);
							g.drawString("目标：" + str_trainning[getFocus()], 670, 260, 0);
							g.drawString("当前拥有：强化宝珠" + MainData.qianghuabaozhu.getValue() + "个", 350, 320,
									0);
							// Shows the level the press would reach, so a sheep at level 2 reads
							// 3/5.
							g.drawString("强化等级：" + (Sheep_Data.Strengthen[getFocus()] + 1) + "/5", 700, 320,
									0);
						}
					});
					GameDialog.getInstance().addQueDingListener(new GameButtonListener() {
						@Override
						public boolean buttonTouchUp(GameButton gameButton) {
							// Orbs are re-read at confirm time, not when the dialog opened. The
							// save calls are queued and started before Strengthen is raised
							// locally; player State is set to the focus before TrueAttribute so
							// the new level is applied to that sheep, and levelUp is rewound to
							// frame 0 for its animation.
							if (getBaoZhu() > 0) {
								mc.gamebody.player.State = getFocus();
								levelUp.isOver = true;
								levelUp.frame = 0;
								mc.saveData.saveShopData(3, -1, 0);
								mc.saveData.savePlayerData(getFocus(), 2, 1, 0);
								mc.saveData.start();
								Sheep_Data.Strengthen[getFocus()]++;
								mc.gamebody.player.TrueAttribute();
								GameDialog.getInstance().say("强化成功");
								mc.gamebody.player.State = getFocus();
							} else {
								// With no orbs State becomes NODAOJU, so the next strengthen press
								// sends the player to the shop.
								State = NODAOJU;
								if (GameDialog.getInstance().isShow()) {
									GameDialog.getInstance().hide();
									return true;
								}
							}
							return false;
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
					GameDialog.getInstance().addFanHuiListener(new GameButtonListener() {

						@Override
						public boolean buttonTouchUp(GameButton gameButton) {
							// Cancelling always returns to OUT and hides the dialog if it is still
							// up.
							State = OUT;
							if (GameDialog.getInstance().isShow()) {
								GameDialog.getInstance().hide();
							}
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
				} else {
					State = MAX;
				}

			}
			break;
		case QUEDINGQIANGHUA:
			// Saves the same records as the dialog path but does not raise Strengthen here;
			// QIANGHUASUCCESS then reselects the sheep and recomputes attributes on the next
			// press.
			if (MainData.qianghuabaozhu.getValue() > 0) {
				mc.saveData.saveShopData(3, -1, 0);
				mc.saveData.savePlayerData(getFocus(), 2, 1, 0);
				mc.saveData.start();
				State = QIANGHUASUCCESS;
			} else {
				State = NODAOJU;
			}

			break;
		case QIANGHUASUCCESS:
			mc.gamebody.player.setState(getFocus());
			mc.gamebody.player.TrueAttribute();
			State = OUT;
			break;

		case NODAOJU:
			// Jumps to another screen, returns this one to OUT and preselects entry 30 in Shop.
			mc.otherFrom(6);
			State = OUT;
			Shop.setFocus(30);
			break;
		case MAX:
			State = OUT;
			break;

		case GOBUY:
			// Needs at least 100 yuanbao. The focus is copied into a final local so the
			// asynchronous success callback saves the sheep chosen at order time even if focus
			// moves; State returns to OUT at once, before the callback, and failure or cancel
			// change nothing.
			if (GameData.getYuanBao() >= 100) {
				final int sheepIndex = getFocus();
				MainMIDlet.getInstance().yuanBaoOrder(100, new PayListener() {

					@Override
					public void onSuccess(String result) {
						mc.saveData.savePlayerData(sheepIndex, 0, 0, 1);
						mc.saveData.start();
					}

					@Override
					public void onFailed(String result) {

					}

					@Override
					public void onCancel(String result) {
					}

				});
				State = OUT;
			} else {
				State = NOYUAN;
			}
			break;
		// Pressing strengthen here does nothing; only the back button leaves NOYUAN.
		case NOYUAN:
			break;
		case WEIJIESUO:
			State = OUT;
			break;
		}
	}

	/**
	 * The switch has no cases; the method only moves the player to the newly focused sheep and
	 * recomputes its attributes so Draw shows that sheep's stats.
	 */
	public void onSheepFocusChanged(int sheepIndex){
		switch (sheepIndex) {
		}
		mc.gamebody.player.State = sheepIndex;
		mc.gamebody.player.TrueAttribute();
	}

	/**
	 * Logic runs at the start of every frame so the list state is current before anything is
	 * painted.
	 */
	public void Draw(Graphics g) {
		// 逻辑
		Logic();
		// 绘制多羊列表
		super.Draw(g);
		//绘制强化等级
		drawQiangHuaDengJi(g);
		// 绘制
		Tool.Draw(g, bj1, 200, 330, 800, 300);// 中间的横木板
		// Labels are right-aligned at x 421 and numbers start at 425, one row per rowSpacing; the
		// first row is the strengthen level.
		if (have(getFocus())) {
			g.drawImage(qianghuacishu, 421, 345, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(gongjili, 421, 345 + rowSpacing * 1, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(fangyuli, 421, 345 + rowSpacing * 2, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(xingyunzhi, 421, 345 + rowSpacing * 3, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(shengmingzhi, 421, 345 + rowSpacing * 4, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(caijisudu, 421, 345 + rowSpacing * 5, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(jianzaosudu, 421, 345 + rowSpacing * 6, Graphics.TOP | Graphics.RIGHT);
			Tools.drawNum(g, img_num, Sheep_Data.Strengthen[getFocus()], 425, 345, 0);
			Tools.drawNum(g, img_num, mc.gamebody.player.ATK.getValue(), 425, 345 + rowSpacing * 1, 0);
			Tools.drawNum(g, img_num, mc.gamebody.player.DEF.getValue(), 425, 345 + rowSpacing * 2, 0);
			Tools.drawNum(g, img_num, mc.gamebody.player.Lucky.getValue(), 425, 345 + rowSpacing * 3, 0);
			Tools.drawNum(g, img_num, mc.gamebody.player.HP.getValue(), 425, 345 + rowSpacing * 4, 0);
			Tools.drawNum(g, img_num, mc.gamebody.player.CollectionSpeed.getValue(), 425, 345 + rowSpacing * 5, 0);
			Tools.drawNum(g, img_num, mc.gamebody.player.BuildSpeed.getValue(), 425, 345 + rowSpacing * 6, 0);
			// Below level 5 a second column at x 930/935 previews the next level: each stat plus
			// getNextQiangHua of its max or base value, and luck plus getLuckAdd; the arrows are
			// painted over the arrow hit areas.
			if (Sheep_Data.Strengthen[getFocus()] != 5) {
				g.drawImage(qianghuaqian, 210, 420, 0);
				g.drawImage(qianghuahou, 711, 420, 0);
				g.drawImage(qianghuacishu, 930, 345, Graphics.TOP | Graphics.RIGHT);
				g.drawImage(gongjili, 930, 345 + rowSpacing * 1, Graphics.TOP | Graphics.RIGHT);
				g.drawImage(fangyuli, 930, 345 + rowSpacing * 2, Graphics.TOP | Graphics.RIGHT);
				g.drawImage(xingyunzhi, 930, 345 + rowSpacing * 3, Graphics.TOP | Graphics.RIGHT);
				g.drawImage(shengmingzhi, 930, 345 + rowSpacing * 4, Graphics.TOP | Graphics.RIGHT);
				g.drawImage(caijisudu, 930, 345 + rowSpacing * 5, Graphics.TOP | Graphics.RIGHT);
				g.drawImage(jianzaosudu, 930, 345 + rowSpacing * 6, Graphics.TOP | Graphics.RIGHT);
				Tools.drawNum(g, img_num, Sheep_Data.Strengthen[getFocus()] + 1, 935, 345, 0);
				Tools.drawNum(g, img_num, mc.gamebody.player.ATK.getValue() + mc.gamebody.player.getNextQiangHua(mc.gamebody.player.ATK_Max.getValue()), 935, 345 + rowSpacing * 1, 0);
				Tools.drawNum(g, img_num, mc.gamebody.player.DEF.getValue() + mc.gamebody.player.getNextQiangHua(mc.gamebody.player.DEF_Max.getValue()), 935, 345 + rowSpacing * 2, 0);
				Tools.drawNum(g, img_num, mc.gamebody.player.Lucky.getValue() + mc.gamebody.player.getLuckAdd(), 935, 345 + rowSpacing * 3, 0);
				Tools.drawNum(g, img_num, mc.gamebody.player.HP.getValue() + mc.gamebody.player.getNextQiangHua(mc.gamebody.player.HP_Max.getValue()), 935, 345 + rowSpacing * 4, 0);
				Tools.drawNum(g, img_num, mc.gamebody.player.CollectionSpeed.getValue() + mc.gamebody.player.getNextQiangHua(mc.gamebody.player.collectionspeed), 935, 345 + rowSpacing * 5, 0);
				Tools.drawNum(g, img_num, mc.gamebody.player.BuildSpeed.getValue() + mc.gamebody.player.getNextQiangHua(mc.gamebody.player.buildspeed), 935, 345 + rowSpacing * 6, 0);
				jiantou.draw(g, 550, 385);
				jiantou.draw(g, 550, 525);
			}
		} else {
			// For an unowned sheep: its name bitmap, the unlock hint only while still locked, and
			// the ownership text in a 852x38 box.
			Tools.drawImage(g, bmp_sheepName[getFocus()], 214, 341, Graphics.TOP | Graphics.LEFT);
			if (!unLoched(getFocus()))
				Tools.drawString(g, str_unlock[getFocus()], 536, 359, 0xFFFFFF00, Graphics.TOP | Graphics.LEFT);
			Tools.drawString(g, str_have[getFocus()], 214, 398, 852, 38, 0xFFFFFF00, Graphics.BOTTOM | Graphics.LEFT, false, 0);
		}

		// 绘制强化宝珠资源条
		dk.drawLongBar(g, 10, 630, 620);
		g.drawImage(qianhuabaozhu, 50, 633, 0);
		g.drawImage(X, 135, 665, 0);
		DrawNumber.draw1(g, number, getBaoZhu(), 170, 656, 0, 0);

		// 绘制按钮
		fanhui.Draw(g);
		if (have(getFocus())) {
			qianghua.Draw(g);
			// Blinks the highlight: frameCount % 20 below 10 shows it for 10 frames out of every
			// 20.
			if (MainCanvas.frameCount % 20 < 10)
				g.drawImage(qianghua_light, qianghua.getVCenter() - qianghua_light.getWidth() / 2, qianghua.getHCenter() - qianghua_light.getHeight() / 2);
			dc_effect.draw(g, qianghua.getVCenter() - 40, qianghua.getHCenter() - 40);
		} else {
			// Unowned sheep show the buy image centred where the strengthen button would be, which
			// still takes the touch and opens the buy dialog.
			g.drawImage(bmp_buy, qianghua.getVCenter() - bmp_buy.getWidth() / 2, qianghua.getHCenter() - bmp_buy.getHeight() / 2);
		}
	}

	/**
	 * Reads the live count on each call, so the dialog check and the resource bar see current
	 * purchases.
	 */
	private int getBaoZhu() {
		return MainData.qianghuabaozhu.getValue();
	}

	public void Logic() {
		super.Logic();
	}

	public void KeyCode(int keyCode) {
	}

	/**
	 * bmp_buy is recycled, so Draw must not run after Free; fanhui and qianghua are removed from
	 * TouchDispatcher while the arrows are released through their own free().
	 */
	public void Free() {
		super.Free();
		bmp_buy.recycle();
		dc_effect = null;
		if (qianghua_light != null) {
			qianghua_light = null;
		}
		TouchDispatcher.getInstance().removeWithTouchInterface(fanhui);
		TouchDispatcher.getInstance().removeWithTouchInterface(qianghua);
		qianghuaJianTou[0].free();
		qianghuaJianTou[1].free();
	}

	public void setTitle(String title) {
		super.setTitle(title);
	}

	public void goBack() {
	}

	/**
	 * Only sets the flag; the buy dialog opens when Init next runs.
	 */
	public void onJumpToCharge() {
		showDialog = true;
	}

}
