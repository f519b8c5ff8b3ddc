/*
 * Draws an integer from a digit strip bitmap holding ten equal glyphs, each digit in its own
 * clipped cell. Init creates the paint, loads the strip and takes the glyph width w from it. All
 * draw overloads end in the five-argument int version, which splits the number into digits, shifts
 * the start point for the anchor and paints the cells left to right. The stored number and
 * position are used only by the short draw overloads; Draw itself paints nothing.
 */
package module;

import DalroVel.GuiAdapter;
import DalroVel.Tools;

import android.graphics.Bitmap;
import android.graphics.Paint;

import javax.microedition.lcdui.Graphics;

/**
 *自定义数字类
 * 
 */
public class Num implements GuiAdapter
{
	
	String str_imgUrl;
	Paint paint;
	private Bitmap img_num;
	private int w, h;
	private int x, y;
	private int num;
	private int anchor;
	
	public static final byte TYPE_默认 = 0;
	private static final String DEFAULT_RES = "charge/m6.png";
	
	public Num(String url)
	{
		str_imgUrl = url;
		Init();
	}
	
	public Num(String url, int num, int x, int y, int anchor)
	{
		str_imgUrl = url;
		this.num = num;
		this.x = x;
		this.y = y;
		this.anchor = anchor;
		Init();
	}
	
	public static Num makeDefault()
	{
		return new Num(DEFAULT_RES);
	}
	
	/**
	 * Every type value yields DEFAULT_RES.
	 */
	public static Num makeDefault(byte type)
	{
		String s = DEFAULT_RES;
		switch (type)
		{
		case TYPE_默认:
			s = DEFAULT_RES;
			break;
		default:
			break;
		}
		
		return new Num(s);
	}
	
	@Override
	public void Init()
	{
		// The paint must exist before setAlpha is called; alpha starts fully opaque.
		paint = new Paint();
		setAlpha(255);
		img_num = Tools.creatBitmap(str_imgUrl);
		w = img_num.getWidth() / 10;
		h = img_num.getHeight();
	}
	
	public void setAlpha(int alpha)
	{
		paint.setAlpha(alpha);
	}
	
	public void initData()
	{
		
	}

	@Override
	public void free()
	{
		img_num.recycle();
		img_num = null;
		str_imgUrl = null;
	}

	@Override
	public void Logic()
	{
		
	}
	
	@Override
	public void goBack()
	{
		
	}
	
	/**
	 * 无实现
	 */
	@Override
	public void KeyCode(int keyCode)
	{
		
	}
	
	@Override
	public void Draw(Graphics g)
	{
		
	}
	
	public void draw(Graphics g, int x, int y, int num)
	{
		draw(g, x, y, num, Tools.ANCHOR_LEFTTOP);
	}
	
	public void draw(Graphics g, double x, double y, 
			int num, int anchor) 
	{
		draw(g, (int) x, (int)y, num, anchor);
	}
	
	public void draw(Graphics g, int x, int y, int num, int anchor) 
	{
		int n = 0;
		int temp = 0;
		// Keeps a copy because the digit count loop consumes num.
		n = num;
		
		while (num > 9) 
		{
			num /= 10;
			temp ++;
		}
		
		// m holds the digits least significant first: 305 gives [5, 0, 3].
		int[] m = new int[temp + 1];
		for (int i = 0; i < m.length; i++) 
		{
			m[i] = n % 10;
			n = n / 10;
		}

		int size = m.length;
		
		switch (anchor)
		{
		case Tools.ANCHOR_LEFTCENTER:
			y -= img_num.getHeight() / 2;
			break;
		case Tools.ANCHOR_RIGHTCENTER:
			x -= w * size;
			y -= img_num.getHeight() / 2;
			break;
		case Tools.ANCHOR_CENTER:
			x -= w * size / 2;
			y -= img_num.getHeight() / 2;
			break;
		case Tools.ANCHOR_LEFTBOM:
			y -= img_num.getHeight();
			break;
		case Tools.ANCHOR_RIGHTBOM:
			x -= w * size;
			y -= img_num.getHeight();
			break;
		case Tools.ANCHOR_CENTERBOM:
			x -= w * size / 2;
			y -= img_num.getHeight();
			break;
		case Tools.ANCHOR_RIGHTTOP:
			x -= w * size;
			break;
		case Tools.ANCHOR_CENTERTOP:
			x -= w * size / 2;
			break;
		default:
			break;
		}
		for (int i = 0; i < size; i++)
		{
			// Clipping to the cell and shifting the whole strip left by digit * w lets only that
			// glyph show. For 305, i 0 draws the strip at x - 3w, so glyph 3 lands in the cell at
			// x.
			g.setClip(w * i + x, y, w, h);
			g.getCanvas().drawBitmap(img_num,
					(i - m[size - 1 - i]) * w + x, y, paint);
			g.noClip();
		}
	}
	
	public void draw(Graphics g, int num)
	{
		draw(g, x, y, num, anchor);
	}
	
	public void draw(Graphics g)
	{
		draw(g, num);
	}
	
	public Paint getpPaint()
	{
		return paint;
	}
}
