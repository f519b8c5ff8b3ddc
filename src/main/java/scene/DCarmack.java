/*
 * Keeps a 1280x720 off-screen image of the map that scrolls as a ring buffer instead of being
 * redrawn every frame. The first draw fills it with the map and every element. After that, a
 * change in scroll offset builds a strip as wide or tall as the change, lets the map draw into it,
 * and stamps it into the buffer at a moving wrap origin. Each draw then copies the buffer to the
 * screen in four pieces so that origin lands at the top-left, and stores the offsets for the next
 * comparison.
 */
package scene;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DCarmack {	
	/**
	 * im_buffer is the persistent 1280x720 ring image; im_brinkr is a short-lived strip that is
	 * rebuilt on each scroll and released at the end of draw.
	 */
	public Image im_brinkr, im_buffer;//边界缓冲
	public Graphics g_brinkr, g_buffer;//绘图
	/**
	 * Wrap origin inside im_buffer: the buffer pixel at (CarmackW, CarmackH) is the one shown at
	 * the screen's top-left corner.
	 */
	public int CarmackW = 0, CarmackH = 0;//carmack坐标
	/**
	 * Scroll offsets from the previous draw call, compared with the new ones to find how far and
	 * which way the view moved.
	 */
	public int screenFinX, screenFinY;//屏幕最终位置
	/**
	 * Drawn only during the first fill of the buffer; later scrolls add map strips only.
	 */
	public Vector<DElement> pvElementPos = new Vector<DElement>();//地图元素
	public DMap map;
	public DCarmack(Vector<DElement> pvElementPos, DMap map)
	{
		this.pvElementPos = pvElementPos;
		this.map = map;
	}
	/**
	 * 建立carmack缓冲图片
	 */
	public void define2BufferMap()
	{
		// This size must match the 1280 and 720 used by every wrap and blit in draw.
		im_buffer = Image.createImage(1280, 720);
		g_buffer = im_buffer.getGraphics();
	}
	public void draw(Graphics g, int screenX, int screenY)
	{
		int i, m;
		// First call: fill the whole buffer at the current offsets, leaving the origin at (0,0).
		if(im_buffer == null)
		{
			define2BufferMap();
			map.draw(g_buffer, screenX, screenY);
			m = pvElementPos.size();
			for (i = 0; i < m; i++) {
				DElement elm = pvElementPos.elementAt(i);
				elm.draw(g_buffer, screenX, screenY);
			}
		} else {
			// With unchanged offsets nothing is redrawn and the existing buffer is simply blitted.
			if (mapMove(screenX, screenY)) {
				int dw = Math.abs(screenFinX - screenX);
				int dh = Math.abs(screenFinY - screenY);
				//建立边缘缓冲
				buildBrinkBuffer(getBrinkDire(screenX, screenY), dw, dh);
				map.drawBrink(g_brinkr, screenFinX, screenFinY, getBrinkDire(
						screenX, screenY), im_brinkr.getWidth(), im_brinkr.getHeight());
				switch(getBrinkDire(screenX, screenY)){
				//上缓冲
				case 0:
					// The origin moves up first so the strip lands on the new top rows. For
					// example, CarmackH 4 with dh 8 gives -4, which wraps to 716, and the strip is
					// drawn again there.
					CarmackH -= dh;
					// The LEFT and RIGHT anchors place the 1280-wide strip on both sides of
					// CarmackW, covering the columns split by the wrap.
					g_buffer.drawImage(im_brinkr, CarmackW, CarmackH,
							Graphics.TOP | Graphics.LEFT);
					g_buffer.drawImage(im_brinkr, CarmackW, CarmackH,
							Graphics.TOP | Graphics.RIGHT);
					if (CarmackH < 0) {
						CarmackH += 720;
						g_buffer.drawImage(im_brinkr, CarmackW, CarmackH,
								Graphics.TOP | Graphics.LEFT);
						g_buffer.drawImage(im_brinkr, CarmackW, CarmackH,
								Graphics.TOP | Graphics.RIGHT);
					}
					break;
					//下缓冲
				case 2:
					// Down: the strip fills the rows at the old origin, then the origin advances.
					// Past 720 it wraps and the strip is redrawn dh rows above the new origin.
					g_buffer.drawImage(im_brinkr, CarmackW, CarmackH,
							Graphics.TOP | Graphics.LEFT);
					g_buffer.drawImage(im_brinkr, CarmackW, CarmackH,
							Graphics.TOP | Graphics.RIGHT);
					CarmackH += dh;
					if(CarmackH > 720){
						CarmackH -= 720;
						g_buffer.drawImage(im_brinkr, CarmackW, CarmackH - dh,
								Graphics.TOP | Graphics.LEFT);
						g_buffer.drawImage(im_brinkr, CarmackW, CarmackH - dh,
								Graphics.TOP | Graphics.RIGHT);
					}
				break;
				//左缓冲
				case 1:
					// Left mirrors the up case on the X axis, using TOP and BOTTOM anchors to
					// cover the rows split by the wrap.
					CarmackW -= dw;
					g_buffer.drawImage(im_brinkr, CarmackW, CarmackH,
							Graphics.TOP | Graphics.LEFT);		
					g_buffer.drawImage(im_brinkr, CarmackW, CarmackH,
							Graphics.BOTTOM | Graphics.LEFT);
					if(CarmackW < 0){
						CarmackW += 1280;
						g_buffer.drawImage(im_brinkr, CarmackW, CarmackH,
								Graphics.TOP | Graphics.LEFT);
						g_buffer.drawImage(im_brinkr, CarmackW, CarmackH,
								Graphics.BOTTOM | Graphics.LEFT);
					}
				break;
				//右缓冲
				case 3:
					// Right mirrors the down case: draw at the old origin, advance, and redraw
					// after wrapping past 1280.
					g_buffer.drawImage(im_brinkr, CarmackW, CarmackH,
							Graphics.TOP | Graphics.LEFT);
					g_buffer.drawImage(im_brinkr, CarmackW, CarmackH,
							Graphics.BOTTOM | Graphics.LEFT);
					CarmackW += dw;
					if(CarmackW > 1280){
						CarmackW -= 1280;
						g_buffer.drawImage(im_brinkr, CarmackW - dw, CarmackH,
								Graphics.TOP | Graphics.LEFT);
						g_buffer.drawImage(im_brinkr, CarmackW - dw, CarmackH,
								Graphics.BOTTOM | Graphics.LEFT);
					}
				break;
				}
			}
		}
		// Released so the next scroll builds a strip sized for its own step.
		im_brinkr = null;
		// The four blits unroll the ring. For example, CarmackW 300 and CarmackH 0 copy buffer
		// columns 300..1279 to screen x 0 and columns 0..299 to x 980, while the two lower blits
		// have zero height.
		g.drawRegion(im_buffer, CarmackW, CarmackH, 1280 - CarmackW,
				720 - CarmackH, 0, 0, 0,
				Graphics.TOP | Graphics.LEFT);		
		g.drawRegion(im_buffer, 0, CarmackH, CarmackW, 720 - CarmackH,
				0, 1280 - CarmackW, 0, Graphics.TOP | Graphics.LEFT);		
		g.drawRegion(im_buffer, CarmackW, 0, 1280 - CarmackW, CarmackH,
				0, 0, 720 - CarmackH, Graphics.TOP | Graphics.LEFT);		
		g.drawRegion(im_buffer, 0, 0, CarmackW, CarmackH, 0,
				1280 - CarmackW, 720 - CarmackH, Graphics.TOP | Graphics.LEFT);		
		// These offsets are the baseline the next call measures movement against.
		screenFinX = screenX;
		screenFinY = screenY;
	}

	/**
	 * True when either offset differs from the previous draw.
	 */
	public boolean mapMove(int screenX, int screenY) {
		if (screenFinX - screenX != 0 || screenFinY - screenY != 0) {
			return true;
		}
		return false;
	}
    /**
     * 建立边缘缓冲图  
     * dire:缓冲方向0、1、2、3(上左下右)
     * w、h:缓冲尺寸
     */
	public void buildBrinkBuffer(byte dire, int dw, int dh){
		// Up and down strips span the full 1280 width; left and right strips span the full 720
		// height.
		switch(dire){
		case 0:
		case 2: im_brinkr = Image.createImage(1280, dh);break;
		case 1:
		case 3: im_brinkr = Image.createImage(dw, 720);break;
		default: im_brinkr = Image.createImage(0, 0);break;
		}
		g_brinkr = im_brinkr.getGraphics();
	}
	/**
	 * Returns 3 when X decreased, 1 when X increased, 2 when Y decreased, 0 when Y increased, and
	 * -1 when neither changed.
	 */
	public byte getBrinkDire(int screenX, int screenY){
		if (screenFinX - screenX > 0)
			return 3;
		else if (screenFinX - screenX < 0)
			return 1;
		else if (screenFinY - screenY > 0)
			return 2;
		else if (screenFinY - screenY < 0)
			return 0;
		return -1;
	}
}
