/*
 * Shows and drives a 4-by-4 grid in which each row's level in Sheep_Data (Talent_Collection,
 * Talent_Attack, Talent_Defense, Talent_Player) decides which columns are open, and each column
 * costs the medal count in tianfu_xuqiu. Init loads images and builds the buttons. Draw paints the
 * grid with masks from each row's level onward. KeyCode handles key codes and the codes that the
 * touch listeners forward. The remaining medal count is computed from MainData.getYangZuShenShi()
 * minus chongdian for each row, not stored. Shortages open GameDialog purchase flows, and static
 * flags carry a pending dialog across the jump to process 7 so Init can reopen it.
 */
package Interface;

import Body.GameButton;
import Body.GameButtonListener;
import Body.GameDialog;
import Body.Talent;

import Data.MainData;
import Data.Sheep_Data;

import DalroVel.DrawK;
import DalroVel.DrawNumber;
import DalroVel.ImageCreat;
import DalroVel.ImageCut;
import DalroVel.Tool;
import DalroVel.Tools;

import iptv.xml.XmlPullParserException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.MainCanvas;
import main.MainMIDlet;

import mm.qmxy.net.PayListener;

import scene.DCharacter;

import xml.data.ShopItem;
import xml.data.XMLRead;

/**
 * 研究天赋
 */
public class A_Research {

	// 天赋树
	public Image tianfu;
	// 遮照
	public Image zhezhao;
	// 底板
	public Image bj1;
	// 底板2
	public Image board;
	// 底板3
	public Image board2;
	// 标签
	public Image[] biaoti;
	// 文字
	public Image[] wenzi;
	/**
	 * Paths for wenzi, loaded in this order; Draw uses indexes 0 to 3 as the row labels and
	 * indexes 4, 5, 6 and 10 inside the two overlay boxes.
	 */
	public String[] str_wenzi = { "/q0.png", "/q1.png", "/q2.png", "/q3.png",
			"/d1.png", "/d2.png", "/f6.png", "/f11.png", "/f12.png",
			"/f3.png", "/f13.png" };
	// 返回按钮
	public GameButton fanHui;
	// 描述
	public String[][] neirong = {
			{ "幸运之草：在采集过程中获得意外收获的几率提高",
					"百步穿狼：塔的攻击速度提高",
					"坚如磐石：塔的生命值增加",
					"防狼背心：提升主角的生命值" },
			{
					"维修工匠：塔的修理费用降低",
					"火力强化：塔的攻击力增加",
					"自我再生：防御塔生命值降低至50%以下时每3秒回复1%的生命。",
					"训练有素：提升主角的攻击力和防御力" },
			{
					"快速采集：主角的采集速度提高",
					"超级强化：塔的建造费用降低",
					"固若金汤：塔的生命值大幅增加",
					"快速聚气：缩短主角主动技能的冷却时间" },
			{
					"建造大师：主角的建造速度提高",
					"火力全开：塔的攻击力大副增加",
					"意外惊喜：当防御塔被毁后，对周围2格内敌人造成大量伤害。",
					"灰狼克星：提升主角攻击力并且提高所有技能的伤害（包括付费技能）" } };
	// 坐标
	private final int 横间隔 = 160;
	/**
	 * Column i sits at 起始X + i*横间隔 and row j at 起始Y + j*纵间隔, so cell (2,1) is at (820, 230); Draw
	 * also writes 500 and 120 literally for masks and the marker, so changing these constants
	 * alone moves the buttons but not every layer.
	 */
	private final int 纵间隔 = 110;
	private final int 起始X = 500;
	private final int 起始Y = 120;

	// 技能树
	public GameButton[][] skillIcons;
	// 每级天赋需要的点数
	public int[][] tianfu_xuqiu = { { 1, 3, 4, 6 }, { 1, 3, 4, 6 },
			{ 1, 3, 4, 6 }, { 1, 3, 4, 6 } };

	// 点数图片，从m32开始
	public Image[] dianshu;
	// 数字图片
	public Image number;

