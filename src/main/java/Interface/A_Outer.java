/*
 * Shows a menu of eight icon buttons in two rows of four and sends the player to the chosen
 * sub-screen. Init loads the images, builds the buttons, tags each with row times four plus
 * column, then hooks up the touch listeners. Touch and the remote keys both move the focus held in
 * button_x (column 0 to 3) and button_y (row 0 to 1). Confirming maps that pair to a mode of
 * mc.adjust or, for one cell, to mc.process_set(15). The back action returns to main process 3
 * when mc.adjust.whosint is 3 or 12 and otherwise calls mc.otherBack(8, whosint); Draw runs each
 * frame and free releases the touch registrations.
 */
package Interface;

import Body.GameButton;
import Body.GameButtonListener;
import Body.TouchDispatcher;

import DalroVel.DrawK;
import DalroVel.ImageCreat;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.MainCanvas;

import module.GiftBox;
import module.RoundRect;

public class A_Outer {
	/**
	 * Focused column, 0 to 3; KeyCode clamps it to that range and touch sets it from tag % 4.
	 */
	public int button_x;// 按钮
	/**
	 * Focused row, 0 or 1; touch sets it from tag / 4.
	 */
	public int button_y;// 按钮
	public Image jiaodian;// 焦点
	/**
	 * Indexed [row][column] to match tubiaoButton and str_tubiao.
	 */
	public String[][] str_jieshao = {
			{ "为您的角色提升的属性，增加战斗力。", "可以给身上镶嵌宝石", "神奇的装备等待您来获得。", "精美的时装，总有一款适合您。" },
			{ "羊羊的天赋，为您增加更强的属性。", "为角色恢复疲劳值。", "驯养您所喜欢的宠物，能帮助您战斗。", "查看您的角色状态和属性。" } };
	public String[] str_wenzi = { "/b14.png", "/b6.png", "/d1.png", "/d2.png", "/f6.png" };
	public Image[] wenzi;
	public GameButton fanhui;
	public Image board;
	public RoundRect rect;
	/**
	 * Icon grid origin and pitch: column j sits at x = 212 + 236*j and row i at y = 144 + 180*i,
	 * so the icon at row 1, column 3 is placed at (920, 324).
	 */
	private final int startX = 212;
	private final int startY = 144;
	private final int spaceX = 236;
	private final int spaceY = 180;
	public GameButton[][] tubiaoButton;
	public String[][] str_tubiao = { { "/m68.png", "/m69.png", "/m70.png", "/m71.png" },
			{ "/m72.png", "/m73.png", "/m74.png", "/m75.png" } };
	public DrawK dk;
	private GiftBox box;
	public MainCanvas mc;

	public A_Outer(MainCanvas mc) {
		this.mc = mc;
	}// 构造

	public void Init() {
		dk = new DrawK();
		button_x = 0;
		button_y = 0;
		rect = RoundRect.makeDefault(170, 504, 936, 100);
		board = ImageCreat.createImage("/m38.png");
		jiaodian = ImageCreat.createImage("/m76.png");
		wenzi = new Image[5];
		for (int i = 0; i < wenzi.length; i++)
			wenzi[i] = ImageCreat.createImage(str_wenzi[i]);
		// The prefix is written back into this object's array, so each further Init on the same
		// object prepends it once more.
		for (int i = 0; i < str_jieshao.length; i++) {
			for (int j = 0; j < str_jieshao[i].length; j++) {
				str_jieshao[i][j] = "焦点说明：" + str_jieshao[i][j];
			}
		}
		box = new GiftBox(0, 0);
		tubiaoButton = new GameButton[2][4];
		for (int i = 0; i < tubiaoButton.length; i++) {
			for (int j = 0; j < tubiaoButton[i].length; j++) {
				Image temp = ImageCreat.createImage(str_tubiao[i][j]);
				// The tag row*4+column lets one listener find its cell again; row 1, column 2 gets
				// tag 6.
				tubiaoButton[i][j] = GameButton.createWithImage(temp, (j * spaceX + startX), (i * spaceY + startY));
				tubiaoButton[i][j].setTag(i * 4 + j);
			}
		}
		// Back button uses the board image as its face at (888, 642), with d2.png added as a
		// sub-image.
		fanhui = GameButton.createWithImage(board, 632 + 256, 642);
		fanhui.addSubImage("/d2.png");
		addButtonListener();
	}

