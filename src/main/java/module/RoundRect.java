/*
 * Draws a nine-patch image stretched over a rectangle, so its corners keep their size while the
 * middle scales. The image comes from an asset path or, when no path is set, from a resource id.
 * Init builds the NinePatch from it, and every draw method paints that patch into a Rect on the
 * canvas. The stored x, y, w and h are used by Draw, and the stored width and height by the
 * anchored draw.
 */
package module;

import DalroVel.Tools;

import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;

import com.selsavan.ymmlxj.R;

import javax.microedition.lcdui.Graphics;

public class RoundRect
{
	private NinePatch patch;
	private int x, y, w, h;
	private String img;
	private int rid;
	
	public RoundRect(String imgUrl, int x, int y, int w, int h)
	{
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		img = imgUrl;
		Init();
	}
	
	public RoundRect(byte type, int x, int y, int w, int h)
	{
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		// The path is built from the type number; for example, type 3 gives gui/ui_3.9.png.
		img = "gui/ui_" + type + ".9.png";
		Init();
	}
	
	public RoundRect(int rid, int x, int y, int w, int h)
	{
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.rid = rid;
		// A null path tells Init to load by rid instead.
		img = null;
		Init();
	}
	
	public RoundRect(String imgUrl)
	{
		img = imgUrl;
		Init();
	}
	
	/**
	 * A byte argument resolves to this overload; an int goes to the resource-id overload below.
	 */
	public static RoundRect makeDefault(int x, int y, int w, int h, byte type)
	{
		return new RoundRect("gui/ui_" + type + ".9.png", x, y, w, h);
	}
	
	public static RoundRect makeDefault(int x, int y, int w, int h, int rid)
	{
		return new RoundRect(rid, x, y, w, h);
	}
	
	public static RoundRect makeDefault(int x, int y, int w, int h)
	{
		return makeDefault(x, y, w, h, R.drawable.m48);
	}
	
	public static RoundRect makeDefault()
	{
		return makeDefault(0, 0, 100, 100, R.drawable.m48);
	}
	
	public static RoundRect makeDefault(byte type)
	{
		return makeDefault(0, 0, 100, 100, type);
	}

	public void Init()
	{
		Bitmap b = null;
		if (img == null)
			b = Tools.creatBitmap(rid);
		else 
			b = Tools.creatBitmap(img);
		
		patch = new NinePatch(b , b.getNinePatchChunk(), img);
	}

	public void initData()
	{
		
	}

	public void free()
	{
		img = null;
		patch = null;
	}

	public void Draw(Graphics g)
	{
		patch.draw(g.getCanvas(), new Rect(x, y, x + w, y + h));
	}

	public void draw(Graphics g, int x, int y)
	{
		patch.draw(g.getCanvas(), new Rect(x, y, w + x, h + y));
	}
	
	public void draw(Graphics g, int x, int y, int anchor)
	{
		switch (anchor) 
		{
		// Only center-top and center shift the point: w 100 at x 300 starts at 250. Other anchors
		// draw from the top-left.
		case Tools.ANCHOR_CENTERTOP:
			draw(g, x - (w >> 1), y);
			break;
		case Tools.ANCHOR_CENTER:
			draw(g, x - (w >> 1), y - (h >> 1));
			break;
		default:
			draw(g, x, y);
			break;
		}
	}
	
	public void draw(Graphics g, int x, int y, int w, int h)
	{
		patch.draw(g.getCanvas(), new Rect(x, y, x + w, y + h));
	}

	
	
	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getW()
	{
		return w;
	}

	public int getH()
	{
		return h;
	}
}
