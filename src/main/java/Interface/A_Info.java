/*
 * Shows an information screen for one of five sheep at a time: its animated figure, name image,
 * one stat row with a bar per base label, element, two skills with wrapped descriptions, outfit
 * and two equipment slots. Init loads the images, builds one animated character per sheep from the
 * resource picked by its worn outfit, creates the buttons and registers for touches; free releases
 * the buttons and bitmaps and unregisters. The shared sheepFocus index selects what Draw shows,
 * and each change to it calls setState and then TrueAttribute on the player, whose stats
 * getBaseValue reads. Focus moves only through KeyCode, reached from the arrow buttons, the N
 * button and horizontal swipes in touchUp.
 */
package Interface;

import Body.GameButton;
import Body.GameButtonListener;
import Body.TouchDispatcher;

import Data.MainData;
import Data.Sheep_Data;

import DalroVel.Gui;
import DalroVel.ImageCreat;
import DalroVel.Tools;

import Save.NeedSave;

import android.graphics.Bitmap;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ResManager;

import main.MainCanvas;

import module.RoundRect;

import scene.DCharacter;

public class A_Info extends Gui implements TouchInterface {

	/**
	 * One animated figure per sheep, indexed like sheepFocus; Draw shows only the focused one.
	 */
	private DCharacter[] dc_sheeps;
	private Bitmap[] /** 绘制信息名称 */
	bmp_label_base, /** 绘制羊羊的基础信息 */
	bmp_label_opt, /** 绘制羊属性信息 */
	bmp_name; /** 绘制羊羊名字 */
	private Bitmap bmp_tip;// 绘制左右提示
	private Image img_title_角色, img_title_信息, /** 绘制标题 */
	img_sheepBg, /** 绘制羊放置位置 */
	img_jiantou[], /** 绘制箭头 */
	tongjitiao[]; /** 绘制统计条 */
	private GameButton btn_turnLeft,/** 向左翻页按钮 */
	btn_turnRight, /** 向右翻页按钮 */
	btn_N; /** 菜单栏 N 按钮 */
	private RoundRect rect;
	public boolean left/** 是否有左翻按钮 */
	, right/** 是否有右翻按钮 */
	;
	/**
	 * Touch-down position, kept until touchUp compares it with the release point and resets both
	 * to 0.
	 */
	int /** 拖动处理变量 */
	logX, logY;

	/**
	 * Index of the shown sheep, 0 to 4; it indexes dc_sheeps, bmp_name, str_wuxing,
	 * str_skillExplain, str_buff1, str_buff2 and the MainData wear and equipment arrays.
	 */
	private int sheepFocus;

	/**
	 * str_wuxing, str_buff1 and str_buff2 are indexed by sheepFocus, while str_shizhuang is
	 * indexed by the wear value minus one, since wear 0 means nothing is worn.
	 */
	private String[] str_name = { "p5.png", "p24.png", "p23.png", "p26.png",
			"p25.png" }, str_label_base = { "p6.png", "p7.png", "p8.png",
			"p9.png", "p10.png", "p11.png", "p12.png" }, str_label_opt = {
			"p13.png", "p14.png", "p15.png", "p16.png", "p17.png", "p18.png" }, str_wuxing = {
			"金（克制木系狼族）", "水（克制火系狼族）", "木（克制土属性狼族）", "火（克制金属性狼族）",
			"土（克制水系狼族）",
			}, str_shizhuang = {
					"亮丽洋装", "帅气骑士", "爱心天使", "顽皮恶魔", "太空超人", "神龙套装",

			}, str_buff1 = { "羊咩咩的猎豹球鞋", "羊咪咪的美容秘籍", "羊嘟嘟的鹅绒枕头", "羊帅帅的运动饮料",
					"羊酷酷的练功背心", },

			str_buff2 = { "羊咩咩的运动护腕", "羊咪咪的水晶魔戒", "羊嘟嘟的平底锅", "羊帅帅的玄铁铲",
					"羊酷酷的双节棍", }

	;

	/**
	 * Full bar length; stat values are scaled against 1000, so a value of 1000 fills it.
	 */
	private int dataLength = 125;

