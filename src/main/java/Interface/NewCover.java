/*
 * Shows a cover screen whose logo moves around a small circle and whose tip image is drawn with an
 * alpha taken from a PercentFick each frame. Any key press or touch release sends screen code -5.
 * The constructor runs Init, which loads the bitmaps and registers with the shared
 * TouchDispatcher; free unregisters and recycles them.
 */
package Interface;

import Body.TouchDispatcher;

import DalroVel.Gui;
import DalroVel.Tools;

import android.graphics.Bitmap;
import android.graphics.Paint;

import function.PercentFick;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;

public class NewCover extends Gui implements TouchInterface {
	
	private final int R = 13; //Logo旋转半径
	private final int angelSpeed = 8;//每帧旋转角度
	private double xOffset,yOffset;
	private Bitmap bmp_bg,bmp_logo,bmp_tip;
	private PercentFick ficker;
	private Paint paint;
	private int angel;
	
	public NewCover(MainCanvas mc)
	{
		super(mc);
		
		Init();
	}
	@Override
	public void Init() {
		bmp_bg = Tools.creatBitmap("fengmian/fengmian.jpg");
		bmp_logo = Tools.creatBitmap("fengmian/logo_0.png");
		bmp_tip = Tools.creatBitmap("fengmian/f2.png");
		ficker = new PercentFick((byte)8);
		paint = new Paint();
		angel=0;
		calcOffset();
		TouchDispatcher.getInstance().registerWithTouchInterface(this);
	}

	@Override
	public void Draw(Graphics g) {
		Tools.drawImage(g, bmp_bg, 0, 0);
		// The logo's top-left moves on a circle of radius R centred at (R, R): angle 0 gives (26,
		// 13) and angle 90 gives (13, 0).
		Tools.drawImage(g, bmp_logo,(int)(xOffset+R),(int)(R-yOffset));
		g.getCanvas().drawBitmap(bmp_tip,(1280 - bmp_tip.getWidth())>>1,  660,paint);
	}

	private void calcOffset() {
		xOffset=Math.cos(Math.toRadians(angel))*R;
		yOffset=Math.sin(Math.toRadians(angel))*R;
	}
	
	@Override
	public void Logic() {
		// Scales the numerator by 255/100 with integer division; for example, 40 gives alpha 102.
		paint.setAlpha(ficker.getNumerator()*255/100);
		calcOffset();
		// The offsets are computed before the angle advances, so Draw uses the previous angle. The
		// modulo keeps the angle at multiples of 8 from 0 to 352.
		angel+=angelSpeed;
		angel = angel%360;
		ficker.run();
	}

	@Override
	public void KeyCode(int keyCode) {
		next();
	}

	@Override
	public void goBack() {
		
	}

	@Override
	public void free() {
		TouchDispatcher.getInstance().removeWithTouchInterface(this);
		bmp_bg.recycle();
		bmp_bg=null;
		bmp_logo.recycle();
		bmp_logo.recycle();
		bmp_tip.recycle();
		bmp_tip.recycle();
		ficker=null;
		paint=null;
		angel=0;
	}

	private void next(){
		mc.process_set(-5);
	}
	
	@Override
	public boolean touchUp(int x, int y) {
		next();
		return true;
	}
	@Override
	public boolean touchMove(int x, int y) {
		return true;
	}
	@Override
	public boolean touchDown(int x, int y) {
		return true;
	}
	
	@Override
	public int getTouchLevel() {
		return 0;
	}
	@Override
	public void drawClipRect(Graphics g) {
		
	}

}
