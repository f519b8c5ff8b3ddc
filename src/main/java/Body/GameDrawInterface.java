/*
 * Callback through which callers draw custom content into a Graphics context.
 */
package Body;

import javax.microedition.lcdui.Graphics;

/**
 * 绘制接口
 * 
 */
public interface GameDrawInterface {
	public void draw(Graphics g);
}
