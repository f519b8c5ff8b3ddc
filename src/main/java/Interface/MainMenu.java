/*
 * Shows the main menu. Init loads the cover and button images, places each button at fixed screen
 * coordinates and attaches its touch listener. Draw paints the cover plus whichever menu button
 * the cursor (button_x, button_y) points at. Touch and D-pad input share that cursor: pressing a
 * button moves the cursor onto it, and releasing it or pressing the centre key passes a screen
 * code to MainCanvas.process_set. The back key and the exit entry call askQuit on the MIDlet. Init
 * must run before Draw or key handling, because both use the images and buttons it creates.
 */
package Interface;

import Body.GameButton;
import Body.GameButtonListener;
import Body.TouchDispatcher;

import DalroVel.ImageCreat;

import android.view.KeyEvent;

import j2ab.android.music.Sound;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.MainCanvas;
import main.MainMIDlet;

public class MainMenu {
	public GameButton ksyxBtn, jstzBtn, yyscBtn, yyphBtn, yxbzBtn, tcBtn,chargeBtn,feedBackBtn,sound;//按钮
	public Image fm, ksyx, jstz, yxbz, yysc, yyph, tc,charge,feedback,soundOn,soundOff;// 图片参数
	public MainCanvas mc;
	public Preparation pre;
	/**
	 * Cursor as column and row. Column 0 uses rows 0 to 3 and column 1 uses rows 0 to 4, where
	 * (1,4) is set only by touching the feedback button. Both start at 0, so the start button is
	 * shown first.
	 */
	public int button_x, button_y;

	public MainMenu(MainCanvas maincanvas) {
		mc = maincanvas;
	}

	public void Init() {
		// 加载图片
		fm = ImageCreat.createImage("/fengmian.jpg");
		ksyx = ImageCreat.createImage("/kaishi.png");
		jstz = ImageCreat.createImage("/jiaose.png");
		yxbz = ImageCreat.createImage("/bangzhu.png");
		yysc = ImageCreat.createImage("/shangcheng.png");
		yyph = ImageCreat.createImage("/paihang.png");
		tc = ImageCreat.createImage("/tuichu.png");
		feedback = ImageCreat.createImage("/tsjy.png");
		charge = ImageCreat.createImage("/chongzhi.png");
		soundOn = ImageCreat.createImage("/shengyin_0.png");
		soundOff = ImageCreat.createImage("/shengyin_1.png");
		// 创建按钮
		ksyxBtn = GameButton.createWithImage(ksyx, 777, 325);
		jstzBtn = GameButton.createWithImage(jstz, 1000, 341);
		yyscBtn = GameButton.createWithImage(yysc, 980, 456);
		yyphBtn = GameButton.createWithImage(yyph, 962, 580);
		yxbzBtn = GameButton.createWithImage(yxbz, 784, 559);
		tcBtn = GameButton.createWithImage(tc, 1145, 595);
		chargeBtn = GameButton.createWithImage(charge, 782, 443);
		feedBackBtn = GameButton.createWithImage(feedback, 1163, 1);
		// The sound button starts with the image that matches the current Sound state.
		sound = GameButton.createWithImage(Sound.getInstance().soundOn?soundOn:soundOff, 2, 634);
		// Must run after every button above exists, because it calls addButtonListener on each
		// button field.
		addButtonTouchListener();
	}