	/**
	 * Focus cell: button_x is the column and button_y the row, both kept within 0..3 by KeyCode;
	 * they also index neirong as [column][row].
	 */
	public int button_x;
	public int button_y;

	public Image tx;

	public MainCanvas mc;

	// 洗点按钮
	public GameButton xiDian;

	// 箭头
	public Image jiantou;

	/**
	 * 判断是否还有可以点出的天赋点
	 */
	public boolean NoTalent;

	/**
	 * Animated marker drawn over the focused cell.
	 */
	public DCharacter jiaodian;

	public DrawK dk;

	/**
	 * Only stores the canvas; Init must run before Draw, because every image and button is created
	 * there.
	 */
	public A_Research(MainCanvas mainCanvas) {
		this.mc = mainCanvas;
	}

	public void Init() {

		dk = new DrawK();

		Image tmp = ImageCreat.createImage("/d13.png");

		// The touch area is twice the image height, starting half an image above y = 660, so it
		// extends past the picture.
		xiDian = GameButton.createWithBounds(160, 660 - tmp.getHeight() / 2,
				tmp.getWidth(), tmp.getHeight() * 2);
		xiDian.addSubImage(tmp);

		tmp = ImageCreat.createImage("/d2.png");

		// The hit area is twice the image size in both directions, shifted by half an image from
		// (950, 660).
		fanHui = GameButton.createWithBounds(950 - tmp.getWidth() / 2, 660
				- tmp.getHeight() / 2, tmp.getWidth() * 2, tmp.getHeight() * 2);
		fanHui.addSubImage(tmp);

		// tianfu must be loaded before addButtonTouchListener, which sizes each grid button as a
		// quarter of this image.
		tianfu = ImageCreat.createImage("/tianfu.png");
		zhezhao = ImageCreat.createImage("/zhezhao.png");
		bj1 = ImageCreat.createImage("/m48.png");
		board = ImageCreat.createImage("/m24.png");
		board2 = ImageCreat.createImage("/m38.png");
		jiaodian = new DCharacter("/m39.role");

		number = ImageCreat.createImage("/s2.png");

		jiantou = ImageCreat.createImage("/m37.png");

		biaoti = new Image[2];
		biaoti[0] = ImageCreat.createImage("/b11.png");
		biaoti[1] = ImageCreat.createImage("/b15.png");

		wenzi = new Image[str_wenzi.length];
		for (int i = 0; i < wenzi.length; i++) {
			wenzi[i] = ImageCreat.createImage(str_wenzi[i]);
		}

		dianshu = new Image[4];
		for (int i = 0; i < dianshu.length; i++) {
			// Loads m32 to m35; Draw picks the entry equal to a row's level, so only levels 0 to 3
			// get a cost badge.
			dianshu[i] = ImageCreat.createImage("/m" + (32 + i) + ".png");
		}

		tx = ImageCreat.createImage("/m36.png");
		addButtonTouchListener();

		// Restores a dialog left pending when a payment failure jumped to process 7. With
		// buyJiangZhang, the saved cursor is restored first, because drawNoTalent reads button_x
		// and button_y for the cost; otherwise the reset dialog is reopened.
		if (A_Research.showDialog) {
			A_Research.showDialog = false;
			if (A_Research.buyJiangZhang) {
				A_Research.buyJiangZhang = false;
				button_x = logX;
				button_y = logY;
				logY = 0;
				logX = 0;
				drawNoTalent();
			} else {
				A_Research.showDialog = false;
				drawShifuXiDian();
			}
		}

	}

