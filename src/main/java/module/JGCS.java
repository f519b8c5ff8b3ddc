/*
 * Loads a logo bitmap once and draws it at half alpha (128 of 255) in the top-right corner, with
 * its right edge at x 1280.
 */
package module;

import DalroVel.Tools;

import android.graphics.Bitmap;
import android.graphics.Paint;

import javax.microedition.lcdui.Graphics;

public class JGCS 
{

	private Bitmap jgcs;
	private Paint p;
	
	
	public JGCS() 
	{
		jgcs = Tools.creatBitmap("logo/jgcs.png");
		p = new Paint();
		p.setAlpha(128);
	}
	
	public void draw(Graphics g) 
	{
		g.getCanvas().drawBitmap(jgcs,
				1280 - jgcs.getWidth(), 0, p);
	}
	
	public void free()
	{
		if (jgcs != null)
		{
			jgcs.recycle();
			jgcs = null;
		}
		p = null;
	}

}
