/*
 * Restores a sheep's fatigue value to its 1000 maximum with a recovery potion, built on the sheep
 * list from SheepList. Init loads the art and two buttons. Draw runs Logic and the list, then
 * shows either the owned sheep's fatigue bar and potion counts or its unlock and ownership text.
 * KeyCode is a state machine on State: confirm in OUT either uses a potion and writes fatigue 1000
 * through mc.saveData's write thread, or moves to a message state that confirm or back leaves. The
 * static showDialog flag outlives the screen, so a jump to charging reopens the buy dialog on the
 * next Init.
 */
package Interface;

import Body.GameButton;
import Body.GameButtonListener;
import Body.GameDialog;
import Body.TouchDispatcher;

import Data.MainData;
import Data.Sheep_Data;

import DalroVel.DrawK;
import DalroVel.DrawNumber;
import DalroVel.ImageCreat;
import DalroVel.Tool;
import DalroVel.Tools;

import android.graphics.Bitmap;
import android.graphics.Color;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.MainCanvas;
import main.MainMIDlet;

import mm.qmxy.net.PayListener;

import module.SheepList;

import scene.DCharacter;

public class A_Recover extends SheepList {
	public Image bj1;
	public Image huifuyaoshui, number, meicixiaohao, mubiao, pilaozhi, dangqianyongyou, X;
	public GameButton huifupilaozhi;
	private DCharacter dc_effect;
	public Image huifupilaozhi_light;
	public GameButton fanhui;
	public DrawK dk;
	private String str_sheepName[] = { "p5.png", "p24.png", "p23.png", "p26.png", "p25.png" };
	public Bitmap bmp_sheepName[];
	public Bitmap bmp_buy;
	/**
	 * Current mode of KeyCode, one of the constants below; Init starts it at OUT.
	 */
	public int State;
	public final int OUT = 0;
	public final int SUCCESS = 1;
	public final int NODAOJU = 2;
	public final int FULL = 3;
	public final int GOBUY = 4;
	public final int NOYUAN = 5;
	public final int WEIJIESUO = 6;
	/**
	 * Static so it outlives this instance: onJumpToCharge sets it, and the next Init reads and
	 * clears it.
	 */
	public static boolean showDialog = false;

	public A_Recover(MainCanvas mc) {
		super(mc);
	}

