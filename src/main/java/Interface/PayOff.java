/*
 * Shows the currency recharge screen: five tier rows, an explanation panel with the current
 * yuanbao balance, a back button and a gift box. Touching a row stores its index in focusIndex and
 * places an order for code[focusIndex], with this screen as the PayListener. onSuccess credits
 * amount[focusIndex], saves the balance and reports it, while failure and cancel both show an
 * error dialog. Init must run before Draw, Logic or free, since all images, buttons and the shared
 * RoundRect are created there.
 */
package Interface;

import Body.GameButton;
import Body.GameButtonListener;
import Body.GameDialog;

import Data.MainData;

import DalroVel.Gui;
import DalroVel.Tools;

import android.graphics.Bitmap;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;
import main.MainMIDlet;

import mm.qmxy.net.PayListener;

import module.GiftBox;
import module.Num;
import module.RoundRect;

public class PayOff extends Gui implements PayListener {
	
	private GameButton[] buttons;
	private GameButton button_back;
	private Bitmap bmp_元宝;
	private Bitmap bmp_元;
	private Bitmap bmp_元宝说明;
	private Bitmap bmp_剩余元宝;
	private Bitmap bmp_十;
	
	private final int startX = 180;
	private final int startY = 140;
	
	private final int lineW = 586;
	private final int lineH = 102;
	
	private final String str_ex = "商城购买道具需要消耗元宝。为何不多储备一些以备不时之需呢？";
	
	/**
	 * Credited per tier, equal to _amount_base plus _amount_gift: 10+0, 20+1, 50+3, 100+10 and
	 * 200+40.
	 */
	public static int[] amount = new int[] {
			10, 21, 53, 110, 240
	};
	
	public static final int[] _amount_base = new int[] {
			10, 20, 50, 100, 200
	};
	
	/**
	 * Index i lines up with amount, _amount_base and _amount_gift across all four arrays.
	 */
	public static final int[] price = new int[] {
			1, 2, 5, 10, 20
	};
	
	private final int[] _amount_gift = new int[] {
			0, 1, 3, 10, 40
	};
	
	private RoundRect rect;
	private Num num;
	private GiftBox box;
	private int focusIndex;
	
