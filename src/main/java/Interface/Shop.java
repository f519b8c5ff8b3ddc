/*
 * Runs the in-game shop screen. readList loads goods and categories from XML and sorts them; Init
 * then builds bitmaps, touch buttons and the scroll range; the host calls Logic and Draw each
 * frame. The list scrolls by a clamped, negative yOffset that dragging and a decaying inertia
 * speed move. Logic derives the visible row window and the highlighted category from that offset,
 * and Draw and tap hit-testing reuse them. A tap on a row checks unlock and ownership rules and
 * spends yuanbao; onSuccess then grants the goods through MainData and saves.
 */
package Interface;

import Body.GameButton;
import Body.GameButtonListener;
import Body.GameDialog;

import Data.MainData;

import DalroVel.Collision;
import DalroVel.Gui;
import DalroVel.Tools;

import android.graphics.Bitmap;

import com.selsavan.ymmlxj.R;

import iptv.xml.XmlPullParserException;

import java.util.Stack;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;
import main.MainMIDlet;

import mm.qmxy.net.Account;
import mm.qmxy.net.PayListener;

import module.GiftBox;
import module.Num;
import module.RoundRect;

import xml.data.STypeData;
import xml.data.ShopData;
import xml.data.XMLRead;

/**
 * Implements PayListener so purchase outcomes arrive through onSuccess, onFailed and onCancel;
 * do_buy calls onSuccess and onFailed itself after its yuanbao check.
 */
public class Shop extends Gui implements PayListener {
	/**
	 * Screen layout in pixels: category tabs form a row at typeY, each typeW wide. The list
	 * viewport (clip) is 944x438 with 150-pixel rows, so about 2.9 rows show at once. A touch must
	 * move more than drag_minValue pixels before it counts as a drag.
	 */
	private final int
			typeX = 170,
			typeY = 128,

			typeW = 190,
			typeH = 60
	,		clipX = 170,
			clipY = 188,
			clipW = 944,
			clipH = 438,

			lineX = 170,
			lineW = 944,
			lineH = 150,

			barW = 9,
			barH = clipH - 1,

			drag_minValue = 10;

	/**
	 * Size passed to each item's loadRes for its row icon.
	 */
	private final int iconWidth = 120, iconHeight = 120;

	/**
	 * Item IDs as returned by ShopData.getID(); getAmount, changeAmount and checkOpen switch on
	 * these.
	 */
	public interface ItemID {
		int i0能量水晶礼包 = 0,
				i1羊族神石礼包 = 1,
				i2强化宝珠礼包 = 2,
				i3恢复药剂礼包 = 3,
				i4羊咪咪 = 4,
				i5羊嘟嘟 = 5,
				i6羊帅帅 = 6,
				i7羊酷酷 = 7,
				i8亮丽洋装 = 8,
				i9帅气骑士 = 9,
				i10爱心天使 = 10,
				i11顽皮恶魔 = 11,
				i12太空超人 = 12,
				i13神龙套装 = 13,
				i14宝石插槽 = 14,
				i15完美攻击石 = 15,
				i16完美防御石 = 16,
				i17完美幸运石 = 17,
				i18完美生命石 = 18,
				i19完美建造石 = 19,
				i20完美采集石 = 20,
				i21普通攻击石 = 21,
				i22普通防御石 = 22,
				i23普通幸运石 = 23,
				i24普通生命石 = 24,
				i25普通建造石 = 25,
				i26普通采集石 = 26,
				i27能量水晶 = 27,
				i28羊族神石 = 28,
				i29羊族奖章 = 29,
				i30强化宝珠 = 30,
				i31恢复药剂 = 31,
				i32重置药水 = 32;
	}

	/**
	 * Row index to scroll to on the next Init; setFocus sets it, and setDefaultFocus consumes it
	 * and resets it to -1.
	 */
	public static int default_focus;

	/**
	 * Display names indexed by ItemID, in the same order as the constants.
	 */
	public static String[] itemName = { "能量水晶礼包", "羊族神石礼包", "强化宝珠礼包", "恢复药剂礼包",
			"羊咪咪", "羊嘟嘟", "羊帅帅", "羊酷酷",
			"亮丽洋装", "帅气骑士", "爱心天使",	"顽皮恶魔", "太空超人",	"神龙套装",
			"宝石插槽",
			"完美攻击石", "完美防御石", "完美幸运石", "完美生命石",	"完美建造石",	"完美采集石",
			"普通攻击石", "普通防御石", "普通幸运石", "普通生命石",	"普通建造石",	"普通采集石",
			"能量水晶", "羊族神石", "羊族奖章", "强化宝珠",
			"恢复药剂",	"重置药水" };