	private String[][] str_skillExplain = {
			{ "羊咩咩炸弹",
					"羊咩咩收藏的各式炸弹用于对付入侵的狼这是他的拿手好戏炸弹可在道路上埋放对踩到的狼造成巨大伤害。",
					"乌云制造机",
					"羊村村长赠送的控制乌云的机器，能对狼群造成毁灭性的闪电伤害。", },
			{ "爱心一击",
					"天生丽质的羊咪咪用自己漂亮的外表散发出能量对狼群造成伤害并魅惑他们一段时间。",
					"彩虹火箭发射器",
					"羊咪咪的火箭发射器，能同时对多只狼造成伤害。", },
			{ "音乐怒吼",
					"羊嘟嘟用他那可怕的歌声驱赶狼群，魔鬼般的歌声能对羊嘟嘟周围的狼群造成伤害并降低他们的移动速度。",
					"鸡蛋发射器",
					"羊嘟嘟的朋友蛋蛋赠送的超级防御机器，能发射神秘鸡蛋对狼群造成可怕的伤害，并且攻击距离很远。", },
			{ "蛮羊之力",
					"羊帅帅施展浑身力气击打地面对周围的狼造成震击伤害并减速一段时间。",
					"万能拳击守卫",
					"羊帅帅的万能拳击守卫，对直线经过的狼造成大量伤害，可攻击四个方向。", },
			{ "神勇无敌",
					"羊酷酷施展武学秘术大幅提高自身攻击和防御。",
					"冰雪射线塔",
					"羊酷酷自制的冰雪射线塔，能对狼群投掷雪球减慢他们的移动速度并且造成伤害。" } };
	/**
	 * One row per sheep; the column is the sheep's wear value, so column 0 is the base look and
	 * columns 1 to 6 match the six outfit names.
	 */
	private String[][] str_sheepRes = {
			{ "/xiyangyang.role",
					// 普通
					"/xiyangyang_yangzhuang.role",
					"/xiyangyang_qishi.role", "/xiyangyang_tianshi.role",
					"/xiyangyang_emo.role", "/xiyangyang_yuzhou.role",
					"/xiyangyang_shenlong.role", },
			{ "/meiyangyang.role",
					// 普通
					"/meiyangyang_yangzhuang.role",
					"/meiyangyang_qishi.role", "/meiyangyang_tianshi.role",
					"/meiyangyang_emo.role", "/meiyangyang_yuzhou.role",
					"/meiyangyang_shenlong.role", },
			{ "/pangyangyang.role",
					// 普通
					"/pangyangyang_yangzhuang.role",
					"/pangyangyang_qishi.role", "/pangyangyang_tianshi.role",
					"/pangyangyang_emo.role", "/pangyangyang_yuzhou.role",
					"/pangyangyang_shenlong.role", },
			{ "/liyangyang.role",
					// 普通
					"/liyangyang_yangzhuang.role",
					"/liyangyang_qishi.role", "/liyangyang_tianshi.role",
					"/liyangyang_emo.role", "/liyangyang_yuzhou.role",
					"/liyangyang_shenlong.role", },
			{ "/kuyangyang.role",
					// 普通
					"/kuyangyang_yangzhuang.role",
					"/kuyangyang_qishi.role", "/kuyangyang_tianshi.role",
					"/kuyangyang_emo.role", "/kuyangyang_yuzhou.role",
					"/kuyangyang_shenlong.role", } };
	/**
	 * Y positions of the six option labels; Draw writes element, first skill, second skill, outfit
	 * and the two equipment names beside them, at nearly the same heights.
	 */
	private int label_opt_y[] = { 170, 210, 370, 490, 530, 570 };

	public A_Info(MainCanvas mc) {
		super(mc);
	}

	/** 拖动状态 */
	boolean draged = false;
	boolean onPush = false;
	/**
	 * Minimum horizontal travel for a release to count as a page swipe.
	 */
	final int drag_XMinValue = 100;

