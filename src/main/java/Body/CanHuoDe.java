/*
 * An icon with a name, held with the two ints given at construction. makeImage loads the icon and
 * a second image through ImageCreat. The draw methods center the icon on the given x at y=248 and
 * write the name at y=335.
 */
package Body;

import DalroVel.ImageCreat;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.MainCanvas;
import main.MainMIDlet;

public class CanHuoDe {
	
	public Image image;
	public int i,j;
	public String name;
	public String imageName;
	public MainCanvas mc;
	public Image bj1;
	public CanHuoDe(int i,int j,MainCanvas mc){
		this.i = i;
		this.j = j;
		this.mc = mc;
	}
	public void makeImage(String imageName,String name){
		this.name = name;
		this.imageName = imageName;
		this.image = ImageCreat.createImage(imageName);
		bj1 = ImageCreat.createImage("/m48.png");
	}
	/**
	 * Only the icon is dropped and released by name, so makeImage must have set imageName first;
	 * bj1 stays referenced.
	 */
	public void removeAll(){
		image = null;
		ImageCreat.removeImage(imageName);
	}
	public void draw(Graphics g,int j,int money){
		g.drawImage(image,j - (image.getWidth()/2),248, 0);
		g.setColor(0x00000000);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, 24));
		// The name's x comes from half of FONT_SMALL's width, shifted a further 50 px left.
		g.drawString(name, j - MainMIDlet.FONT_SMALL.stringWidth(name)/2 - 50 ,335,0);
	}
	public void drawBaoShi(Graphics g,int j,int money){
		// Same layout as draw, except the icon is shifted 20 px further left.
		g.drawImage(image,j -(image.getWidth()/2) - 20,248, 0);
		g.setColor(0x00000000);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, 24));
		g.drawString(name, j - MainMIDlet.FONT_SMALL.stringWidth(name)/2 - 50,335,0);
	}
}