	/**
	 * yOffset is the scroll position: 0 at the top and negative as the list scrolls down. setOffY
	 * keeps it between yOffset_MAX_VALUE (the most negative) and yOffset_MIN_VALUE (0).
	 */
	private int yOffset_MAX_VALUE, yOffset_MIN_VALUE, yOffset;
	/**
	 * startLine and endLine bound the rows drawn and hit-tested (end exclusive); setLine
	 * recomputes them each Logic. itemFocus holds the ID of the item being bought, and typeFocus
	 * is the category of the top visible row.
	 */
	private int startLine, endLine, itemFocus, typeFocus;
	private GiftBox box;
	private Stack<ShopData> items;
	private Stack<STypeData> types;

	private Bitmap bmp_optionBg_lose, bmp_optionBg_on, bmp_title, bmp_up, bmp_down;
	private Bitmap bmp_剩余元宝;
	private RoundRect rect_itemBg;
	private Num num;
	private GameButton[] btn_types;
	private GameButton btn_goBack,

	btn_dragClip;

	/**
	 * Drag state: logY and logYOffset snapshot the touch-down point and scroll position.
	 * dragingYOffset is the offset the finger requests, lastY is the previous move position, and
	 * ySpeed is the per-frame inertia velocity.
	 */
	private int ySpeed, dragingYOffset,logYOffset,logY, lastY;
	/**
	 * draged becomes true once a touch moves past drag_minValue and stays true after release,
	 * which lets inertiaMove run. onTouch clears when the finger leaves the viewport or lifts.
	 */
	private boolean draged = false, onTouch = false;

	public Shop(MainCanvas mc) { super(mc); }

	/**
	 * Order matters. readList fills items and types, which addTouchListener (one tab per type) and
	 * resetDragValue (scroll bounds) read. setDefaultFocus needs those bounds because setOffY
	 * clamps against them.
	 */
	public void Init() {
		readList();

		initres();
		loadListRes();

		addTouchListener();
		resetDragValue();

		setDefaultFocus();

		box = new GiftBox(0, 0);
	}

	/**
	 * Scrolls so the requested row sits at the top; for example, default_focus 3 gives
	 * setOffY(-450). Out-of-range values are ignored, and the reset makes the request apply once.
	 */
	private void setDefaultFocus() {
		if ( default_focus >= 0 && default_focus < items.size() )
			setOffY(-default_focus * lineH);
		default_focus = -1;
	}

	private void initres() {
		bmp_optionBg_lose = Tools.creatBitmap("m52.png");
		bmp_optionBg_on = Tools.creatBitmap("m53.png");
		bmp_title = Tools.creatBitmap("b5.png");
		bmp_剩余元宝 = Tools.creatBitmap("charge/zi_119.png");
		
		// bmp_up is a viewport-wide edge overlay 58 pixels tall; bmp_down is its vertical mirror
		// for the bottom edge.
		bmp_up = Tools.scaleBitmap(R.drawable.ui_up, clipW, 58);
		bmp_down = Tools.getFlipVBitmap(bmp_up);
		
		rect_itemBg = module.RoundRect.makeDefault(0, 0, clipW, lineH);
		num = Num.makeDefault();
	}

	/**
	 * The lowest offset lets the last row end at the viewport bottom: with 33 items it is
	 * -33*150+438 = -4512.
	 */
	private void resetDragValue() {
		yOffset = 0;
		yOffset_MIN_VALUE = 0;
		yOffset_MAX_VALUE = -items.size() * lineH + clipH;
	}