	@Override
	public void Init() {
		// Must be paired with removeWithTouchInterface in free, or the dispatcher keeps routing
		// touches to this screen.
		TouchDispatcher.getInstance().registerWithTouchInterface(this);

		img_title_角色 = ImageCreat.createImage("/b14.png");
		img_title_信息 = ImageCreat.createImage("/b7.png");

		img_jiantou = new Image[2];
		for (int i = 0; i < img_jiantou.length; i++) {
			img_jiantou[i] = ImageCreat.createImage("/m" + (i + 42) + ".png");
		}

		// Focus starts at 0, so the player is set to state 0 and its stats recomputed before Draw
		// reads them through getBaseValue.
		mc.gamebody.player.setState(0);
		mc.gamebody.player.TrueAttribute();
		dc_sheeps = new DCharacter[5];
		// Loads each figure from the resource for the outfit worn when the screen opens; changing
		// an outfit needs a fresh Init to change the figure.
		for (int i = 0; i < str_sheepRes.length; i++) {
			dc_sheeps[i] = new DCharacter(ResManager.getDAnimat(
					str_sheepRes[i][MainData.wear[i].getValue()], 0));
			dc_sheeps[i].setDire((byte) 1);
		}

		img_sheepBg = ImageCreat.createImage("/m11.png");

		tongjitiao = new Image[6];
		for (int i = 0; i < tongjitiao.length; i++) {
			tongjitiao[i] = ImageCreat.createImage("/m" + (i + 18) + ".png");
		}

		bmp_label_base = Tools.creatBitmap(str_label_base);
		bmp_label_opt = Tools.creatBitmap(str_label_opt);

		bmp_name = Tools.creatBitmap(str_name);

		bmp_tip = Tools.creatBitmap("/p35.png");

		// Arrow visibility for the starting focus 0; KeyCode recomputes it after each move.
		left = showLeft(0);
		right = showRight(0);

		btn_N = GameButton.createWithDefault(888, 642);
		btn_N.addSubImage("/d2.png");

		btn_turnLeft = GameButton.createWithImage(ImageCreat
				.createImage("/m42.png"), 314, 650);
		btn_turnRight = GameButton.createWithImage(ImageCreat
				.createImage("/m43.png"), 730, 650);
		rect = RoundRect.makeDefault(556, 146, 544, 478);
		addButtonTouchListener();

		// With only the always-counted first sheep, the arrows and swipe tip are hidden.
		drawTip = getSheepAmount() > 1 ? true : false;
	}