	public void addButtonListener() {
		fanhui.addButtonListener(new GameButtonListener() {

			@Override
			public boolean buttonTouchUp(GameButton button) {
				System.out.println("fanhui");
				System.out.println("mc.adjust.whosint = " + mc.adjust.whosint);
				// Same back rule as key 4 in KeyCode: whosint 3 or 12 returns to main process 3,
				// and any other value goes through otherBack with 8.
				if (mc.adjust.whosint == 3
						|| mc.adjust.whosint == 12) {
					mc.process_set(3);
				} else {
					mc.otherBack(8, mc.adjust.whosint);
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
		// Loop bounds 2 and 4 must match the grid built in Init, or the indexing fails.
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 4; j++) {
				tubiaoButton[i][j].addButtonListener(new GameButtonListener() {

					@Override
					public boolean buttonTouchUp(GameButton button) {
						// Touch-up sets focus from the tag and enters at once; tag 6 gives column
						// 2, row 1, which opens Adjust.CLOTH.
						int tag = button.getTag();
						button_x = tag % 4;
						button_y = tag / 4;
						enter();
						return false;
					}

					@Override
					public boolean buttonTouchMove(GameButton button) {
						return false;
					}

					@Override
					public boolean buttonTouchDown(GameButton button) {
						// Touch-down only moves the focus, so the pressed icon is already selected
						// before release.
						int tag = button.getTag();
						button_x = tag % 4;
						button_y = tag / 4;
						return false;
					}
				});
			}
		}

	}

	/**
	 * Maps the focused cell to a screen: row 0 gives TRAINNING, STONE, STORE and main process 15
	 * across the columns, and row 1 gives RESEARCH, RECOVER, CLOTH and INFO. Values outside the
	 * grid match no case and do nothing.
	 */
	public void enter() {
		switch (button_x) {
		case 0:
			switch (button_y) {
			case 0:
				mc.adjust.process_set(Adjust.TRAINNING);
				break;
			case 1:
				mc.adjust.process_set(Adjust.RESEARCH);
				break;
			}
			break;
		case 1:
			switch (button_y) {
			case 0:
				mc.adjust.process_set(Adjust.STONE);
				break;
			case 1:
				mc.adjust.process_set(Adjust.RECOVER);
				break;
			}
			break;
		case 2:
			switch (button_y) {
			case 0:
				mc.adjust.process_set(Adjust.STORE);
				break;
			case 1:
				mc.adjust.process_set(Adjust.CLOTH);
				break;
			}
			break;
		case 3:
			switch (button_y) {
			case 0:
				mc.process_set(15);
				break;
			case 1:
				mc.adjust.process_set(Adjust.INFO);
				break;
			}
			break;
		}
	}

	/**
	 * Key codes: 4 back, 19 and 20 up and down, 21 and 22 left and right, 23 confirm. Moves stop
	 * at the grid edges and do not wrap.
	 */
	public void KeyCode(int keyCode) {
		switch (keyCode) {
		case 4:// 返回
			if (mc.adjust.whosint != 3 && mc.adjust.whosint != 12) {
				mc.otherBack(8, mc.adjust.whosint);
			} else {
				mc.process_set(3);
			}
			break;
		case 19:// 上
			if (button_y > 0)
				button_y--;
			break;
		case 20:// 下
			if (button_y < 1)
				button_y++;
			break;
		case 22:// 右
			if (button_x < 3)
				button_x++;
			break;
		case 21:// 左
			if (button_x > 0)
				button_x--;
			break;

		// Same mapping as enter(), so a change to one has to be copied to the other.
		case 23:// 确定
			switch (button_x) {
			case 0:
				switch (button_y) {
				case 0:
					mc.adjust.process_set(Adjust.TRAINNING);
					break;
				case 1:
					mc.adjust.process_set(Adjust.RESEARCH);
					break;
				}
				break;
			case 1:
				switch (button_y) {
				case 0:
					mc.adjust.process_set(Adjust.STONE);
					break;
				case 1:
					mc.adjust.process_set(Adjust.RECOVER);
					break;
				}
				break;
			case 2:
				switch (button_y) {
				case 0:
					mc.adjust.process_set(Adjust.STORE);
					break;
				case 1:
					mc.adjust.process_set(Adjust.CLOTH);
					break;
				}
				break;
			case 3:
				switch (button_y) {
				case 0:
					mc.process_set(15);
					break;
				case 1:
					mc.adjust.process_set(Adjust.INFO);
					break;
				}
				break;
			}
			break;
		}
	}

	public void Draw(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, mc.getWidth(), mc.getHeight());
		dk.drawBackGround(g, 11, 2, 272 + 91, 450);
		// wenzi[0] ends and wenzi[1] starts at x = 640, so the two title images meet at the middle
		// of a 1280-wide screen.
		g.drawImage(wenzi[0], 640 - wenzi[0].getWidth(), 30, 0);
		g.drawImage(wenzi[1], 640, 29, 0);
		g.setColor(255, 255, 0);
		g.setFont(Font.getFont(0, 0, 24));
		for (int i = 0; i < tubiaoButton.length; i++) {
			for (int j = 0; j < tubiaoButton[i].length; j++) {
				tubiaoButton[i][j].Draw(g);
			}
		}
		// Resets the clip to the full 1280 by 720 screen, so whatever clip was set before does not
		// limit the back button or gift box.
		g.setClip(0, 0, 1280, 720);
		fanhui.Draw(g);
		// The gift box's logic is stepped from Draw, so it advances once per drawn frame.
		box.Logic();
		box.Draw(g);
	}

	public void free() {
		rect.free();
		rect = null;
		// Clears every touch interface registered with the dispatcher, not only this screen's
		// buttons.
		TouchDispatcher.getInstance().clearAllTouchInterface();
		box.free();
		box = null;
	}

}