	/**
	 * Each press records its button's cell in the cursor, and each release sends the same code
	 * that Keycode sends for that cell on the centre key.
	 */
	public void addButtonTouchListener() {
		ksyxBtn.addButtonListener(new GameButtonListener() {
			@Override
			public boolean buttonTouchUp(GameButton btn) {
				mc.process_set(4);
				return true;
			}
			@Override
			public boolean buttonTouchMove(GameButton btn) {
				return false;
			}
			@Override
			public boolean buttonTouchDown(GameButton btn) {
				// Unlike the other menu buttons, this press returns false, though it still moves
				// the cursor to (0,0).
				button_x = 0;
				button_y = 0;
				return false;
			}

		});
		jstzBtn.addButtonListener(new GameButtonListener() {
			@Override
			public boolean buttonTouchUp(GameButton btn) {
				mc.process_set(12);
				return true;
			}
			@Override
			public boolean buttonTouchMove(GameButton btn) {
				return false;
			}
			@Override
			public boolean buttonTouchDown(GameButton btn) {
				button_x = 0;
				button_y = 1;
				return true;
			}

		});
		yyscBtn.addButtonListener(new GameButtonListener() {
			@Override
			public boolean buttonTouchUp(GameButton btn) {
				mc.process_set(6);
				return true;
			}
			@Override
			public boolean buttonTouchMove(GameButton btn) {
				return false;
			}
			@Override
			public boolean buttonTouchDown(GameButton btn) {
				button_x = 1;
				button_y = 0;
				return true;
			}

		});
		yyphBtn.addButtonListener(new GameButtonListener() {
			@Override
			public boolean buttonTouchUp(GameButton btn) {
				mc.process_set(9);
				return true;
			}
			@Override
			public boolean buttonTouchMove(GameButton btn) {
				return false;
			}
			@Override
			public boolean buttonTouchDown(GameButton btn) {
				button_x = 1;
				button_y = 1;
				return true;
			}

		});
		yxbzBtn.addButtonListener(new GameButtonListener() {
			@Override
			public boolean buttonTouchUp(GameButton btn) {
				mc.process_set(8);
				return true;
			}
			@Override
			public boolean buttonTouchMove(GameButton btn) {
				return false;
			}
			@Override
			public boolean buttonTouchDown(GameButton btn) {
				button_x = 1;
				button_y = 2;
				return true;
			}

		});
		chargeBtn.addButtonListener(new GameButtonListener() {
			@Override
			public boolean buttonTouchUp(GameButton btn) {
				mc.process_set(7);
				return true;
			}
			@Override
			public boolean buttonTouchMove(GameButton btn) {
				return false;
			}
			@Override
			public boolean buttonTouchDown(GameButton btn) {
				button_x = 0;
				button_y = 3;
				return true;
			}

		});
		feedBackBtn.addButtonListener(new GameButtonListener() {
			@Override
			public boolean buttonTouchUp(GameButton btn) {
				mc.process_set(19);
				return true;
			}
			@Override
			public boolean buttonTouchMove(GameButton btn) {
				return false;
			}
			@Override
			public boolean buttonTouchDown(GameButton btn) {
				button_x = 1;
				button_y = 4;
				return true;
			}

		});
		tcBtn.addButtonListener(new GameButtonListener() {
			@Override
			public boolean buttonTouchUp(GameButton btn) {
				goBack();
				return true;
			}
			@Override
			public boolean buttonTouchMove(GameButton btn) {
				return false;
			}
			@Override
			public boolean buttonTouchDown(GameButton btn) {
				button_x = 1;
				button_y = 3;
				return true;
			}
		});
		
	   sound.addButtonListener(new GameButtonListener() {	    			
		@Override
		public boolean buttonTouchUp(GameButton btn) {
				// The new image follows the boolean returned by Sound.SET_ON_OFF: true shows
				// soundOn, false shows soundOff.
				sound.setImage(Sound.SET_ON_OFF()? soundOn : soundOff);				
				return true;
			}
		
			
			@Override
			public boolean buttonTouchMove(GameButton btn) {
				return false;
			}
			
			@Override
			public boolean buttonTouchDown(GameButton btn) {
				return true;
			}
		});
	}
	
	public void Draw(Graphics g) {
		g.setColor(0x000000);
		// Clears to black before the cover is drawn, so any area the cover image does not reach
		// stays black.
		g.fillRect(0, 0, mc.getWidth(), mc.getHeight());
		g.drawImage(fm, 0, 0, 0);
		// Only the button at the cursor cell is drawn, and no branch matches (0,2) or (1,4). The
		// feedback and sound buttons below are drawn every frame.
		if (button_x == 0 && button_y == 0)
			ksyxBtn.Draw(g);
		if (button_x == 0 && button_y == 1)
			jstzBtn.Draw(g);
		if (button_x == 0 && button_y == 3)
			chargeBtn.Draw(g);
		if (button_x == 1 && button_y == 0)
			yyscBtn.Draw(g);
		if (button_x == 1 && button_y == 1)
			yyphBtn.Draw(g);
		if (button_x == 1 && button_y == 2)
			yxbzBtn.Draw(g);
		if (button_x == 1 && button_y == 3)
			tcBtn.Draw(g);
		feedBackBtn.Draw(g);
		sound.Draw(g);
	}

	public void Keycode(int keycode) {
		switch (keycode) {
		case KeyEvent.KEYCODE_BACK:
			goBack();
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			// Left is blocked on row 3, so the cursor cannot move from the exit cell (1,3) to the
			// charge cell (0,3). Right from (0,3) does reach (1,3).
			if (button_x > 0&&button_y!=3)			
				button_x--;			
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:		
			if (button_x < 1)
				button_x++;
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			if (button_y > 0)
				button_y--;
			// Going up skips (1,1): from (1,2) the row drops to 1 and is then forced to 0.
			if (button_x==1&&button_y==1)
			{
				button_y=0;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			// Column 0 stops going down at row 2 and column 1 at row 3; the two tests check
			// different columns, so only one applies. Going down from (1,0) reaches row 1 and is
			// then forced to (1,2).
			if (button_y < 2&&button_x==0)
				button_y++;
			if(button_y<3&&button_x==1)
				button_y++;
            if (button_x==1&&button_y==1)
            {
            	button_y=2;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			// (0,2) sends code 15, which no touch button uses, and (1,3) calls askQuit directly
			// instead of goBack.
			switch (button_x) {
			case 0:
				switch (button_y) {
				case 0:
					mc.process_set(4);
					break;
				case 1:
					mc.process_set(12);
					break;
				case 2:
					mc.process_set(15);
					break;
				case 3:
					mc.process_set(7);
					break;
				}
				break;
			case 1:
				switch (button_y) {
				case 0:
					mc.process_set(6);
					break;
				case 1:
					mc.process_set(9);
					break;
				case 2:
					mc.process_set(8);
					break;
				case 3:
					MainMIDlet.getInstance().askQuit();
					break;
				case 4:
					mc.process_set(19);
					break;
				}
				break;
			}
			break;
		}
	}

	private void goBack() {
		MainMIDlet.getInstance().askQuit();
	}

	public void free() {
		// Clears every interface registered with the shared TouchDispatcher, not only those of
		// this menu.
		TouchDispatcher.getInstance().clearAllTouchInterface();
	}
}
