/*
 * Draws a fraction as numerator digits, a slant image and denominator digits in one row, using a
 * digit strip bitmap whose width holds ten equal glyphs. Init loads both bitmaps and the slant's
 * vertical offset. Every draw overload funnels into the six-argument draw, which sizes the pieces,
 * shifts the start point for the anchor and paints left to right. Position and numbers come from
 * the constructors, setPosition and setNum, and are used when draw is called without them. Drawing
 * reads the bitmaps, so Init must have run and free must not have.
 */
package module;

import DalroVel.GuiAdapter;
import DalroVel.Tools;

import android.graphics.Bitmap;

import javax.microedition.lcdui.Graphics;

public class Fraction implements GuiAdapter
{
	private String url_num;		// 数字 图片资源
	private String url_slant;	// 斜线 图片资源
	private Bitmap bmp_num;		// 数字
	private Bitmap bmp_slant;	// 斜线
	private int x;
	private int y;
	private int num0;	// 分子
	private int num1;	// 分母
	/**
	 * Vertical shift that centers the slant on the digit row; set in Init.
	 */
	private int y_offset;
	
	public Fraction(String url数字, String url分数线, int x, int y,
			int num0, int num1) 
	{
		url_num = url数字;
		url_slant = url分数线;
		this.x = x;
		this.y = y;
		
		this.num0 = num0;	// 分子
		this.num1 = num1;	// 分母
		
		Init();
	}
	
	/**
	 * Leaves position and both numbers at 0 until setPosition and setNum are called.
	 */
	public Fraction() 
	{
		url_num = "s3.png";
		url_slant = "m77.png";
		
		Init();
	}
	
	public Fraction(String url数字, String url分数线, int x, int y) 
	{
		url_num = url数字;
		url_slant = url分数线;
		this.x = x;
		this.y = y;
		
		Init();
	}
	
	// 默认
	public static Fraction makeDefault(int x, int y)
	{
		return new Fraction("s3.png", "m77.png", x, y);
	}
	
	// 默认
	public static Fraction makeDefault(int x, int y, int num0, int num1)
	{
		return new Fraction("s3.png", "m77.png", x, y, num0, num1);
	}

	@Override
	public void Init() 
	{
		// 加载资源
		bmp_num = Tools.creatBitmap(url_num);
		// Both bitmaps are needed before the offset below: a digit height of 30 and a slant height
		// of 20 give (30 - 20) >> 1 = 5.
		bmp_slant = Tools.creatBitmap(url_slant);
		
		// 设置数字偏移量（斜线在数字中线的位置）
		y_offset = (bmp_num.getHeight() - bmp_slant.getHeight()) >> 1;
	}

	@Override
	public void free() 
	{
		// 释放资源加载
		if (bmp_slant != null)
		{
			bmp_slant.recycle();
			bmp_slant = null;
		}
		if (bmp_num != null)
		{
			bmp_num.recycle();
			bmp_num = null;
		}
		
		bmp_num = null;
		bmp_slant = null;
		url_slant = null;
		url_num = null;
	}

	@Override
	public void Draw(Graphics g) 
	{
		draw(g, x, y, num0, num1, Tools.ANCHOR_LEFTTOP);
	}
	
	public void draw(Graphics g, int x, int y, int num0, int num1)
	{
		draw(g, x, y, num0, num1, Tools.ANCHOR_LEFTTOP);
	}
	
	/**
	 * 绘制 分数 (默认分数队里位置，修改分子、分母)
	 * @param g
	 * @param num0 分子
	 * @param num1 分母
	 * @param anchor 对齐方式
	 */
	public void draw(Graphics g, int num0, int num1, int anchor)
	{
		draw(g, x, y, num0, num1, anchor);
	}
	
	/**
	 * 绘制 分数
	 * @param g
	 * @param x
	 * @param y
	 * @param num0 分子
	 * @param num1 分母
	 * @param anchor
	 */
	public void draw(Graphics g, int x, int y, int num0, int num1, int anchor)
	{
		// 获取图像宽、高
		int totalH = bmp_num.getHeight();
		// Working copy of the anchor point, moved to the fraction's top-left corner in the switch
		// below.
		int tmpX = x;
		int tmpY = y;
		int ws = bmp_slant.getWidth();
		// Each number's width is its decimal length times one glyph, with the product divided
		// last; for example 12 on a 200-pixel strip gives 2 * 200 / 10 = 40.
		int w1 = (new Integer(num0).toString().length()) * bmp_num.getWidth() / 10;
		int w2 = (new Integer(num1).toString().length()) * bmp_num.getWidth() / 10;
		
		// 获取对齐位置
		switch (anchor) {
		case Tools.ANCHOR_LEFTCENTER:
			tmpY -= totalH / 2;
			break;
		case Tools.ANCHOR_RIGHTCENTER:
			tmpX -= (w1 + w2 + ws);
			tmpY -= totalH / 2;
			break;
		// With w1 40, slant 16 and w2 20 the row is 76 wide, so the start moves left by 38.
		case Tools.ANCHOR_CENTER:
			tmpX -= (w1 + w2 + ws) / 2;
			tmpY -= totalH / 2;
			break;
		case Tools.ANCHOR_LEFTBOM:
			tmpY -= totalH;
			break;
		case Tools.ANCHOR_RIGHTBOM:
			tmpX -= (w1 + w2 + ws);
			tmpY -= totalH;
			break;
		case Tools.ANCHOR_CENTERBOM:
			tmpX -= (w1 + w2 + ws) / 2;
			tmpY -= totalH;
			break;
		case Tools.ANCHOR_RIGHTTOP:
			tmpX -= (w1 + w2 + ws);
			break;
		case Tools.ANCHOR_CENTERTOP:
			tmpX -= (w1 + w2 + ws) / 2;
			break;
		// Left-top and any unlisted anchor draw from the given point unchanged.
		default:
			break;
		}
		
		// 绘制分子
		Tools.drawNum(g, bmp_num, num0, tmpX, tmpY, 0);
		
		// 绘制斜线
		Tools.drawImage(g, bmp_slant, tmpX + w1, tmpY + y_offset, 
				20);
		
		// 绘制分母
		Tools.drawNum(g, bmp_num, num1, tmpX + w1 + ws, tmpY, 0);
	}
	
	/**
	 * 绘制 分数 (默认分数队里位置，修改分子、分母)
	 * @param g
	 * @param num0 分子
	 * @param num1 分母
	 */
	public void draw(Graphics g, int num0, int num1)
	{
		draw(g, x, y, num0, num1, Tools.ANCHOR_LEFTTOP);
	}
	
	/**
	 * 绘制 分数
	 * @param g
	 * @param anchor
	 */
	public void draw(Graphics g, int anchor)
	{
		draw(g, x, y, num0, num1, anchor);
	}
	
	
	// 设置坐标
	public void setPosition(int x, int y) 
	{
		this.x = x;
		this.y = y;
	}
	
	// 设置数字
	public void setNum(int num0, int num1)
	{
		this.num0 = num0;
		this.num1 = num1;
	}

	@Override
	public void Logic() {}

	@Override
	public void goBack() {}

	@Override
	public void KeyCode(int keyCode) {}

	

}
