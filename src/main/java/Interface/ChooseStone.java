/*
 * Shows a scrollable list of gem items from the shop XML and lets the player either socket one
 * into the slot picked earlier on the stone screen or buy it with the MainData.yuanbao balance.
 * Init reads and sorts the list, loads icons, then creates the back button and a drag area over
 * the list. Each frame Draw paints the screen and calls Logic, which applies the current drag
 * offset. A release that was not a drag becomes a row tap, which opens a dialog to socket the gem
 * (count above zero) or buy it. Gem counts live in MainData.baoshi_num and every change through
 * changeAmount triggers a save.
 */
package Interface;

import Body.GameButton;
import Body.GameButtonListener;
import Body.GameDialog;
import Body.TouchDispatcher;

import Data.MainData;
import Data.Sheep_Data;

import DalroVel.Collision;
import DalroVel.Gui;
import DalroVel.Tools;

import android.graphics.Bitmap;

import com.selsavan.ymmlxj.R;

import iptv.xml.XmlPullParserException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;
import main.MainMIDlet;

import mm.qmxy.net.Account;
import mm.qmxy.net.PayListener;

import module.Num;
import module.RoundRect;

import xml.data.ShopData;
import xml.data.XMLRead;

public class ChooseStone extends Gui implements PayListener{
	
	/**
	 * Row last tapped in itemQuest; the socket confirm listener, do_buy and onSuccess all read it
	 * later, so it must be set before any of them run.
	 */
	private ShopData itemFocus;
	private ArrayList<ShopData> items;
	private	Bitmap bmp_optionBg_lose;
	private Bitmap bmp_optionBg_on;
	private Bitmap	bmp_剩余元宝;
	private Bitmap bmp_up;
	private Bitmap bmp_down;
	private RoundRect rect_itemBg;
	private Num num;
	
	public GameButton	fanhui;
	
	public ChooseStone(MainCanvas mc) {
		super(mc);
	}
	
	@Override
	public void Init() {
		setTitle("b21.png");
		initRes();
		readList();
		loadListRes();
		addTouchListener();
		resetDragValue();
	}
	
	private void resetDragValue(){
		yOffset = 0;
		yOffset_MIN_VALUE = 0;
		// yOffset scrolls from 0 down to clipH minus the full list height; with 5 rows that is 438
		// - 750 = -312.
		yOffset_MAX_VALUE = -items.size() * lineH + clipH;
	}
	
	private void initRes(){
		bmp_optionBg_lose = Tools.creatBitmap("m52.png");
		bmp_optionBg_on = Tools.creatBitmap("m53.png");
		bmp_剩余元宝 = Tools.creatBitmap("charge/zi_119.png");
		// The up overlay is scaled to the clip width and 58 px high, and the down overlay is its
		// vertical mirror, so both share that height in drawList.
		bmp_up = Tools.scaleBitmap(R.drawable.ui_up, clipW, 58);
		bmp_down = Tools.getFlipVBitmap(bmp_up);
		rect_itemBg = RoundRect.makeDefault(0, 0, clipW, lineH);
		num = Num.makeDefault();
	}
	