	@Override
	public void Init() {
		super.Init();
		State = OUT;
		setTitle("b8.png");
		addSheepTouchListener();
		bj1 = ImageCreat.createImage("/m48.png");
		huifuyaoshui = ImageCreat.createImage("/huifuyaoji.png");
		number = ImageCreat.createImage("/s2.png");
		X = ImageCreat.createImage("/m78.png");
		pilaozhi = ImageCreat.createImage("/p45.png");
		meicixiaohao = ImageCreat.createImage("/p46.png");
		mubiao = ImageCreat.createImage("/p48.png");
		dangqianyongyou = ImageCreat.createImage("/p47.png");
		bmp_sheepName = Tools.creatBitmap(str_sheepName);
		bmp_buy = Tools.creatBitmap("f46.png");
		dk = new DrawK();
		Image temp = ImageCreat.createImage("/d2.png");
		// Touch area is twice the image in each dimension, starting half its width left of x 950
		// and half its height above y 660.
		fanhui = GameButton.createWithBounds(950 - temp.getWidth() / 2, 660 - temp.getHeight() / 2, temp.getWidth() * 2,
				temp.getHeight() * 2);
		fanhui.addSubImage(temp);
		fanhui.addButtonListener(new GameButtonListener() {
			@Override
			public boolean buttonTouchUp(GameButton button) {
				mc.adjust.process_set(Adjust.OUTER);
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
		dc_effect = new DCharacter("/star6.role");
		huifupilaozhi_light = ImageCreat.createImage("/dd15.png");
		temp = ImageCreat.createImage("/d15.png");
		// Keeps the image width but doubles the height, starting at y 660 minus half the image
		// height.
		huifupilaozhi = GameButton.createWithBounds(550, 660 - temp.getHeight() / 2, temp.getWidth(),
				temp.getHeight() * 2);
		huifupilaozhi.addSubImage(temp);
		huifupilaozhi.addButtonListener(new GameButtonListener() {
			@Override
			public boolean buttonTouchUp(GameButton button) {
				// Owned sheep go through the confirm-key path, which acts only while State is OUT;
				// sheep not owned open the buy dialog.
				if (have(getFocus()))
					KeyCode(23);
				else {
					showDialogForBuySheep();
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
		if (A_Recover.showDialog) {
			// The flag is cleared before the dialog is shown, so the dialog opens once per charge
			// jump.
			A_Recover.showDialog = false;
			resetFocusToLog();
			showDialogForBuySheep();
		}
	}

	@Override
	public void Draw(Graphics g) {
		// Logic is run from Draw, so it runs once per drawn frame.
		Logic();
		super.Draw(g);
		Tool.Draw(g, bj1, 200, 220 + 110, 800, 200 + 10);
		if (have(getFocus())) {
			g.drawImage(pilaozhi, 369, 379, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(meicixiaohao, 369, 471, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(mubiao, 700, 471, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(dangqianyongyou, 369, 540, Graphics.TOP | Graphics.RIGHT);
			dk.drawProgressBarBG(g, 380, 382, 125);
			// The bar is 125 pixels for the full 1000; a fatigue of 600 fills 600*125/1000 = 75
			// pixels, and integer division rounds down.
			dk.drawProgressBar(g, 380, 382, Sheep_Data.Physical[getFocus()] * 125 / 1000);
			g.setColor(0x592d0f);
			g.drawString(Sheep_Data.Physical[getFocus()] + "/1000", 550, 369, 0);
			Tools.drawImage(g, bmp_sheepName[getFocus()], 710, 465, Graphics.TOP | Graphics.LEFT);
			g.drawString("恢复药剂1个", 379, 461, 0);
			g.drawString("恢复药剂" + MainData.huifuyaoji.getValue() + "个", 379, 530, 0);
		} else {
			Tools.drawImage(g, bmp_sheepName[getFocus()], 214, 341, Graphics.TOP | Graphics.LEFT);
			if (!unLoched(getFocus()))
				Tools.drawString(g, str_unlock[getFocus()], 536, 359, Color.YELLOW, Graphics.TOP | Graphics.LEFT);
			Tools.drawString(g, str_have[getFocus()], 214, 398, 852, 38, Color.YELLOW, 36,
					false, 0);
		}
		dk.drawLongBar(g, 10, 630, 620);
		fanhui.Draw(g);

		if (have(getFocus())) {
			huifupilaozhi.Draw(g);
			// Sheep 0 gets no highlight, which matches KeyCode, where it shows the already-full
			// message.
			if (getFocus() != 0) {
				// Blinks: visible for 10 of every 20 frames.
				if (MainCanvas.frameCount % 20 < 10)
					g.drawImage(huifupilaozhi_light, huifupilaozhi.getVCenter() - huifupilaozhi_light.getWidth() / 2,
							huifupilaozhi.getHCenter() - huifupilaozhi_light.getHeight() / 2);
				dc_effect.draw(g, huifupilaozhi.getVCenter() - 40, huifupilaozhi.getHCenter() - 40);
			}
		} else {
			// For a sheep not owned, the buy label is centred on the button in place of the
			// button; getVCenter is used as x and getHCenter as y, as in the highlight above.
			g.drawImage(bmp_buy, huifupilaozhi.getVCenter() - bmp_buy.getWidth() / 2,
					huifupilaozhi.getHCenter() - bmp_buy.getHeight() / 2);
		}

		g.drawImage(huifuyaoshui, 50, 633, 0);
		g.drawImage(X, 135, 665, 0);
		// Potion count in the bottom bar, read again each frame.
		DrawNumber.draw1(g, number, MainData.huifuyaoji.getValue(), 170, 656, 1, 0);
	}

	@Override
	public void Free() {
		super.Free();
		// Only bmp_buy and the name bitmaps are recycled here; the two buttons are removed from
		// the touch dispatcher one by one.
		bmp_buy.recycle();
		bmp_buy = null;
		Tools.removeBitmap(bmp_sheepName);
		dc_effect = null;
		TouchDispatcher.getInstance().removeWithTouchInterface(fanhui);
		TouchDispatcher.getInstance().removeWithTouchInterface(huifupilaozhi);
	}

	@Override
	public void onSheepFocusChanged(int focus) {

	}

	@Override
	public void goBack() {

	}

	@Override
	public void KeyCode(int keyCode) {
		switch (State) {
		case OUT:
			switch (keyCode) {
			case 4:// 返回
				mc.adjust.process_set(Adjust.OUTER);
				break;
			case 23:// 确定
				// Nothing happens here for a sheep not owned; touch covers that case with the buy
				// dialog.
				if (have(getFocus())) {
					// Sheep 0 always gets the already-full dialog and State stays OUT, whatever
					// its stored fatigue.
					if (getFocus() == 0) {
						GameDialog.getInstance().addDrawSomeThings("疲劳值已满，无需回复");
						GameDialog.getInstance().oneButtonStyle();
						GameDialog.getInstance().show((byte) 0);
					} else if (Sheep_Data.Physical[getFocus()] < 1000) {
						if (MainData.huifuyaoji.getValue() > 0) {
							// 使用道具
							int number = -1;
							// Shop entry 4 with -1 takes one potion from stock.
							mc.saveData.saveShopData(4, number, 0);
							// 系统数据
							int value_physical = 1000;// 体力
							// Writes fatigue 1000 into field 3 of the focused sheep; the values
							// wait until start() below runs the write thread.
							mc.saveData.savePlayerData(getFocus(), 3, value_physical, 1);
							mc.saveData.start(); // 开启写数据线程
							mc.saveData.needShow = false; // 不执行成功后的操作
							// SUCCESS waits for a confirm key to return to OUT.
							State = SUCCESS;
						} else {
							// No potions: confirm from NODAOJU calls mc.otherFrom(6), and back
							// just returns to OUT.
							State = NODAOJU;
						}
					} else {
						// Fatigue is already 1000 or more.
						State = FULL;
					}
				}
				break;
			}
			break;
		case SUCCESS:
			if (keyCode == 23)
				State = OUT;
			break;
		case NODAOJU:
			switch (keyCode) {
			case 4:
				State = OUT;
				break;
			case 23:
				mc.otherFrom(6);
				State = OUT;
				break;
			}
			break;
		case FULL:
			if (keyCode == 23)
				State = OUT;
			break;

		case GOBUY:
			if (keyCode == 23) {
				// Price is 100 yuanbao; below that the state becomes NOYUAN, which only the back
				// key leaves.
				if (MainData.yuanbao.getValue() >= 100) {
					// Focus is captured now, so the payment callback saves for the sheep chosen
					// when the order was placed, even if focus moves later.
					final int focus = getFocus();
					MainMIDlet.getInstance().yuanBaoOrder(100, new PayListener() {
						@Override
						public void onSuccess(String orderId) {
							// 系统数据
							mc.saveData.savePlayerData(focus, 0, 0, 1);
							mc.saveData.start(); // 开启写数据线程
							mc.saveData.needShow = false; // 不执行成功后的操作
						}
						@Override
						public void onFailed(String orderId) {
						}
						@Override
						public void onCancel(String orderId) {
						}
					});
					// State returns to OUT as soon as the order is placed, before the payment
					// result arrives; failure and cancel change nothing.
					State = OUT;
				} else
					State = NOYUAN;
			}
			// Back leaves GOBUY whether or not confirm was handled above.
			if (keyCode == 4)
				State = OUT;
			break;

		case NOYUAN:
			if (keyCode == 4)
				State = OUT;
			break;
		case WEIJIESUO:
			if (keyCode == 23)
				State = OUT;
			break;
		}
	}

	@Override
	public void onJumpToCharge() {
		// Only sets the flag; the buy dialog reopens when Init runs next.
		showDialog = true;
	}
}