	private void addTouchListener() {
		btn_dragClip = GameButton.createWithBounds(clipX, clipY, clipW, clipH);
		btn_dragClip.addButtonListener(new GameButtonListener() {
			// Touch down only records the starting point; getTouchY is read twice, so
			// dragingYOffset starts equal to the current yOffset.
			public boolean buttonTouchDown(GameButton source) {
				logY = source.getTouchY();
				logYOffset = yOffset;
				dragingYOffset = logYOffset + logY - source.getTouchY();

				draged = false;
				onTouch = true;
				return false;
			}

			public boolean buttonTouchMove(GameButton source) {
				if (onTouch) {
					// Below drag_minValue the touch may still be a tap. Once past it, the list
					// follows the finger: the requested offset is the touch-down offset plus the
					// distance moved since touch down.
					if (draged) {
						dragingYOffset = logYOffset - logY + source.getMoveY();

						// Speed is half the movement since the previous move event; lastY 0 marks
						// the first event after touch down, which has no previous point.
						if (lastY != 0)
							ySpeed = ( source.getMoveY() - lastY ) >> 1;
						lastY = source.getMoveY();
					} else
						if (Math.abs(source.getMoveY() - logY) > drag_minValue) {
							ySpeed = 0;
							draged = true;
						}

					// Leaving the viewport ends the gesture: the list stops following the finger,
					// inertia takes over if it was dragging, and the release is not treated as a
					// tap.
					if (!source.inClip(source.getMoveX(), source.getMoveY()))
						onTouch = false;
				}
				return false;
			}

			public boolean buttonTouchUp(GameButton source) {
				boolean ret = false;

				logYOffset = logY = lastY = 0;
				// Only a touch that never passed drag_minValue and stayed inside the viewport
				// counts as a tap on a row.
				if (!draged && onTouch) {
					onTouch = false;
					ret = itemQuest(source.getReleaseX(), source.getReleaseY());
				} else
					onTouch = false;
				return ret;
			}
		});

		btn_goBack = GameButton.createWithDefault(888, 642);
		btn_goBack.addSubImage("/d2.png");
		btn_goBack.addButtonListener(new GameButtonListener() {
			public boolean buttonTouchDown(GameButton source) {
				return false;
			}

			public boolean buttonTouchMove(GameButton source) {
				return false;
			}

			public boolean buttonTouchUp(GameButton source) {
				goBack();
				return true;
			}
		});

		// One tab per category, in sorted type order; each tab's tag carries the type ID that
		// setTypeFocus(int) jumps to.
		btn_types = new GameButton[types.size()];
		for (int i = 0; i < btn_types.length; ++i) {
			btn_types[i] = GameButton.createWithBounds(typeX + i * typeW,
					typeY, typeW, typeH);
			btn_types[i].setTag(types.elementAt(i).getID());

			btn_types[i].addButtonListener(new GameButtonListener() {
				public boolean buttonTouchDown(GameButton source) {
					return false;
				}

				public boolean buttonTouchMove(GameButton source) {
					return false;
				}

				public boolean buttonTouchUp(GameButton source) {
					return setTypeFocus(source.getTag());
				}
			});
		}
	}

	/**
	 * Hit-tests only the visible rows, using the same row position formula as drawList, and the
	 * first hit decides. A locked item shows its condition text, and an item at its limit
	 * (getTotal) shows an owned or limit message. Any other item goes to do_buy.
	 */
	protected boolean itemQuest(int releaseX, int releaseY) {
		boolean ret = false;
		ShopData item;
		for (int i = startLine; i < endLine; ++i) {
			item = items.elementAt(i);

			if (Collision.colAndColDian(releaseX, releaseY, lineX, clipY + yOffset + i
					* lineH, lineW, lineH)) {
				if (checkOpen(item.getID())) {
					if (getAmount(item.getID()) < item.getTotal())
						do_buy(item);
					else
						say( (item.getTotal() == 1 ? "已拥有" : "已达到上限") );
				} else
					say(item.getCondition());
				break;
			}
		}

		return ret;
	}

	/**
	 * Deducts the price from yuanbao and calls onSuccess directly; itemFocus stores the item ID,
	 * which onSuccess reads as a position in items. With too few yuanbao nothing is deducted and
	 * onFailed reports the shortage.
	 */
	private void do_buy(ShopData buy) {
		itemFocus = buy.getID();

		if ( MainData.yuanbao.getValue() >= buy.getPrice() ) {
			MainData.yuanbao.changeValue( - buy.getPrice() );
			mc.saveData.saveShopData( 22, MainData.yuanbao.getValue(), 1 );
			mc.saveData.start();
			onSuccess("");
		} else onFailed("您的元宝不足!");

	}

