/*
 * Fills the 1280×720 screen with one solid colour and, once a title image has been set, draws it
 * centred horizontally 30 pixels from the top.
 */
package module;

import DalroVel.ImageCreat;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 界面背景：底色与居中的标题图片
 */
public class Background
{
	private Image img_title;
	
	public void setTitle(String title)
	{
		img_title = ImageCreat.createImage(title);
	}
	
	public void Draw(Graphics g)
	{
		g.setColor(0x552510);
		g.fillRect(0, 0, 1280, 720);
		if (img_title != null)
			g.drawImage(img_title, (1280 - img_title.getWidth()) >> 1, 30, 0);
	}
}
