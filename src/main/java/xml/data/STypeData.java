/*
 * Adds two bitmaps, built from the gray and light resource names, to a type record and draws one
 * of them centred on a point. The id-to-focus comparison chooses which one. loadRes must run
 * before scale or drawIcon; freeRes recycles both.
 */
package xml.data;

import DalroVel.Tools;

import android.graphics.Bitmap;

import javax.microedition.lcdui.Graphics;

public class STypeData extends SType{

	private Bitmap icon_gray;
	
	private Bitmap icon_light;
	
	public void loadRes(){
		icon_gray = Tools.creatBitmap(getResGray());
		icon_light = Tools.creatBitmap(getResLight());
	}
	
	/**
	 * 设置比例
	 * @param _w
	 * @param _h
	 */
	 public void scale(int _w, int _h){
		 // Replaces each bitmap with a rescaled one, so both must already be loaded.
		 icon_gray = Tools.scaleBitmap(icon_gray, _w, _h);
		 icon_light = Tools.scaleBitmap(icon_light, _w, _h);
	 }
	 
	/**
	 * 提供宽高，按比例加载
	 * @param _w
	 * @param _h
	 */
	public void loadRes(int _w, int _h){
		icon_gray = Tools.scaleBitmap(getResGray(), _w, _h);
		icon_light = Tools.scaleBitmap(getResLight(), _w, _h);
	}
	
	public void freeRes(){
		if(icon_gray != null){
			icon_gray.recycle();
			// Nulling after recycle makes a repeated freeRes do nothing. drawIcon throws
			// NullPointerException until the bitmaps are loaded again.
			icon_gray = null;
		}
		
		if(icon_light != null){
			icon_light.recycle();
			icon_light = null;
		}
	}
	
	public void drawIcon(Graphics g, int x, int y, int focus_id){
		
		boolean _onFocus = onFocus(focus_id);
		
		drawIcon(g, x, y, _onFocus);
	}
	
	public boolean onFocus(int focus_id){
		if(focus_id == getID()){
			return true;
		}
		
		return false;
	}
	
	/**
	 * A true flag draws icon_gray and false draws icon_light. Either way the bitmap's centre lands
	 * on (x, y): a 40x20 bitmap at (100, 50) has its top-left at (80, 40).
	 */
	public void drawIcon(Graphics g, int x, int y, boolean onFocus){
		if(onFocus){
			g.drawImage(icon_gray, x - icon_gray.getWidth()/2, y - icon_gray.getHeight()/2);
		}
		else{
			g.drawImage(icon_light, x - icon_light.getWidth()/2, y - icon_light.getHeight()/2);
		}
	}
}