	/**
	 * Jumps the list so the first item of category id is at the top and stops inertia. It is
	 * ignored during a touch so it cannot fight a drag, and it returns false when no item has that
	 * type.
	 */
	protected boolean setTypeFocus(int id) {
		boolean ret = false;
		if (!onTouch)
			for (int i = 0; i < items.size(); ++i)
				if (items.elementAt(i).getType() == id) {
					ySpeed = 0;
					setOffY(-i * lineH);
					ret = true;
					break;
				}
		return ret;
	}

	public void free() {
		freeList();

		freeListRes();
		freeTouchListener();
		freeRes();

		box.free();
		super.free();
	}

	/**
	 * Each resource is released and nulled under a null check, so a second call does nothing for
	 * these fields.
	 */
	private void freeRes() {
		if (bmp_optionBg_lose != null) {
			bmp_optionBg_lose.recycle();
			bmp_optionBg_lose = null;
		}
		if (bmp_optionBg_on != null) {
			bmp_optionBg_on.recycle();
			bmp_optionBg_on = null;
		}
		if (bmp_title != null) {
			bmp_title.recycle();
			bmp_title = null;
		}

		if (bmp_down != null) {
			bmp_down.recycle();
			bmp_down = null;
		}
		if (bmp_up != null) {
			bmp_up.recycle();
			bmp_up = null;
		}
		
		if ( bmp_剩余元宝 != null ) {
			bmp_剩余元宝.recycle();
			bmp_剩余元宝 = null;
		}
		
		if ( rect_itemBg != null ) {
			rect_itemBg.free();
			rect_itemBg = null;
		}
		
		if ( num != null ) {
			num.free();
			num = null;
		}
	}

	private void freeTouchListener() {
		btn_dragClip.free();
		btn_goBack.free();

		btn_dragClip = null;
		btn_goBack = null;

		for (int i = 0; i < btn_types.length; ++i) {
			btn_types[i].free();
			btn_types[i] = null;
		}
		btn_types = null;
	}

	/**
	 * Draw order sets layering: background, tabs, the clipped list, the back button, then the gift
	 * box on top.
	 */
	public void Draw(Graphics g) {
		drawBackground(g);
		drawTypes(g);
		drawList(g);
		drawButtons(g);

		box.Draw(g);
	}

	private void drawTypes(Graphics g) {
		Bitmap bmp;
		for (int i = 0; i < types.size(); ++i) {
			STypeData type = types.elementAt(i);
			// onFocus picks the highlighted background; background and icon are centred with
			// getVCenter as x and getHCenter as y.
			bmp = type.onFocus(typeFocus) ? bmp_optionBg_on : bmp_optionBg_lose;

			g.drawImage(
					bmp,
					btn_types[i].getVCenter() - bmp.getWidth() / 2
					, btn_types[i].getHCenter() - bmp.getHeight() / 2);

			type.drawIcon(g, btn_types[i].getVCenter(), btn_types[i].getHCenter(),
					typeFocus);
		}
	}

	private void drawBackground(Graphics g) {
		dk.drawBackGround(g);
		// The title is centred on a 1280-pixel-wide screen.
		g.getCanvas().drawBitmap(bmp_title, (1280 - bmp_title.getWidth()) >> 1,
				30, null);
		
		Tools.drawImage(g, bmp_剩余元宝, 317, 635, 20);
		// Reads the balance every frame, so a purchase shows on the next Draw.
		num.draw(g, 520, 640, MainData.yuanbao.getValue() );
	}

