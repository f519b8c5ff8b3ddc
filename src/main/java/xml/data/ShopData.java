/*
 * Adds one icon bitmap, built from the item's resource name, to a shop item and draws it at a
 * corner point or centred. loadRes must run before scale or drawing.
 */
package xml.data;

import DalroVel.Tools;

import android.graphics.Bitmap;

import javax.microedition.lcdui.Graphics;

public class ShopData extends ShopItem{

	private Bitmap icon;
	
	public ShopData(){
		super();
	}
	
	public void loadRes(){
		icon = Tools.creatBitmap(getResource());
	}
	
	/**
	 * 设置比例
	 * @param _w
	 * @param _h
	 */
	 public void scale(int _w, int _h){
		 icon = Tools.scaleBitmap(icon, _w, _h);
	 }
	 
	/**
	 * 提供宽高，按比例加载
	 * @param _w
	 * @param _h
	 */
	public void loadRes(int _w, int _h){
		icon = Tools.scaleBitmap(getResource(), _w, _h);
	}
	
	public void freeRes(){
		if(icon != null){
			icon.recycle();
			// Nulling after recycle makes a repeated call harmless, but drawIcon_center then
			// throws until reloaded.
			icon = null;
		}
	}
	
	public void drawIcon(Graphics g, int _x, int _y){
		Tools.drawImage(g, icon, _x, _y, 20);
	}
	
	public void drawIcon_center(Graphics g, int _x, int _y){
		// Shifts by half the icon size: a 64x32 icon at (100, 100) is passed as (68, 84).
		Tools.drawImage(g, icon, _x - icon.getWidth()/2, _y - icon.getHeight()/2, 
				             20);
	}
}