	public void addButtonTouchListener() {

		fanHui.addButtonListener(new GameButtonListener() {

			@Override
			public boolean buttonTouchUp(GameButton button) {

				// Back goes through KeyCode, so an open overlay is closed first instead of leaving
				// the screen.
				KeyCode(4);
				return false;
			}

			@Override
			public boolean buttonTouchMove(GameButton button) {

				return false;
			}

			@Override
			public boolean buttonTouchDown(GameButton button) {

				return false;
			}
		});

		xiDian.addButtonListener(new GameButtonListener() {

			@Override
			public boolean buttonTouchUp(GameButton button) {

				// Goes through KeyCode, which ignores code 7 while either overlay flag is set.
				KeyCode(7);
				return true;
			}

			@Override
			public boolean buttonTouchMove(GameButton button) {

				return false;
			}

			@Override
			public boolean buttonTouchDown(GameButton button) {

				return false;
			}
		});

		skillIcons = new GameButton[4][4];

		// Each grid button is a quarter of the sheet in each direction, matching the 4x4 cells
		// that Draw cuts.
		int tmpW = tianfu.getWidth() / skillIcons.length;
		int tmpH = tianfu.getHeight() / skillIcons[0].length;

		for (int i = 0; i < skillIcons.length; i++) {
			for (int j = 0; j < skillIcons[i].length; j++) {
				// Final copies so that each listener keeps its own column and row.
				final int ii = i, jj = j;
				skillIcons[i][j] = GameButton.createWithBounds(i * 横间隔 + 起始X, j
						* 纵间隔 + 起始Y, tmpW, tmpH);

				skillIcons[i][j].addButtonListener(new GameButtonListener() {

					@Override
					public boolean buttonTouchUp(GameButton button) {

						int value = 0;
						System.out.println("ii=" + ii + "                  jj="
								+ jj);
						// Row jj selects which Sheep_Data level governs this cell.
						switch (jj) {
						case 0:
							value = Sheep_Data.Talent_Collection;
							break;
						case 1:
							value = Sheep_Data.Talent_Attack;
							break;
						case 2:
							value = Sheep_Data.Talent_Defense;
							break;
						case 3:
							value = Sheep_Data.Talent_Player;
							break;
						default:
							break;
						}

						// Only learned cells and the next one (column equal to the level) respond.
						// With Talent_Attack = 1, cells (0,1) and (1,1) react and (2,1) is
						// ignored. A second tap on the already focused cell sends confirm (23), so
						// the first tap only moves focus.
						if (ii <= value) {

							if (button_x == ii && button_y == jj) {
								KeyCode(23);
							}
							button_x = ii;
							button_y = jj;
						}
						return false;
					}

					@Override
					public boolean buttonTouchMove(GameButton button) {

						return false;
					}

					@Override
					public boolean buttonTouchDown(GameButton button) {

						return false;
					}
				});
			}
		}

	}

	/**
	 * Paints from back to front every frame: background, row labels, description, tiles, arrows,
	 * masks, cost badges, marker, medal count, then whichever overlay flag is set. It only reads
	 * state.
	 */
	public void Draw(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, mc.getWidth(), mc.getHeight());
		dk.drawBackGround(g);
		g.drawImage(biaoti[0], 482, 27, 0);
		g.drawImage(biaoti[1], 616, 27, 0);

		for (int i = 0; i < 4; i++) {
			g.drawImage(board2, 200, 130 + i * 110, 0);
			g.drawImage(wenzi[i], 254, 142 + i * 110, 0);
		}
		Tool.Draw(g, bj1, 260, 550, 702, 20);
		Tools.noClip(g);
		dk.drawLongBar(g, 10, 640, 620);
		fanHui.Draw(g);
		xiDian.Draw(g);

		g.setColor(0x592d0f);
		g.setFont(Font.getFont(0, 0, 24));
		// Text for the focused cell, wrapped inside the box drawn just above.
		Tools.drawString(
				g,
				neirong[button_x][button_y],
				300,
				550,
				680,
				35,
				0x592d0f, 40,
				false, 0);

		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				// The cell arguments j and 3 - i pick the tile from tianfu's 4x4 sheet, so screen
				// column 0 takes index 3.
				ImageCut.Cut(g, tianfu, 起始X + 横间隔 * i, 起始Y + 纵间隔 * j, 4, 4,
						j, 3 - i);