	/**
	 * Each button acts on release only: N sends code 4 (back), the left arrow 21, the right arrow
	 * 22. All callbacks return false.
	 */
	public void addButtonTouchListener() {
		btn_N.addButtonListener(new GameButtonListener() {
			@Override
			public boolean buttonTouchUp(GameButton button) {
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
		btn_turnLeft.addButtonListener(new GameButtonListener() {
			@Override
			public boolean buttonTouchUp(GameButton button) {
				KeyCode(21);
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
		btn_turnRight.addButtonListener(new GameButtonListener() {
			@Override
			public boolean buttonTouchUp(GameButton button) {
				KeyCode(22);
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

	/**
	 * Code 4 leaves the screen; 21 moves focus down to the nearest lower sheep whose MainData buy
	 * flag is set, falling back to 0; 22 moves up to the nearest higher bought sheep, or stays put
	 * if there is none. Focus 0 under 21 and focus 4 under 22 have no case and do not change.
	 */
	@Override
	public void KeyCode(int type) {
		switch (type) {
		case 4:
			goBack();
			break;

		case 21:
			// Example: focus 4 with only Mei bought skips 3 and 2 and lands on 1.
			switch (sheepFocus) {
			case 1:
				sheepFocus = 0;
				mc.gamebody.player.setState(sheepFocus);
				mc.gamebody.player.TrueAttribute();
				left = true;
				right = false;
				break;
			case 2:
				if (MainData.Sheep_Buy_Mei) {
					sheepFocus = 1;
					mc.gamebody.player.setState(sheepFocus);
					mc.gamebody.player.TrueAttribute();
				} else {
					sheepFocus = 0;
					mc.gamebody.player.setState(sheepFocus);
					mc.gamebody.player.TrueAttribute();
				}
				break;
			case 3:
				if (MainData.Sheep_Buy_Pang) {
					sheepFocus = 2;
					mc.gamebody.player.setState(sheepFocus);
					mc.gamebody.player.TrueAttribute();
				} else if (MainData.Sheep_Buy_Mei) {
					sheepFocus = 1;
					mc.gamebody.player.setState(sheepFocus);
					mc.gamebody.player.TrueAttribute();
				} else {
					sheepFocus = 0;
					mc.gamebody.player.setState(sheepFocus);
					mc.gamebody.player.TrueAttribute();
				}
				break;
			case 4:
				if (MainData.Sheep_Buy_Li) {
					sheepFocus = 3;
					mc.gamebody.player.setState(sheepFocus);
					mc.gamebody.player.TrueAttribute();
				} else if (MainData.Sheep_Buy_Pang) {
					sheepFocus = 2;
					mc.gamebody.player.setState(sheepFocus);
					mc.gamebody.player.TrueAttribute();
				} else if (MainData.Sheep_Buy_Mei) {
					sheepFocus = 1;
					mc.gamebody.player.setState(sheepFocus);
					mc.gamebody.player.TrueAttribute();
				} else {
					sheepFocus = 0;
					mc.gamebody.player.setState(sheepFocus);
					mc.gamebody.player.TrueAttribute();
				}
				break;
			}
			// Overwrites any left/right set in the branches above from the save array, so the
			// arrows follow showLeft and showRight.
			left = showLeft(sheepFocus);
			right = showRight(sheepFocus);
			break;

		case 22:
			// Example: focus 0 with only Li and Ku bought jumps straight to 3.
			switch (sheepFocus) {
			case 0:
				if (MainData.Sheep_Buy_Mei) {
					sheepFocus = 1;
					mc.gamebody.player.setState(sheepFocus);
					mc.gamebody.player.TrueAttribute();
				} else if (MainData.Sheep_Buy_Pang) {
					sheepFocus = 2;
					mc.gamebody.player.setState(sheepFocus);
					mc.gamebody.player.TrueAttribute();
				} else if (MainData.Sheep_Buy_Li) {
					sheepFocus = 3;
					mc.gamebody.player.setState(sheepFocus);
					mc.gamebody.player.TrueAttribute();
				} else if (MainData.Sheep_Buy_Ku) {
					sheepFocus = 4;
					mc.gamebody.player.setState(sheepFocus);
					mc.gamebody.player.TrueAttribute();
				}
				break;
			case 1:
				if (MainData.Sheep_Buy_Pang) {
					sheepFocus = 2;
					mc.gamebody.player.setState(sheepFocus);
					mc.gamebody.player.TrueAttribute();
				} else if (MainData.Sheep_Buy_Li) {
					sheepFocus = 3;
					mc.gamebody.player.setState(sheepFocus);
					mc.gamebody.player.TrueAttribute();
				} else if (MainData.Sheep_Buy_Ku) {
					sheepFocus = 4;
					mc.gamebody.player.setState(sheepFocus);
					mc.gamebody.player.TrueAttribute();
				}
				break;
			case 2:
				if (MainData.Sheep_Buy_Li) {
					sheepFocus = 3;
					mc.gamebody.player.setState(sheepFocus);
					mc.gamebody.player.TrueAttribute();
				} else if (MainData.Sheep_Buy_Ku) {
					sheepFocus = 4;
					mc.gamebody.player.setState(sheepFocus);
					mc.gamebody.player.TrueAttribute();
				}
				break;
			case 3:
				if (MainData.Sheep_Buy_Ku) {
					sheepFocus = 4;
					mc.gamebody.player.setState(sheepFocus);
					mc.gamebody.player.TrueAttribute();
				}
				break;
			}
			left = showLeft(sheepFocus);
			right = showRight(sheepFocus);

			break;
		}
	}

	/**
	 * True as soon as any index below sheepIndex holds 0 in SheepBuyDara; for index 0 the loop
	 * never runs and it returns false.
	 */
	public boolean showLeft(int sheepIndex) {
		for (int i = 0; i < sheepIndex; i++) {

			if (NeedSave.SheepBuyDara[i] == 0) {
				return true;
			}

		}
		return false;
	}

	/**
	 * Same test for indices after sheepIndex up to the array end; for the last index it returns
	 * false.
	 */
	public boolean showRight(int sheepIndex) {
		for (int i = sheepIndex + 1; i < NeedSave.SheepBuyDara.length; i++) {
			if (NeedSave.SheepBuyDara[i] == 0) {
				return true;
			}
		}

		return false;
	}

	@Override
	public void Draw(Graphics g) {
		drawBackGround(g);

		// Figure, then name image, at fixed spots over the sheep background drawn by
		// drawBackGround.
		dc_sheeps[sheepFocus].draw(g, 290, 204);
		g.drawImage(bmp_name[sheepFocus], 268, 296);
		g.setColor(0xff000000);
		g.setFont(Font.getFont(0, 0, 26));

		// Rows are 40 apart: the label at 354 + 40i, the bar 4 lower, the number 2 higher.
		for (int i = 0; i < bmp_label_base.length; i++) {
			g.drawImage(bmp_label_base[i], 180, 354 + 40 * i);
			dk.drawProgressBarBG(g, 338, 358 + 40 * i, dataLength);

			// Bar length is value * 125 / 1000 in integer math; for example 400 gives 50, and a
			// value above 1000 exceeds the 125 background.
			dk.drawProgressBar(g, 338, 358 + 40 * i, getBaseValue(i)
					* dataLength / 1000);

			// For sheep 0 the last row, which reads Sheep_Data.Physical, shows the fixed text for
			// unlimited instead of a number.
			if (sheepFocus == 0 && i == bmp_label_base.length - 1) {
				Tools.drawString(g, "无限", 380, 352 + 40 * i, 0xff000000,
						26, true, 0xffffffff, 0);
			} else {
				Tools.drawString(g, "" + getBaseValue(i), 380, 352 + 40 * i,
						0xff000000, 26, true, 0xffffffff, 0);
			}
		}

		for (int i = 0; i < bmp_label_opt.length; i++) {
			g.drawImage(bmp_label_opt[i], 574, label_opt_y[i]);
		}
		g.setFont(Font.getFont(0, 0, 32));
		g.drawString(str_wuxing[sheepFocus], 760, 170, 0);
		g.drawString(str_skillExplain[sheepFocus][0], 760, 210, 0);
		g.drawString(str_skillExplain[sheepFocus][2], 760, 360, 0);
		// Wear 0 prints the unequipped text; otherwise wear minus one indexes str_shizhuang.
		if (MainData.wear[sheepFocus].getValue() == 0) {
			g.drawString("未装备", 760, 490, 0);
		} else {
			g.drawString(str_shizhuang[MainData.wear[sheepFocus].getValue() - 1],
					760, 490, 0);
		}
		if (MainData.Equipment_one[sheepFocus].getValue() == 0) {
			g.drawString("未装备", 760, 530, 0);
		} else {
			g.drawString(str_buff1[sheepFocus], 760, 530, 0);
		}
		if (MainData.Equipment_two[sheepFocus].getValue() == 0) {
			g.drawString("未装备", 760, 570, 0);
		} else {
			g.drawString(str_buff2[sheepFocus], 740, 570, 0);
		}

		// Descriptions are entries 1 and 3 of each skill row, drawn in a 500-wide area starting at
		// x 590.
		Tools.drawString(g, str_skillExplain[sheepFocus][1], 590, 250, 500, 30,
				0x380800, 28, false, 0);
		Tools.drawString(g, str_skillExplain[sheepFocus][3], 590, 400, 500, 30,
				0x380800, 28, false, 0);

		drawButton(g);

	}

	/**
	 * The title images meet at x 640: the first is right-aligned to it, the second starts there.
	 */
	private void drawBackGround(Graphics g) {
		Tools.fillScreen(g, 0xff000000);
		dk.drawBackGround(g, 11, 2, 363, 450);
		g.drawImage(img_sheepBg, 257, 142, 0);

		g.drawImage(img_title_角色, 640 - img_title_角色.getWidth(), 30, 0);
		g.drawImage(img_title_信息, 640, 30, 0);

		rect.Draw(g);

		// The swipe tip shows only when the player owns several sheep and an arrow applies.
		if ((left || right) && drawTip) {
			g.drawImage(bmp_tip, 380, 654);
		}

	}

	private void drawButton(Graphics g) {
		btn_N.Draw(g);
		if (drawTip) {
			if (left)
				btn_turnLeft.Draw(g);
			if (right)
				btn_turnRight.Draw(g);
		}

	}

	// 拥有多只羊时才显示翻页提示和按钮
	private boolean drawTip;

	/**
	 * Starts at 1 for the first sheep, which has no buy flag here, and adds one per bought sheep;
	 * Mei and Li bought gives 3.
	 */
	private int getSheepAmount() {
		int count = 1;
		if (MainData.Sheep_Buy_Ku) {
			count++;
		}
		if (MainData.Sheep_Buy_Mei) {
			count++;
		}
		if (MainData.Sheep_Buy_Li) {
			count++;
		}
		if (MainData.Sheep_Buy_Pang) {
			count++;
		}
		return count;
	}

	/**
	 * Images from ImageCreat are not released here; only the buttons, the tip bitmap and the three
	 * label bitmap arrays are.
	 */
	@Override
	public void free() {
		super.free();

		btn_N.free();

		btn_turnLeft.free();
		btn_turnRight.free();
		TouchDispatcher.getInstance().removeWithTouchInterface(this);
		bmp_tip.recycle();
		bmp_tip = null;
		Tools.removeBitmap(bmp_label_base);
		Tools.removeBitmap(bmp_label_opt);
		Tools.removeBitmap(bmp_name);

		btn_turnRight = null;
		btn_turnLeft = null;
		btn_N = null;
	}

	@Override
	public void Logic() {

	}

	/**
	 * Indices 0 to 5 read the player's current stats, so they reflect the last
	 * setState/TrueAttribute; index 6 reads the table entry for the focused sheep; any other index
	 * gives 0.
	 */
	private int getBaseValue(int index) {
		int value = 0;
		switch (index) {
		case 0:
			value = mc.gamebody.player.DEF.getValue();
			break;

		case 1:
			value = mc.gamebody.player.ATK.getValue();
			break;
		case 2:
			value = mc.gamebody.player.HP.getValue();
			break;
		case 3:
			value = mc.gamebody.player.CollectionSpeed.getValue();
			break;
		case 4:
			value = mc.gamebody.player.Lucky.getValue();
			break;
		case 5:
			value = mc.gamebody.player.BuildSpeed.getValue();
			break;
		case 6:
			value = Sheep_Data.Physical[sheepFocus];
			break;
		default:
			value = 0;
			break;
		}
		return value;
	}

	@Override
	public void goBack() {
		mc.adjust.process_set(Adjust.OUTER);
	}

	@Override
	public void drawClipRect(Graphics g) {

	}

	/**
	 * Treats a release as a page turn when it is over 100 away horizontally and within 30 degrees
	 * of horizontal, since tan(30°) is about 0.577. Example: down at (200,300), up at (350,350):
	 * dx 150, ratio 0.33, so code 22 advances focus.
	 */
	@Override
	public boolean touchUp(int x, int y) {

		// 实现功能：拖动翻页
		int upx = x;
		int upy = y;
		// The distance test runs first, so the division only happens when dx is nonzero.
		if (Math.abs(upx - logX) > drag_XMinValue
				&& Math.abs((double) (upy - logY) / (upx - logX)) < Math.tan(Math.PI / 6)) {
			if (upx - logX > 0) {
				KeyCode(22);
			} else {
				KeyCode(21);
			}
		}
		// Clears the start point so the next gesture begins from its own touchDown.
		logX = 0;
		logY = 0;
		this.draged = false;
		return false;

	}

	@Override
	public boolean touchMove(int x, int y) {
		// Marks a drag once horizontal travel passes the threshold; touchDown and touchUp clear
		// the mark again.
		if (draged == false && Math.abs(x - logX) > drag_XMinValue)
			draged = true;
		return true;
	}

	/**
	 * Records the gesture start for touchUp's swipe test.
	 */
	@Override
	public boolean touchDown(int x, int y) {
		this.onPush = true;
		logX = x;
		logY = y;
		draged = false;
		return true;
	}

	@Override
	public int getTouchLevel() {
		// Reports the lowest possible int as this screen's touch level to the dispatcher.
		return Integer.MIN_VALUE;
	}

}