	private void drawList(Graphics g) {
		Tools.drawRect(g, clipX, clipY, clipW, clipH, 0xff000000);
		// Rows are positioned without regard to the viewport; the clip hides the parts outside it,
		// including the partial rows at startLine and endLine-1.
		g.setClip(clipX, clipY, clipW, clipH);

		ShopData item;
		for (int i = startLine; i < endLine; ++i) {
			item = items.elementAt(i);

			// Row i sits i*150 pixels below the list top, shifted by yOffset; for example, row 2
			// at yOffset -200 starts at clipY+100.
			int thisLineY = clipY + yOffset + i * lineH;

			rect_itemBg.draw(g, lineX, thisLineY);
			
			item.drawIcon_center(g, lineX + 75, thisLineY + lineH / 2);

			Tools.drawString(g, item.getName(), lineX + 160, thisLineY + 10, 0xff00ff00,
					36, true, 0xff000000, 0);
			Tools.drawString(g, "售价:" + item.getPrice() + "元宝", lineX + 460,
					thisLineY + 10, 0xff00ff00, 36, true, 0xff000000, 0);
			Tools.drawString(g, "持有量:" + getAmount(item.getID()), lineX + 690,
					thisLineY + 10, 0xff00ff00, 36, true, 0xff000000, 0);

			// The 神龙套装 description is drawn with a smaller font and line height than the others.
			if ( item.getID() == ItemID.i13神龙套装 )
				Tools.drawString(g, item.getExplain(), lineX + 160, thisLineY + 54, 774, 30, 0x380800, 24, false, 0);
			else Tools.drawString(g, item.getExplain(), lineX + 160, thisLineY + 54, 774, 32, 0x380800, 26, false, 0);
		}

		// The top overlay slides in as the list scrolls. At yOffset 0 it lies just above the
		// viewport and is clipped away; from 58 pixels of scroll on, it stays pinned at the
		// viewport top.
		int tmpy = clipY - bmp_up.getHeight() - yOffset;
		if ( tmpy > clipY ) tmpy = clipY;
		g.drawImage(bmp_up, clipX, tmpy);

		// The bottom overlay mirrors this. At the last offset it lies just below the viewport;
		// while 58 or more pixels of scroll remain, it is pinned at the viewport bottom.
		tmpy = clipY + clipH + yOffset_MAX_VALUE - yOffset ;
		if ( tmpy < clipY + clipH - bmp_down.getHeight() ) tmpy = clipY + clipH - bmp_down.getHeight();
		g.drawImage(bmp_down, clipX, tmpy);

		Tools.noClip(g);

		// scroll bar frame and thumb
		Tools.drawRect(g, clipX + clipW, clipY, barW, barH, 0xffffffff);
		// The thumb top moves by -yOffset*clipH/th, and its height is clipH*clipH/th minus 4. With
		// 33 items th is 4950, so the thumb is 34 pixels tall, and at offset -4512 its top is
		// clipY+401.
		int th = items.size() * lineH;
		Tools.fillRect(g, clipX + clipW + 2, ( clipY - yOffset * clipH / th+2 ), barW - 4, (clipY + clipH * clipH / th) - clipY - 4,
				0xffffffff);
	}

	private void drawButtons(Graphics g) {
		btn_goBack.Draw(g);
	}

	/**
	 * Per-frame update: apply the drag offset, then inertia, then derive the visible row window
	 * and tab highlight from the new offset.
	 */
	public void Logic() {
		setOffY();
		inertiaMove();
 
		setLine();
		setTypeFocus();

		box.Logic();
	}

	/**
	 * After a dragged touch ends, the list keeps moving by ySpeed each frame. Positive speed loses
	 * 2 per frame and negative speed gains 1, so 7 runs 7, 5, 3, 1, -1 and then stops. Reaching a
	 * bound clamps the offset but leaves the speed.
	 */
	private void inertiaMove() {
		if (draged && !onTouch)
			if (ySpeed != 0) {
				setOffY(yOffset + ySpeed);
				if (ySpeed > 0)
					ySpeed -= 2;
				else if(ySpeed < 0)
					++ySpeed;
			}
	}

	/**
	 * Highlights the category of the top visible row, so the tabs follow scrolling.
	 */
	private void setTypeFocus() {
		if ( startLine >= 0 && startLine < items.size() )
		typeFocus = items.elementAt(startLine).getType();
	}

	private void setLine() {
		// For example, yOffset -400 gives startLine 2 and endLine 6: clipH/lineH is 2, plus one
		// row each for the partial top and bottom rows, capped at items.size().
		startLine = Math.abs(yOffset) / lineH;

		endLine = startLine + (1 + (clipH / lineH) + 1);
		endLine = endLine > items.size() ? items.size() : endLine;
	}

	public void KeyCode(int key) {
		switch (key) {
		// 4 is Android's back key code.
		case 4:
			goBack();
			break;

		default:
			break;
		}
	}

	public void goBack() {
		if ( whosint != -2 ) mc.otherBack( 6, whosint );
		else mc.process_set( -2 );
	}

	/**
	 * Applies the finger's requested offset only during an active drag; otherwise yOffset changes
	 * only through inertia or jumps.
	 */
	private void setOffY() {
		if (onTouch && draged)
			setOffY(dragingYOffset);
	}