	private void addTouchListener(){
		fanhui = GameButton.createWithDefault(888, 642);
		fanhui.addSubImage("/d2.png");
		fanhui.addButtonListener(new GameButtonListener() {
			@Override
			public boolean buttonTouchUp(GameButton gameButton) {
				goBack();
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
		// Touch area for scrolling and tapping; it covers exactly the visible list rectangle.
		btn_dragClip = GameButton.createWithBounds(clipX, clipY, clipW, clipH);
		btn_dragClip.addButtonListener(new GameButtonListener() {
			@Override
			public boolean buttonTouchUp(GameButton gameButton) {
				boolean returnCode = false;
				// Drag bookkeeping is cleared on every release so that the next press starts
				// fresh.
				lastY = logYOffset = logY = 0;
				// A release counts as a tap only if the finger never moved past drag_minValue and
				// never left the clip; only then is the release point hit-tested.
				if(!draged && onTouch){
					onTouch = false;
					return itemQuest(gameButton.getReleaseX(), gameButton.getReleaseY());
				} else {
					onTouch = false;
				}
				return returnCode;
			}
			@Override
			public boolean buttonTouchMove(GameButton gameButton) {
				if(onTouch){
					if(draged){
						// New offset is the offset at press time plus the movement since press:
						// pressed at y 300 with yOffset -100, now at 250, gives -150.
						dragingYOffset = logYOffset - logY + gameButton.getMoveY();
						if(lastY != 0){
							// The shift binds after the subtraction, so ySpeed is half the
							// movement since the previous move event.
							ySpeed = gameButton.getMoveY() - lastY >> 1;
						}
						lastY = gameButton.getMoveY();
					} else if(Math.abs(gameButton.getMoveY() - logY)> drag_minValue ){
						ySpeed = 0;
						draged = true;
					}
					// Sliding out of the clip ends the gesture, so its release is neither a tap
					// nor a continued drag.
					if(!gameButton.inClip(gameButton.getMoveX(), gameButton.getMoveY())){
						onTouch = false;
					}
				}
				return false;
			}
			@Override
			public boolean buttonTouchDown(GameButton gameButton) {
				logY = gameButton.getTouchY();
				logYOffset = yOffset;
				// Since logY was just set to the touch Y, this leaves dragingYOffset equal to the
				// offset at press time.
				dragingYOffset = logYOffset + logY - gameButton.getTouchY();
				draged = false;
				onTouch = true;
				return false;
			}
		});
	}
	
	private void loadListRes(){
		if(items != null){
			for(int i = 0; i < items.size(); i++){
				items.get(i).loadRes(iconWidth, iconHeight);
			}
		}
	}
	
	protected boolean itemQuest(int screenX, int screenY) {
		for(int i = 0; i < items.size(); i++){
			ShopData item = items.get(i);
			// Row i spans clipY + yOffset + i * 150 on screen; with yOffset -150, row 2 covers y
			// 338 to 488, so a tap at y 400 selects it.
			if(Collision.colAndColDian(screenX, screenY, clipX, clipY + yOffset + i * lineH, clipW, lineH)){
				itemFocus = item;
				// Copied into a final local so the confirm listener can use the tapped ID.
				final int itemID = item.getID();
				int amount = getAmount(item.getID());
				if(amount > 0){
					GameDialog.getInstance().setFanHuiListenerAsDefault();
					GameDialog.getInstance().addDrawSomeThings("是否镶嵌" + item.getName() + "?");
					GameDialog.getInstance().twoButtonStyle();
					GameDialog.getInstance().addQueDingListener(new GameButtonListener() {
						@Override
						public boolean buttonTouchUp(GameButton gameButton) {
							GameDialog.getInstance().hide();
							// Shop ID to slot value: IDs above 20 (21-26) become 1-6, the rest
							// (15-20) become 7-12; 23 gives 3 and 17 gives 9.
							int result = itemFocus.getID();
							if(result > 20){
								result = result - 20;
							} else {
								result = result - 8;
							}
							// The gem already in the slot is kept so it can go back into the
							// inventory after the new one replaces it.
							int tmp = Sheep_Data.isused_stone[A_Stone.chooseStone_Sheep][A_Stone.chooseStone_ChaCao];
							Sheep_Data.isused_stone[A_Stone.chooseStone_Sheep][A_Stone.chooseStone_ChaCao] = result;
							changeAmount(itemID, -1);
							// Reverse of the mapping above: 1-6 back to 21-26, anything else plus
							// 8; a slot value of 0 gives 8, which changeAmount ignores, so nothing
							// is returned.
							if(tmp > 0 && tmp <= 6){
								tmp = tmp + 20;
							} else {
								tmp = tmp + 8;
							}
							changeAmount(tmp, 1);
							goBack();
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
					GameDialog.getInstance().show();
				} else {
					GameDialog.getInstance().setFanHuiListenerAsDefault();
					GameDialog.getInstance().addDrawSomeThings("您没有" + item.getName() + "，是否花费" + item.getPrice() + "元宝购买?");
					GameDialog.getInstance().twoButtonStyle();
					GameDialog.getInstance().addQueDingListener(new GameButtonListener() {
						@Override
						public boolean buttonTouchUp(GameButton gameButton) {
							GameDialog.getInstance().hide();
							do_buy();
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
					GameDialog.getInstance().show();
				}
				// Only the first row under the tap is handled.
				return false;
			}
		}
		return false;
	}

	private void readList() {
		Vector<ShopData> shops = null;
		try {
			XMLRead xRead = new XMLRead();
			shops = xRead.itemXML();
		} catch (XmlPullParserException e) {
			MainMIDlet.debugCatch(e);
			goBack();
		}
		items = new ArrayList<ShopData>();
		for(int i = 0; i < shops.size(); i++){
			ShopData sells = shops.elementAt(i);
			if(sells != null){
				// Keeps only non-null entries of type 3 whose RMB price is not 5.
				if(sells.getType() == 3 && sells.getRMBPrice() != 5){
					items.add(sells);
				}
			}
		}
		// Ascending by RMB price; Collections.sort is stable, so equal prices keep their XML
		// order.
		Collections.sort(items, new Comparator() {
			@Override
			public int compare(Object object1, Object object2) {
				return ((ShopData)object1).getRMBPrice() > ((ShopData)object2).getRMBPrice() ? 1 : ((ShopData)object1).getRMBPrice() < ((ShopData)object2).getRMBPrice() ? -1 : 0; 
			}
		});
	}
	
	@Override
	public void Draw( final Graphics g ) {
		// Order is background, back button, then list, and Logic runs from here, so scrolling
		// updates once per drawn frame.
		drawBackground(g);
		fanhui.Draw(g);
		drawList(g);
		Logic();
	}
	
	private void drawBackground(final Graphics g){
		dk.drawBackGround(g);
		Tools.drawImage(g, bmp_剩余元宝, 317, 635, 20);
		num.draw(g, 520, 640, MainData.yuanbao.getValue());
	}
	
	private void drawList(final Graphics g){
		Tools.drawRect(g, clipX, clipY, clipW, clipH, 0xFF000000);
		// All rows are drawn each frame and the clip hides those outside the visible rectangle.
		g.setClip(clipX, clipY, clipW, clipH);
		for(int i = 0; i < items.size(); i++){
			ShopData item = items.get(i);
			int thisLineY = clipY + yOffset + i * lineH;
			rect_itemBg.draw(g, clipX, thisLineY);
			item.drawIcon_center(g, clipX + 75, thisLineY + 75);
			Tools.drawString(g, item.getName(), clipX + 160, thisLineY + 10, 0xFF00FF00, 36, true, 0XFF000000, 0);
			Tools.drawString(g, "持有量:" + getAmount(item.getID()), clipX + 460, thisLineY + 10, 0xFF00FF00, 36, true, 0XFF000000, 0);
			// Item 13 gets a smaller 24 px font with 26 px line spacing for its description; the
			// others use 26 and 28.
			if(item.getID() == 13){
				Tools.drawString(g, item.getExplain(), clipX + 160, thisLineY + 74, clipW - 160, 28 - 2, 0XFFFFFFFF, 24, false, 0);
			} else {
				Tools.drawString(g, item.getExplain(), clipX + 160, thisLineY + 74, clipW - 160, 28, 0XFFFFFFFF, 26, false, 0);
			}
		}
		//top
		int tmpy = clipY - bmp_up.getHeight() - yOffset;
		// At yOffset 0 the top overlay sits 58 px above the clip and is hidden; it slides in as
		// the list scrolls and stops at clipY.
		if(tmpy > clipY){
			tmpy = clipY;
		}
		g.drawImage(bmp_up, clipX, tmpy);
		//down
		tmpy = clipY + yOffset_MAX_VALUE + clipH - yOffset;
		if(tmpy < clipY + clipH - bmp_down.getHeight()){
			tmpy = clipY + clipH - bmp_down.getHeight();
		}
		g.drawImage(bmp_down, clipX, tmpy);
		Tools.noClip(g);
		Tools.drawRect(g, clipX + clipW, clipY, barW, barH, 0xFFFFFFFF);
		int th = items.size() * lineH;
		// The thumb height is clipH squared over the list height, and its top follows the scroll
		// ratio: with 750 px of rows the thumb is 255 - 4 px, and at yOffset -312 its top is 188 +
		// 182 + 2.
		Tools.fillRect(g, clipX + clipW + 2, clipY - yOffset * clipH / th + 2, barW - 4, clipH * clipH / th - 4, 0xFFFFFFFF);
	}
	
	/**
	 * IDs 15-20 read baoshi_num[1][0..5], IDs 21-26 read baoshi_num[0][0..5]; any other ID returns
	 * 0.
	 */
	private int getAmount(int id){
		int amount = 0;
		switch (id) {
		case 15:
			amount = MainData.baoshi_num[1][0].getValue();
			break;
		case 16:
			amount = MainData.baoshi_num[1][1].getValue();
			break;
		case 17:
			amount = MainData.baoshi_num[1][2].getValue();
			break;
		case 18:
			amount = MainData.baoshi_num[1][3].getValue();
			break;
		case 19:
			amount = MainData.baoshi_num[1][4].getValue();
			break;
		case 20:
			amount = MainData.baoshi_num[1][5].getValue();
			break;
		case 21:
			amount = MainData.baoshi_num[0][0].getValue();
			break;
		case 22:
			amount = MainData.baoshi_num[0][1].getValue();
			break;
		case 23:
			amount = MainData.baoshi_num[0][2].getValue();
			break;
		case 24:
			amount = MainData.baoshi_num[0][3].getValue();
			break;
		case 25:
			amount = MainData.baoshi_num[0][4].getValue();
			break;
		case 26:
			amount = MainData.baoshi_num[0][5].getValue();
			break;
		}
		return amount;
	}
	
	/**
	 * Same ID mapping as getAmount; an unmatched ID changes nothing but still triggers a save.
	 */
	private void changeAmount(int id, int amount){
		switch (id) {
		case 15:
			MainData.baoshi_num[1][0].changeValue(amount);
			break;
		case 16:
			MainData.baoshi_num[1][1].changeValue(amount);
			break;
		case 17:
			MainData.baoshi_num[1][2].changeValue(amount);
			break;
		case 18:
			MainData.baoshi_num[1][3].changeValue(amount);
			break;
		case 19:
			MainData.baoshi_num[1][4].changeValue(amount);
			break;
		case 20:
			MainData.baoshi_num[1][5].changeValue(amount);
			break;
		case 21:
			MainData.baoshi_num[0][0].changeValue(amount);
			break;
		case 22:
			MainData.baoshi_num[0][1].changeValue(amount);
			break;
		case 23:
			MainData.baoshi_num[0][2].changeValue(amount);
			break;
		case 24:
			MainData.baoshi_num[0][3].changeValue(amount);
			break;
		case 25:
			MainData.baoshi_num[0][4].changeValue(amount);
			break;
		case 26:
			MainData.baoshi_num[0][5].changeValue(amount);
			break;
		}
		// Shop data is marked for saving before the save starts.
		mc.saveData.needSave.makeShopData();
		MainCanvas.getInstance().saveData.start();
	}
	
	@Override
	public void Logic() {
		setOffY();
	}
	
	//滚动
	private int yOffset;
	private int yOffset_MIN_VALUE;
	private int yOffset_MAX_VALUE;
	private int typeX = 170, typeY = 128;
	private int typeW = 190, typeH = 60;
	private int clipX = 170, clipY = 188;
	private int clipW = 900, clipH = 438;
	private int lineX = 170, lineW = 900, lineH = 150;
	private int lastY;
	private int dragingYOffset;
	private int logYOffset, logY;
	/**
	 * The scrollbar sits just right of the clip and nearly matches its height.
	 */
	private int barW = 9, barH = 437;
	private int ySpeed;
	public GameButton	btn_dragClip;
	private final int drag_minValue = 10;
	private boolean draged, onTouch;

	@Override
	public void KeyCode( final int keyCode ) {
	}

	@Override
	public void goBack() {
		// Returns control to the stone screen state.
		mc.adjust.process_set(Adjust.STONE);
	}
	
	/**
	 * The offset moves only during an active drag; when the finger lifts, the list stays where it
	 * was.
	 */
	private void setOffY(){
		if(onTouch){
			if(draged){
				setOffY(dragingYOffset);
			}
		}
	}
	
	/**
	 * Clamps the offset so it cannot go above 0 or below yOffset_MAX_VALUE.
	 */
	private void setOffY(int offy){
		if(offy > yOffset_MIN_VALUE){
			offy = yOffset_MIN_VALUE;
		} else if(offy < yOffset_MAX_VALUE){
			offy = yOffset_MAX_VALUE;
		}
		yOffset = offy;
	}
	
	@Override
	public void free() {
		// Removes the touch handlers registered here before the base class releases the screen.
		TouchDispatcher.getInstance().clearAllTouchInterface();
		super.free();
	}
	
	private int iconWidth = 120;
	private int iconHeight = 120;
	
	private void say(final String content){
		GameDialog.getInstance().say(content);
	}
	
	/**
	 * Deducts the price only when the balance covers it, saves, then grants the item through
	 * onSuccess; otherwise it reports the shortfall.
	 */
	private void do_buy(){
		if( itemFocus != null )
		{
			if( MainData.yuanbao.getValue() >= itemFocus.getPrice() )
			{
				MainData.yuanbao.changeValue( -itemFocus.getPrice() );
				mc.saveData.saveShopData( 22 , MainData.yuanbao.getValue() , 1 );
				mc.saveData.start();					
				onSuccess( "" );
			}
			else 
			{
				onFailed( "您的元宝不足!" );
			}
		}
	}

	@Override
	public void onSuccess( final String result )
	{
		final ShopData item = itemFocus;
		// Grants the item's configured amount, not a single unit.
		changeAmount(item.getID(), item.getAmount());
		say( "订购成功!获得" + item.getItemName() + "*" + item.getAmount() );
		Account.buy(item.getID(), 1, "宝石选择购买");
	}
	
	@Override
	public void onFailed( final String result ) {
		say( "订购失败!\n" + result );
	}
	
	@Override
	public void onCancel( final String result ) {
		// A cancelled purchase is reported the same way as a failure.
		onFailed( result );
	}
	
}
