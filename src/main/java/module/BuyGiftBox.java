/*
 * Sells one gift box per gift level. show reads the level, asks the player through GameDialog to
 * confirm the price and contents, and on yes starts an order with this object as the PayListener.
 * A successful payment adds the level's items, saves shop data, raises the level by one and writes
 * it to the "giftlevel" preferences; failure or cancel shows the reason. Declining, success,
 * failure and cancel each set finished, which is how the caller learns the flow has ended.
 */
package module;

import Body.GameDialog;

import Data.MainData;

import DalroVel.Tools;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;
import main.MainMIDlet;

import mm.qmxy.net.PayListener;

/**
 * 购买礼包：每个礼包级别一个礼包，买下后礼包级别加一
 */
public class BuyGiftBox implements PayListener
{
	public static final String[] str_res = { "/libao_0.role", "/libao_1.role", "/libao_2.role" };
	
	/**
	 * code, price and gift are all indexed by the gift level, so three levels exist; a level of 3
	 * or more would go out of range.
	 */
	private final String[] code = { "PAY_CODE_06", "PAY_CODE_07", "PAY_CODE_08" };
	private final int[] price = { 2, 5, 10 };
	// 礼包内容：能量水晶、羊族神石、强化宝珠、恢复药剂
	private final int[][] gift = { { 5, 2, 2, 2 }, { 10, 5, 5, 5 }, { 20, 10, 10, 10 } };
	
	public boolean isShowing;
	private boolean finished;
	private int level;
	
	public void show()
	{
		isShowing = true;
		finished = false;
		// Read once and kept, so onSuccess pays out the same level the dialog quoted. For example,
		// level 1 offers 10, 5, 5 and 5 items for a price of 5.
		level = MainData.giftLevel.getValue();
		GameDialog.getInstance().ask("是否花费" + price[level] + "元购买礼包？\n内含能量水晶*" + gift[level][0]
				+ "，羊族神石*" + gift[level][1] + "，强化宝珠*" + gift[level][2] + "，恢复药剂*" + gift[level][3] + "。",
				new Runnable() {
					public void run() {
						MainMIDlet.getInstance().order(code[level], BuyGiftBox.this);
					}
				}, new Runnable() {
					public void run() {
						finished = true;
					}
				});
	}
	
	public void Draw(Graphics g)
	{
		// Only dims the screen with black at alpha 120; the question itself is drawn by
		// GameDialog.
		Tools.fillScreen(g, 0xff000000, 120);
	}
	
	public boolean isFinished()
	{
		return finished;
	}
	
	public void close()
	{
		isShowing = false;
	}
	
	public void free()
	{
		isShowing = false;
	}
	
	public void onSuccess(String result)
	{
		MainData.nengliangshuijing.changeValue(gift[level][0]);
		MainData.yangzushenshi.changeValue(gift[level][1]);
		MainData.qianghuabaozhu.changeValue(gift[level][2]);
		MainData.huifuyaoji.changeValue(gift[level][3]);
		// saveShopData is given the new crystal total, and then start runs the save.
		MainCanvas.getInstance().saveData.saveShopData(0, MainData.nengliangshuijing.getValue(), 1);
		MainCanvas.getInstance().saveData.start();
		// Raised only after the items are added, because the lines above read gift[level] with the
		// old level.
		MainData.giftLevel.changeValue(1);
		// Mode 0 is Context.MODE_PRIVATE; the level is stored as text under "key".
		MainMIDlet.getInstance().getSharedPreferences("giftlevel", 0).edit()
				.putString("key", "" + MainData.giftLevel.getValue()).commit();
		GameDialog.getInstance().say("购买成功!获得礼包。");
		finished = true;
	}
	
	public void onFailed(String result)
	{
		GameDialog.getInstance().say("购买失败! \n" + result);
		finished = true;
	}
	
	public void onCancel(String result)
	{
		// A cancel is handled exactly as a failure.
		onFailed(result);
	}
}