	/**
	 * Every scroll change goes through this clamp.
	 */
	private void setOffY(int offy) {
		if (offy > yOffset_MIN_VALUE)
			offy = yOffset_MIN_VALUE;
		else if (offy < yOffset_MAX_VALUE)
			offy = yOffset_MAX_VALUE;
		yOffset = offy;
	}

	/**
	 * Loads goods and categories through XMLRead; on a parse error it shows a message and calls
	 * goBack.
	 */
	private void readList() {
		Vector<ShopData> idata = null;
		Vector<STypeData> types = null;
		try {
			XMLRead xmlRead = new XMLRead();
			idata = xmlRead.itemXML();
			types = xmlRead.typeXML();
		} catch (XmlPullParserException e) {
			MainMIDlet.debugCatch(e);
			say("加载商品列表失败!");
			goBack();
		}

		// Selection sort: each pass takes the item with the lowest type, breaking ties by lower
		// ID, and removes it from idata. items ends up grouped by category, in ID order within
		// each.
		items = new Stack<ShopData>();
		while (!idata.isEmpty()) {
			ShopData tmp = null;
			for (int j = 0; j < idata.size(); j++) {
				ShopData element = idata.elementAt(j);
				if (tmp == null)
					tmp = element;
				else if (tmp.getType() > element.getType())
					tmp = element;
				else if (tmp.getType() == element.getType()
						&& tmp.getID() > element.getID())
					tmp = element;
			}

			items.addElement(tmp);
			idata.remove(tmp);
		}

		// Categories are sorted the same way by ID; the local types shadows the field, hence
		// this.types.
		this.types = new Stack<STypeData>();
		while (!types.isEmpty()) {
			STypeData tmp = null;
			for (int j = 0; j < types.size(); j++) {
				STypeData element = types.elementAt(j);
				if (tmp == null)
					tmp = element;
				else if (tmp.getID() > element.getID())
					tmp = element;
				else if (tmp.getID() == element.getID()
						&& tmp.getID() > element.getID())
					tmp = element;
			}

			this.types.addElement(tmp);
			types.remove(tmp);
		}

		// Walks the sorted items and, at each change of type, stores that first item's row index
		// on the matching category through setIndex.
		int tmptype = Integer.MIN_VALUE;
		for (int i = 0; i < items.size(); ++i) {
			if (tmptype != items.elementAt(i).getType()) {
				tmptype = items.elementAt(i).getType();
				for (int j = 0; j < this.types.size(); ++j)
					if (tmptype == this.types.elementAt(j).getID())
						this.types.elementAt(j).setIndex(i);
			}
		}
	}

	private void freeList() {
		if (items != null) {
			items.removeAllElements();
			items = null;
		}

		if (types != null) {
			types.removeAllElements();
			types = null;
		}
	}

	private void loadListRes() {
		int i;
		if (items != null)
			for (i = 0; i < items.size(); ++i)
				items.elementAt(i).loadRes(iconWidth, iconHeight);

		if (types != null)
			for (i = 0; i < types.size(); ++i)
				types.elementAt(i).loadRes();
	}

	private void freeListRes() {
		int i;
		if (items != null)
			for (i = 0; i < items.size(); ++i)
				items.elementAt(i).freeRes();

		if (types != null)
			for (i = 0; i < types.size(); ++i)
				types.elementAt(i).freeRes();
	}