	public PayOff(MainCanvas mc) {
		super(mc);
	}
	
	
	@Override
	public void Init() {
		dk.bg.setTitle("b16.png");
		// One rounded rectangle serves as a template: it is drawn at each row, and its size also
		// sets the buttons' touch bounds, leaving a 22 px gap between rows.
		rect = RoundRect.makeDefault(0, 0, lineW, lineH-22);
		num = Num.makeDefault();
		bmp_元宝 = Tools.creatBitmap("charge/zi_3.png");
		bmp_元 = Tools.creatBitmap("charge/zi_16.png");
		bmp_元宝说明 = Tools.creatBitmap("charge/zi_120.png");
		bmp_剩余元宝 = Tools.creatBitmap("charge/zi_119.png");
		bmp_十 = Tools.creatBitmap("charge/jia.png");
		box = new GiftBox(0, 0);
		initButton();
		
	}
	
	
	
	
	private void initButton() {
		buttons = new GameButton[amount.length];
		for (int i = 0; i < buttons.length; i++) {
			// Rows stack down from y 140 every 102 px, and the tag links each button back to its
			// tier index.
			buttons[i] = GameButton.createWithBounds(startX, i * lineH + startY, rect.getW(), rect.getH());
			buttons[i].setTag(i);
			buttons[i].addButtonListener(new GameButtonListener() {
				
				@Override
				public boolean buttonTouchUp(GameButton gameButton) {
					focusIndex = gameButton.getTag();
					// focusIndex is kept so onSuccess knows which tier to credit when the payment
					// result comes back.
					MainMIDlet.getInstance().order(code[focusIndex], PayOff.this);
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
		button_back = GameButton.createWithDefault(888, 642);
		button_back.addSubImage("/d2.png");
		button_back.addButtonListener(new GameButtonListener() {
			
			@Override
			public boolean buttonTouchUp(GameButton gameButton) {
				goBack();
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

	
	
	@Override
	public void Draw(Graphics g) {
		drawBackGround(g);
		drawList(g);
		drawExplain(g);
		drawButtuon(g);
		box.Draw(g);
	}

	
	
	private void drawExplain(Graphics g) {
		rect.draw(g, 782, startY, 324, 494);
		Tools.drawImage(g, bmp_元宝说明, 812, 178, 20);
		Tools.drawString(g, str_ex, 816, 228, 257, 42, -1, 40, false, 0);
		Tools.drawImage(g, bmp_剩余元宝, 817, 452, 20);
		num.draw(g, 803, 512, MainData.yuanbao.getValue());
	}
	
	private void drawButtuon(Graphics g) {
		button_back.Draw(g);
	}
	
	
	
	
	
	
	private String[] chargeKey = {"充值1", "充值2", "充值3", "充值4", "充值5"};
	@Deprecated
	private final String[] code = {
				 "PAY_CODE_01", "PAY_CODE_02",
			 	 "PAY_CODE_03", "PAY_CODE_04",
			 	 "PAY_CODE_05"};
	private void drawList(Graphics g) {
		int thisY;
		for (int i = 0; i < amount.length; i++) {
			thisY = i * lineH + startY;
			rect.draw(g, startX, thisY);
			num.draw(g, startX+20, thisY+26, _amount_base[i]);
			// Three-digit bases (100 and 200) need more room, so the plus sign, bonus number and
			// currency image shift 30 to 50 px right; two-digit prices likewise move the price
			// image from 640 to 680.
			if (amount[i] >= 100) {
				g.drawImage(bmp_十, 310, thisY + 20);
				num.draw(g, 340, thisY + 26, _amount_gift[i]);
				g.drawImage(bmp_元宝, 410, thisY + 20);
			} else {
				g.drawImage(bmp_十, 280, thisY + 20);
				num.draw(g, 310, thisY + 26, _amount_gift[i]);
				g.drawImage(bmp_元宝, 360, thisY + 20);
			}
			num.draw(g, 600, thisY + 26, price[i]);
			if (price[i] >= 10) {
				g.drawImage(bmp_元, 680, thisY + 20);
			} else {
				g.drawImage(bmp_元, 640, thisY + 20);
			}
		}
	}

	private void drawBackGround(Graphics g) {
		dk.drawBackGround(g);
	}

	@Override
	public void Logic() {
		box.Logic();
	}

	@Override
	public void KeyCode(int keyCode) {
		switch (keyCode) {
		case 4:
			goBack();
			break;
		default:
			break;
		}
	}

	
	@Override
	public void goBack() {
		// The first screen whose showDialog flag is set decides where Back goes, becoming Adjust's
		// next state before process_set(12); with no flag set it goes to process_set(3).
		if(A_Research.showDialog) {
			Adjust.setNextState(Adjust.RESEARCH); 
			mc.process_set(12);
		} else if(A_Trainning.showDialog) {
			Adjust.setNextState(Adjust.TRAINNING);
			mc.process_set(12);
		}else if(A_Store.showDialog) {
			Adjust.setNextState(Adjust.STORE);
			mc.process_set(12);
		}else if(A_Stone.showDialog) {
			Adjust.setNextState(Adjust.STONE);
			mc.process_set(12);
		}else if(A_Recover.showDialog) {
			Adjust.setNextState(Adjust.RECOVER);
			mc.process_set(12);
		}
		else {
			mc.process_set(3);
		}
	}

	@Override
	public void free() {
		super.free();
		rect.free();
		rect = null;
		num.free();
		num = null;
		bmp_元宝.recycle();
		bmp_元.recycle();
		bmp_元宝说明.recycle();
		bmp_剩余元宝.recycle();
		bmp_十.recycle();
		bmp_十 = null;
		box.free();
		box = null;
		bmp_剩余元宝 = null;
		bmp_元宝说明 = null;
		bmp_元 = null;
		bmp_元宝 = null;
		// Buttons are released last through removeButtons, which also drops the back button.
		removeButtons();
	}
	
	public void removeButtons() {
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].free();
			buttons[i] = null;
		}
		buttons = null;
		button_back.free();
		button_back = null;
	}
	
	
	
	@Override
	public void onSuccess(String result) {
		// Credits the tier tapped last, hands the new balance to saveShopData and calls start on
		// the same saver before showing the dialog.
		MainData.yuanbao.changeValue(amount[focusIndex]);
		mc.saveData.saveShopData(22, MainData.yuanbao.getValue(), 1);
		mc.saveData.start();
		GameDialog.getInstance().say("购买成功!获得" + amount[focusIndex] + "元宝。");
	}

	@Override
	public void onFailed(String result) {
		GameDialog.getInstance().say("购买失败! \n" + result);
	}


	@Override
	public void onCancel(String result) {
		// A cancelled payment is reported exactly like a failure.
		onFailed(result);
	}

}