				g.setColor(0xff00ff);
			}
		}

		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 4; j++) {
				// Three arrows per row, placed in the gaps between the four columns.
				g.drawImage(jiantou, 592 + i * 横间隔, 125 + j * 纵间隔, 0);
			}
		}

		// Each row masks columns 3 down to its level. Level 1 draws three masks over columns 3, 2
		// and 1, level 0 covers all four, and level 4 draws none.
		for (int i = 0; i < (3 - Sheep_Data.Talent_Collection) + 1; i++) {
			g.drawImage(zhezhao, 500 + (3 - i) * 横间隔, 120, 0);
		}

		for (int i = 0; i < (3 - Sheep_Data.Talent_Attack) + 1; i++) {
			g.drawImage(zhezhao, 500 + (3 - i) * 横间隔, 230, 0);
		}

		for (int i = 0; i < (3 - Sheep_Data.Talent_Defense) + 1; i++) {
			g.drawImage(zhezhao, 500 + (3 - i) * 横间隔, 340, 0);
		}
		for (int i = 0; i < (3 - Sheep_Data.Talent_Player) + 1; i++) {
			g.drawImage(zhezhao, 500 + (3 - i) * 横间隔, 450, 0);
		}

		// The badge sits on the next column to learn: x = 1007 - (3 - level)*160, so level 1 gives
		// 687, which is column 1 at 660 plus 27. A row at level 4 gets no badge, which also keeps
		// the index inside dianshu.
		if (Sheep_Data.Talent_Collection < dianshu.length) {
			g.drawImage(dianshu[Sheep_Data.Talent_Collection], 1007
					- (3 - Sheep_Data.Talent_Collection) * 横间隔, 178, 0);
		}
		if (Sheep_Data.Talent_Attack < dianshu.length) {
			g.drawImage(dianshu[Sheep_Data.Talent_Attack], 1007
					- (3 - Sheep_Data.Talent_Attack) * 横间隔, 288, 0);
		}
		if (Sheep_Data.Talent_Defense < dianshu.length) {
			g.drawImage(dianshu[Sheep_Data.Talent_Defense], 1007
					- (3 - Sheep_Data.Talent_Defense) * 横间隔, 398, 0);
		}
		if (Sheep_Data.Talent_Player < dianshu.length) {
			g.drawImage(dianshu[Sheep_Data.Talent_Player], 1007
					- (3 - Sheep_Data.Talent_Player) * 横间隔, 508, 0);
		}

		// Marker is drawn 7 pixels left of and 5 pixels above the focused cell's origin.
		jiaodian.draw(g, button_x * 横间隔 + 500 - 7, button_y * 纵间隔 + 120 - 5);

		g.drawImage(tx, 734, 658, 0);
		g.noClip();

		// Medals still free to spend, recomputed each frame by getShengYU.
		DrawNumber.draw1(g, number, getShengYU(), 800, 668, 0, 0);

		Tools.drawString(g, "当前奖章数", 510, 655, 0x592d0f, 40, true, 0xa6d2f0);

		// Overlays are drawn last so they cover the grid; KeyCode tests the same flags before any
		// navigation.
		if (NoTalent) {
			Tool.Draw(g, bj1, 114, 150, 310, 140);
			g.setFont(Font.getFont(0, 0, 24));
			g.setColor(0x592d0f);
			g.drawString("研究点数不足无法习得技能",
					(mc.getWidth() - MainMIDlet.FONT_SMALL
							.stringWidth("研究点数不足无法习得技能")) / 2, 210, 0);

			g.drawImage(board, 240, 260, 0);
			g.drawImage(wenzi[4], 260, 265, 0);
			g.drawImage(wenzi[6], 306, 265, 0);
			g.drawImage(wenzi[5], 329, 265, 0);
		}

		if (shifuXiDian) {
			Tool.Draw(g, bj1, 114, 145, 310, 70);
			g.drawImage(board, 140, 260, 0);
			g.drawImage(board, 340, 260, 0);
			g.drawImage(wenzi[5], 160, 265, 0);
			g.drawImage(wenzi[6], 206, 265, 0);
			g.drawImage(wenzi[5], 229, 265, 0);
			g.drawImage(wenzi[4], 360, 265, 0);
			g.drawImage(wenzi[6], 406, 265, 0);
			g.drawImage(wenzi[10], 429, 265, 0);
			g.drawString("需要消耗1个重置药水",
					(mc.getWidth() - MainMIDlet.FONT_SMALL
							.stringWidth("需要消耗1个重置药水")) / 2, 180, 0);

			// The line depends on the live potion count, so it updates without reopening the
			// overlay.
			if (MainData.chongzhiyaoshui.getValue() == 0) {
				g.drawString("您当前重置药水不足，是否到前往商城购买?", (mc.getWidth() - MainMIDlet.FONT_SMALL
						.stringWidth("您当前重置药水不足，是否到前往商城购买。"))
						/ 2, 210, 0);
			} else {
				g.drawString(
						"当前重置药水数量 ："
								+ MainData.chongzhiyaoshui.getValue(),
						(mc.getWidth() - MainMIDlet.FONT_SMALL
								.stringWidth("当前重置药水数量 ：")) / 2, 210, 0);
			}
			g.setFont(Font.getFont(0, 0, 24));
			g.setColor(0x592d0f);
		}
	}

	/**
	 * 计算剩余的天赋点
	 */

	public int getShengYU() {// 剩余

		// Example: 10 medals with levels 2, 1, 0, 0 leaves 10 - (1+3) - 1 = 5. The result is not
		// clamped, so a base below the spent total gives a negative number.
		return MainData.getYangZuShenShi()
				- chongdian(0, Sheep_Data.Talent_Collection)
				- chongdian(1, Sheep_Data.Talent_Attack)
				- chongdian(2, Sheep_Data.Talent_Defense)
				- chongdian(3, Sheep_Data.Talent_Player);
	}

	/**
	 * These are static so they outlive this object across the switch to process 7. The payment
	 * failure callbacks set them and Init consumes them; logX and logY hold the focus cell for a
	 * medal purchase.
	 */
	public static boolean showDialog = false;
	public static boolean buyJiangZhang = false;
	public static int logX = 0;
	public static int logY = 0;

	/**
	 * 洗天赋点
	 */
	public boolean shifuXiDian;

	/**
	 * Checks the reset overlay (shifuXiDian) first, then NoTalent; only with neither set do codes
	 * act: 4 back, 7 reset, 19 up, 20 down, 21 left, 22 right, 23 confirm.
	 */
	public void KeyCode(int keycode) {

		if (shifuXiDian) {

			if (keycode == 23) {

				// Zeroes all four levels, then writes through mc.saveData with start() after the
				// five save calls. This is the same sequence as do_洗点, except that this branch
				// does not replace mc.talent.
				if (MainData.chongzhiyaoshui.getValue() >= 1) {
					Sheep_Data.Talent_Collection = 0;
					Sheep_Data.Talent_Attack = 0;
					Sheep_Data.Talent_Defense = 0;
					Sheep_Data.Talent_Player = 0;
					mc.saveData.saveShopData(5, -1, 0);
					mc.saveData.saveTalent(0, 0, 1);
					mc.saveData.saveTalent(1, 0, 1);
					mc.saveData.saveTalent(2, 0, 1);
					mc.saveData.saveTalent(3, 0, 1);
					mc.saveData.start();

					button_x = 0;
					button_y = 0;
					shifuXiDian = false;
				} else {
					shifuXiDian = false;
					// Without a potion, switches via otherFrom(6) and focuses shop entry 32, the
					// same index that drawShifuXiDian reads for item_Recover.
					mc.otherFrom(6);
					Shop.setFocus(32);
				}
			}

			if (keycode == 4) {
				shifuXiDian = false;
			}

		} else if (NoTalent) {

			if (keycode == 23) {// 奖金不足
				NoTalent = false;
			}

		} else {

			switch (keycode) {
			case 4:
				// Leaves by handing control to mc.adjust with Adjust.OUTER.
				mc.adjust.process_set(Adjust.OUTER);
				break;

			case 7:
				drawShifuXiDian();

				break;

			case 19:// 上移
				// Before moving up, clamps the column to the level of the row above, so focus
				// never lands past that row's next cell. For example, (3,2) with Talent_Attack = 1
				// ends at (1,1).
				if (button_y > 0) {
					switch (button_y) {
					case 1:
						if (button_x > Sheep_Data.Talent_Collection) {
							button_x = Sheep_Data.Talent_Collection;
						}
						break;
					case 2:
						if (button_x > Sheep_Data.Talent_Attack) {
							button_x = Sheep_Data.Talent_Attack;
						}
						break;
					case 3:
						if (button_x > Sheep_Data.Talent_Defense) {
							button_x = Sheep_Data.Talent_Defense;
						}
						break;
					}
					button_y -= 1;
				}
				break;

			case 20:// 下移
				// Same clamp as moving up, but against the level of the row below.
				if (button_y < 3) {
					switch (button_y) {
					case 0:
						if (button_x > Sheep_Data.Talent_Attack) {
							button_x = Sheep_Data.Talent_Attack;
						}
						break;
					case 1:
						if (button_x > Sheep_Data.Talent_Defense) {
							button_x = Sheep_Data.Talent_Defense;
						}
						break;
					case 2:
						if (button_x > Sheep_Data.Talent_Player) {
							button_x = Sheep_Data.Talent_Player;
						}
						break;
					}
					button_y += 1;
				}
				break;

			case 21:// 左移
				// Only decreases the column: every column left of a reachable one is already
				// learned, so no level check is needed.
				button_x = button_x - 1;
				if (button_x < 0) {
					button_x = 0;
				}
				break;

			case 22:

				// Right stops at the row's level, the next cell to learn. A full row (level above
				// 3) stops at column 3, so x stays inside the grid. For example, Talent_Defense =
				// 2 lets x reach 2, and level 4 lets it reach 3.
				if (button_y == 0) {
					if (Sheep_Data.Talent_Collection <= 3) {
						if (button_x < Sheep_Data.Talent_Collection) {
							button_x += 1;
						}
					} else {
						if (button_x < Sheep_Data.Talent_Collection - 1) {
							button_x += 1;
						}
					}
				}

				if (button_y == 1) {
					if (Sheep_Data.Talent_Attack <= 3) {
						if (button_x < Sheep_Data.Talent_Attack) {
							button_x += 1;
						}
					} else {
						if (button_x < Sheep_Data.Talent_Attack - 1) {
							button_x += 1;
						}
					}
				}

				if (button_y == 2) {
					if (Sheep_Data.Talent_Defense <= 3) {
						if (button_x < Sheep_Data.Talent_Defense) {
							button_x += 1;
						}
					} else {
						if (button_x < Sheep_Data.Talent_Defense - 1) {
							button_x += 1;
						}
					}
				}

				if (button_y == 3) {
					if (Sheep_Data.Talent_Player <= 3) {
						if (button_x < Sheep_Data.Talent_Player) {
							button_x += 1;
						}
					} else {
						if (button_x < Sheep_Data.Talent_Player - 1) {
							button_x += 1;
						}
					}
				}

				break;

			case 23:
				if (!NoTalent) {
					// Learning happens only on the cell whose column equals the row's level, while
					// that level is at most 3 and getShengYU() covers tianfu_xuqiu[row][column];
					// row 1 at level 2 needs 4 spare medals. Sheep_Data is not changed here:
					// saveTalent(row, 1, 0) and start() are called, and focus moves right unless
					// it is already on column 3.
					switch (button_y) {

					case 0:// 0
						if (Sheep_Data.Talent_Collection <= 3) {
							if (button_x == Sheep_Data.Talent_Collection) {
								if (getShengYU() >= tianfu_xuqiu[button_y][button_x]) {
									mc.saveData.saveTalent(0, 1, 0);
									mc.saveData.start();
									// Only the first row clears needShow after saving.
									mc.saveData.needShow = false;
									if (button_x < 3) {
										button_x += 1;
									}
								} else {
									// A shortage opens the purchase question for the focused
									// cell's cost.
									drawNoTalent();
								}
							}
						}
						break;

					case 1:// 1
						if (Sheep_Data.Talent_Attack <= 3) {
							if (button_x == Sheep_Data.Talent_Attack) {
								if (getShengYU() >= tianfu_xuqiu[button_y][button_x]) {
									mc.saveData.saveTalent(1, 1, 0);
									mc.saveData.start();
									if (button_x < 3) {
										button_x += 1;
									}
								} else {
									drawNoTalent();
								}
							}
						}
						break;

					case 2:// 2
						if (Sheep_Data.Talent_Defense <= 3) {
							if (button_x == Sheep_Data.Talent_Defense) {
								if (getShengYU() >= tianfu_xuqiu[button_y][button_x]) {
									mc.saveData.saveTalent(2, 1, 0);
									mc.saveData.start();
									if (button_x < 3) {
										button_x += 1;
									}
								} else {
									drawNoTalent();
								}
							}
						}
						break;

					case 3:// 3
						if (Sheep_Data.Talent_Player <= 3) {
							if (button_x == Sheep_Data.Talent_Player) {
								if (getShengYU() >= tianfu_xuqiu[button_y][button_x]) {
									mc.saveData.saveTalent(3, 1, 0);
									mc.saveData.start();
									if (button_x < 3) {
										button_x += 1;
									}
								} else {
									drawNoTalent();
								}
							}
						}
						break;
					}
				}
				break;
			}
		}
	}

	/**
	 * Medal shop entry, read from position 29 of the item list each time drawNoTalent runs.
	 */
	ShopItem item_jiangZhang;

	/**
	 * Opens a GameDialog question; confirming orders one medal at the item's price through
	 * yuanBaoOrder.
	 */
	public void drawNoTalent() {
		try {
			item_jiangZhang = (ShopItem) new XMLRead().itemXML().elementAt(29);
		} catch (XmlPullParserException e) {
		}
		// The message uses the focused cell's cost and the current remainder, so button_x and
		// button_y must be valid when this runs.
		GameDialog.getInstance().ask(
				"学习该技能需要羊族奖章" + tianfu_xuqiu[button_y][button_x] + "个(当前拥有"
						+ getShengYU() + "个),奖章不足,是否花费"
						+ item_jiangZhang.getPrice() + "元宝购买?", new Runnable() {

					@Override
					public void run() {
						MainMIDlet.getInstance().yuanBaoOrder(
								item_jiangZhang.getPrice(), new PayListener() {

									@Override
									public void onSuccess(String result) {
										// Each success adds exactly one medal, whatever
										// requirement was shown.
										MainData.yangzujiangzhang
												.changeValue(1);
										mc.saveData.needSave.makeShopData();
										GameDialog.getInstance().say("购买成功!");
									}

									@Override
									public void onFailed(String result) {
										GameDialog
												.getInstance()
												.ask("当前元宝不足，是否前往充值?", new Runnable() {

													@Override
													public void run() {
														// Saves the cell and the dialog kind before
														// switching to process 7, so Init can restore focus
														// and ask again.
														showDialog = true;
														buyJiangZhang = true;
														logX = button_x;
														logY = button_y;
														mc.process_set(7);
													}
												}, null);
									}

									@Override
									public void onCancel(String result) {
										// Cancel is treated as a failure, so it also offers the
										// recharge jump.
										onFailed(result);
									}
								});
					}
				}, null);
	}

	/**
	 * Reset potion shop entry, read from position 32 of the item list.
	 */
	ShopItem item_Recover;

	/**
	 * Sets up the shared GameDialog with text, two buttons and the default back action, then shows
	 * it. Confirm resets at once if a potion is held; otherwise it orders one at the item price
	 * and resets on success.
	 */
	public void drawShifuXiDian() {

		try {
			item_Recover = (ShopItem) new XMLRead().itemXML().elementAt(32);
		} catch (XmlPullParserException e1) {
		}

		String result;
		if (MainData.chongzhiyaoshui.getValue() == 0) {
			result = "您当前重置药水不足，是否花费" + item_Recover.getPrice() + "元宝购买?";
		} else {
			result = "当前重置药水数量 ：" + MainData.chongzhiyaoshui;
		}
		GameDialog.getInstance().addDrawSomeThings(
				"需要消耗1个重置药水" + "\n" + result);
		GameDialog.getInstance().twoButtonStyle();
		GameDialog.getInstance().setFanHuiListenerAsDefault();
		GameDialog.getInstance().addQueDingListener(new GameButtonListener() {

			@Override
			public boolean buttonTouchUp(GameButton button) {
				// Hides the dialog before either branch runs.
				GameDialog.getInstance().hide();
				if (MainData.chongzhiyaoshui.getValue() >= 1) {
					do_洗点();
					GameDialog.getInstance().hide();
				} else {
					MainMIDlet.getInstance().yuanBaoOrder(
							item_Recover.getPrice(), new PayListener() {

								@Override
								public void onSuccess(String result) {
									MainData.chongzhiyaoshui.changeValue(1);
									// The potion is added before do_洗点, matching the held-potion
									// branch, which requires a count of at least 1.
									do_洗点();
									GameDialog.getInstance().say("购买成功!已重置所有研究点数。");
								}

								@Override
								public void onFailed(String result) {
									GameDialog.getInstance().ask(
											"当前元宝不足，是否前往充值?",
											new Runnable() {

												@Override
												public void run() {
													// Only showDialog is set here, so Init later takes
													// the reset-dialog branch.
													showDialog = true;
													mc.process_set(7);
												}
											}, null);
								}

								@Override
								public void onCancel(String result) {
									onFailed(result);
								}
							});

				}
				return false;
			}

			@Override
			public boolean buttonTouchMove(GameButton button) {
				return false;
			}

			@Override
			public boolean buttonTouchDown(GameButton button) {
				return false;
			}
		});
		GameDialog.getInstance().show();
	}

	/**
	 * Sets all four levels to 0, saves them in the same order as KeyCode's reset branch, and
	 * replaces mc.talent with a new Talent. Focus returns to (0,0), a cell that is reachable once
	 * every level is 0.
	 */
	protected void do_洗点() {
		Sheep_Data.Talent_Collection = 0;
		Sheep_Data.Talent_Attack = 0;
		Sheep_Data.Talent_Defense = 0;
		Sheep_Data.Talent_Player = 0;
		mc.saveData.saveShopData(5, -1, 0);
		mc.saveData.saveTalent(0, 0, 1);
		mc.saveData.saveTalent(1, 0, 1);
		mc.saveData.saveTalent(2, 0, 1);
		mc.saveData.saveTalent(3, 0, 1);
		mc.saveData.start();
		mc.talent = new Talent();

		button_x = 0;
		button_y = 0;
	}

	/**
	 * 计算第k行前j级天赋已消耗的点数
	 */
	public int chongdian(int k, int j) {
		// Sums the first j costs of row k, so chongdian(2, 3) = 1 + 3 + 4 = 8. A j of 0 or less
		// yields 0, and j must not exceed 4, the row length.
		int value = 0;
		if (j > 0) {
			for (int p = 0; p < j; p++) {
				value += tianfu_xuqiu[k][p];
			}
			return value;
		}
		return 0;
	}

	/**
	 * Drops the grid images and every button listener. Draw needs fanHui and xiDian, so Init has
	 * to run again before this object is drawn.
	 */
	public void free() {
		if (tianfu != null) {
			tianfu = null;
		}

		if (zhezhao != null) {
			zhezhao = null;
		}

		for (int i = 0; i < skillIcons.length; i++) {
			for (int j = 0; j < skillIcons[i].length; j++) {
				skillIcons[i][j].removeButtonListener();
				skillIcons[i][j] = null;
			}
			skillIcons[i] = null;
		}
		skillIcons = null;
		fanHui.removeButtonListener();
		xiDian.removeButtonListener();
		xiDian = null;
		fanHui = null;
	}
}