	/**
	 * Maps an item ID to the player's current count in MainData. Each pack shares its single
	 * item's counter, an owned sheep counts as 1 and an unowned one as 0, and unknown IDs give 0.
	 * itemQuest compares this count with getTotal to block further purchases.
	 */
	private int getAmount(int id) {
		int ret = 1;
		switch (id) {
		case ItemID.i0能量水晶礼包:
		case ItemID.i27能量水晶:
			ret = MainData.nengliangshuijing.getValue();
			break;

		case ItemID.i28羊族神石:
		case ItemID.i1羊族神石礼包:
			ret = MainData.yangzushenshi.getValue();
			break;

		case ItemID.i30强化宝珠:
		case ItemID.i2强化宝珠礼包:
			ret = MainData.qianghuabaozhu.getValue();
			break;

		case ItemID.i31恢复药剂:
		case ItemID.i3恢复药剂礼包:
			ret = MainData.huifuyaoji.getValue();
			break;

		case ItemID.i32重置药水:
			ret = MainData.chongzhiyaoshui.getValue();
			break;

		case ItemID.i4羊咪咪:
			ret = MainData.Sheep_Buy_Mei == true ? 1 : 0;
			break;

		case ItemID.i5羊嘟嘟:
			ret = MainData.Sheep_Buy_Pang == true ? 1 : 0;
			break;

		case ItemID.i6羊帅帅:
			ret = MainData.Sheep_Buy_Li == true ? 1 : 0;
			break;

		case ItemID.i7羊酷酷:
			ret = MainData.Sheep_Buy_Ku == true ? 1 : 0;
			break;

		case ItemID.i8亮丽洋装:
			ret = MainData.Fashion[0].getValue();
			break;

		case ItemID.i9帅气骑士:
			ret = MainData.Fashion[1].getValue();
			break;

		case ItemID.i10爱心天使:
			ret = MainData.Fashion[2].getValue();
			break;

		case ItemID.i11顽皮恶魔:
			ret = MainData.Fashion[3].getValue();
			break;

		case ItemID.i12太空超人:
			ret = MainData.Fashion[4].getValue();
			break;

		case ItemID.i13神龙套装:
			ret = MainData.Fashion[5].getValue();
			break;

		case ItemID.i14宝石插槽:
			ret = MainData.lock_key.getValue();
			break;

		case ItemID.i15完美攻击石:
			ret = MainData.baoshi_num[1][0].getValue();
			break;

		case ItemID.i16完美防御石:
			ret = MainData.baoshi_num[1][1].getValue();
			break;

		case ItemID.i17完美幸运石:
			ret = MainData.baoshi_num[1][2].getValue();
			break;

		case ItemID.i18完美生命石:
			ret = MainData.baoshi_num[1][3].getValue();
			break;

		case ItemID.i19完美建造石:
			ret = MainData.baoshi_num[1][4].getValue();
			break;

		case ItemID.i20完美采集石:
			ret = MainData.baoshi_num[1][5].getValue();
			break;

		case ItemID.i21普通攻击石:
			ret = MainData.baoshi_num[0][0].getValue();
			break;

		case ItemID.i22普通防御石:
			ret = MainData.baoshi_num[0][1].getValue();
			break;

		case ItemID.i23普通幸运石:
			ret = MainData.baoshi_num[0][2].getValue();
			break;

		case ItemID.i24普通生命石:
			ret = MainData.baoshi_num[0][3].getValue();
			break;

		case ItemID.i25普通建造石:
			ret = MainData.baoshi_num[0][4].getValue();
			break;

		case ItemID.i26普通采集石:
			ret = MainData.baoshi_num[0][5].getValue();
			break;

		case ItemID.i29羊族奖章:
			ret = MainData.yangzujiangzhang.getValue();
			break;

		default:
			ret = 0;
			break;
		}
		return ret;
	}

