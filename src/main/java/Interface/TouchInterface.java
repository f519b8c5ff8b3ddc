/*
 * Touch handlers for press, drag and release at a point, plus a touch level and clip-rectangle
 * drawing.
 */
package Interface;

import javax.microedition.lcdui.Graphics;

public interface TouchInterface
{
	public boolean touchDown(int x, int y);

	public boolean touchMove(int x, int y);

	public boolean touchUp(int x, int y);
	
	public int getTouchLevel();
	
	public void drawClipRect(Graphics g);
}
