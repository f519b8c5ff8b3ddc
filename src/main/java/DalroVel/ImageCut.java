/*
 * Draws one cell of a sheet split into w_num by h_num equal cells. It clips to the cell size at
 * (x, y) and shifts the sheet by zero-based column w and row h.
 */
package DalroVel;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageCut {
	//把图片分成 w_num × h_num 格，绘制第 (w, h) 格
	public static void Cut(Graphics g,Image im,int x,int y,int  w_num, int h_num, int w, int h) {
			g.setClip(x, y , im.getWidth()/w_num, im.getHeight()/h_num);
			g.drawImage(im, x-im.getWidth()*w/w_num, y-im.getHeight()*h/h_num, 0);
			g.setClip(0,0,1280,720);
	}
}
