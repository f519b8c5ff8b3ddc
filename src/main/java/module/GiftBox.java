/*
 * Shows the character for the current gift level and opens a purchase box when that character is
 * tapped. refresh picks the character from BuyGiftBox.str_res by MainData.giftLevel and sets the
 * show flag, which gates drawing, tapping and Logic. Logic closes a finished purchase box and
 * refreshes, so the character follows the level. When giftLevel.lessThan rejects the table length,
 * nothing is shown.
 */
package module;

import Body.GameButton;
import Body.GameButtonListener;

import Data.MainData;

import DalroVel.GuiAdapter;

import javax.microedition.lcdui.Graphics;

import scene.DCharacter;

/**
 * 送礼
 */
public class GiftBox implements GuiAdapter 
{

	private int x;
	private int y;
	private GameButton btn_box;
	private DCharacter dCharacter;
	private BuyGiftBox buyGiftBox;
	private boolean show;
	
	public GiftBox(int x, int y) 
	{
		setPosition(x, y);
		Init();
	}

	@Override
	public void Init() 
	{
		// Runs first so the button can take its size from the character; without one the button
		// gets a 1x1 placeholder.
		refresh();
		
		buyGiftBox = new BuyGiftBox();
		if (dCharacter != null)
			btn_box = GameButton.createWithBounds(x, y, 
					dCharacter.getColW(), dCharacter.getColH());
		else 
			btn_box = GameButton.createWithBounds(x, y, 1, 1);
			
		addTouchListener();
	}
	
	public void addTouchListener() 
	{
		btn_box.addButtonListener(new GameButtonListener() 
		{
			@Override
			public boolean buttonTouchUp(GameButton button) 
			{
				// Taps are ignored while no character is shown.
				if (show)
				{
					buyGiftBox.show();
					return true;
				}
				return false;
			}
			
			@Override
			public boolean buttonTouchMove(GameButton button) 
			{
				return false;
			}
			
			@Override
			public boolean buttonTouchDown(GameButton button) 
			{
				return false;
			}
		});
	}
	
	private void setPosition(int x, int y) 
	{
	}
	
	private void refresh() 
	{
		show = false;
		if (MainData.giftLevel.lessThan(BuyGiftBox.str_res.length))
		{
			String res = BuyGiftBox.str_res[MainData.giftLevel.getValue()];
			dCharacter = new DCharacter(res);
			show = true;
		}
	}
	
	
	@Override
	public void free() 
	{
		dCharacter = null;
		
		if (buyGiftBox != null)
		{
			buyGiftBox.free();
			buyGiftBox = null;
		}
		if (btn_box != null)
		{
			btn_box.free();
			btn_box = null;
		}
	}

	@Override
	public void Draw(Graphics g) 
	{
		if (show)
		{
			dCharacter.draw(g, x + 40, y + 40);
			if (buyGiftBox.isShowing)
				buyGiftBox.Draw(g);
			
			// The button is re-placed every frame onto the character's box, offset by 50 and 30.
			btn_box.setBounds(
						dCharacter.getColX() + 50, 
						dCharacter.getColY() + 30, 
						dCharacter.getColW(), dCharacter.getColH());
		}
	}

	@Override
	public void Logic() 
	{
		if (show && buyGiftBox.isFinished() && buyGiftBox.isShowing)
		{
			buyGiftBox.close();
			refresh();
		}
	}

	@Override
	public void goBack() 
	{
		
	}

	@Override
	public void KeyCode(int keyCode) {}


}