	/**
	 * Adds amount to the matching MainData counter. Sheep flags become true for a positive amount,
	 * and fashions are set to 1 whatever the amount.
	 */
	private void changeAmount(int id, int amount) {
		switch (id) {
		case ItemID.i0能量水晶礼包:
		case ItemID.i27能量水晶:
			MainData.nengliangshuijing.changeValue(amount);
			break;

		case ItemID.i1羊族神石礼包:
		case ItemID.i28羊族神石:
			MainData.yangzushenshi.changeValue(amount);
			break;

		case ItemID.i2强化宝珠礼包:
		case ItemID.i30强化宝珠:
			MainData.qianghuabaozhu.changeValue(amount);
			break;

		case ItemID.i3恢复药剂礼包:
		case ItemID.i31恢复药剂:
			MainData.huifuyaoji.changeValue(amount);
			break;

		case ItemID.i32重置药水:
			MainData.chongzhiyaoshui.changeValue(amount);
		break;

		case ItemID.i4羊咪咪:
			MainData.Sheep_Buy_Mei = amount > 0 ? true : false;
			break;

		case ItemID.i5羊嘟嘟:
			MainData.Sheep_Buy_Pang = amount > 0 ? true : false;
			break;

		case ItemID.i6羊帅帅:
			MainData.Sheep_Buy_Li = amount > 0 ? true : false;
			break;

		case ItemID.i7羊酷酷:
			MainData.Sheep_Buy_Ku = amount > 0 ? true : false;
			break;

		case ItemID.i8亮丽洋装:
			MainData.Fashion[0].setValue(1);
			break;

		case ItemID.i9帅气骑士:
			MainData.Fashion[1].setValue(1);
			break;

		case ItemID.i10爱心天使:
			MainData.Fashion[2].setValue(1);
			break;

		case ItemID.i11顽皮恶魔:
			MainData.Fashion[3].setValue(1);
			break;

		case ItemID.i12太空超人:
			MainData.Fashion[4].setValue(1);
			break;

		case ItemID.i13神龙套装:
			MainData.Fashion[5].setValue(1);
			break;

		case ItemID.i14宝石插槽:
			MainData.lock_key.changeValue(amount);
			break;

		case ItemID.i15完美攻击石:
			MainData.baoshi_num[1][0].changeValue(amount);
			break;

		case ItemID.i16完美防御石:
			MainData.baoshi_num[1][1].changeValue(amount);
			break;

		case ItemID.i17完美幸运石:
			MainData.baoshi_num[1][2].changeValue(amount);
			break;

		case ItemID.i18完美生命石:
			MainData.baoshi_num[1][3].changeValue(amount);
			break;

		case ItemID.i19完美建造石:
			MainData.baoshi_num[1][4].changeValue(amount);
			break;

		case ItemID.i20完美采集石:
			MainData.baoshi_num[1][5].changeValue(amount);
			break;

		case ItemID.i21普通攻击石:
			MainData.baoshi_num[0][0].changeValue(amount);
			break;

		case ItemID.i22普通防御石:
			MainData.baoshi_num[0][1].changeValue(amount);
			break;

		case ItemID.i23普通幸运石:
			MainData.baoshi_num[0][2].changeValue(amount);
			break;

		case ItemID.i24普通生命石:
			MainData.baoshi_num[0][3].changeValue(amount);
			break;

		case ItemID.i25普通建造石:
			MainData.baoshi_num[0][4].changeValue(amount);
			break;

		case ItemID.i26普通采集石:
			MainData.baoshi_num[0][5].changeValue(amount);
			break;

		case ItemID.i29羊族奖章:
			MainData.yangzujiangzhang.changeValue(amount);
			break;
		}
	}

	/**
	 * Unlock rules: each sheep needs LevelPass above its threshold (4, 7, 10, 13). 神龙套装 needs
	 * every Fashion entry before the last to be nonzero. Every other item is open.
	 */
	private boolean checkOpen(int itemid) {
		boolean ret = true;
		switch (itemid) {
		case ItemID.i4羊咪咪: ret = MainData.LevelPass.getValue() > 4; break;
		case ItemID.i5羊嘟嘟: ret = MainData.LevelPass.getValue() > 7; break;
		case ItemID.i6羊帅帅: ret = MainData.LevelPass.getValue() > 10; break;
		case ItemID.i7羊酷酷: ret = MainData.LevelPass.getValue() > 13; break;

		case ItemID.i13神龙套装:
			boolean has = true;
			for (int i = 0; i < MainData.Fashion.length - 1; ++i)
				if (MainData.Fashion[i].getValue() == 0) {
					has = false;
					break;
				}
			ret = has;
			break;
		}
		return ret;
	}

	private void say(String text) { GameDialog.getInstance().say(text); }
	
	/**
	 * Call before Init to have the shop open scrolled to that row.
	 */
	public static void setFocus(int id) { default_focus = id; }
	
	/**
	 * Grants getAmount units of the item, marks shop, player and fashion data for saving, starts
	 * the save, and reports the purchase to Account.
	 */
	public void onSuccess(String msg) {
		ShopData item = items.elementAt(itemFocus);
		changeAmount(item.getID(), item.getAmount());
		
		mc.saveData.needSave.makeShopData();
		mc.saveData.savePlayerData(0, 0, 0, 0);
		mc.saveData.saveFashionData(0, 0, 0, 0);
		mc.saveData.start();
		say("订购成功!获得" + item.getItemName() + "*" + item.getAmount());

		Account.buy(itemFocus, 1, "商城购买");
	}

	public void onFailed(String msg) { say("订购失败!\n" + msg); }

	/**
	 * A cancelled payment is reported the same way as a failure.
	 */
	public void onCancel(String msg) { onFailed(msg); }
}
