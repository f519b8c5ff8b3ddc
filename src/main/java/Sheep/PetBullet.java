/*
 * Plain image projectile that steers toward a Wolf_2 target's screen position, 5 pixels per Logic
 * call, with no hit test or Dead handling of its own.
 */
package Sheep;

import Body.Attribute;

import DalroVel.ImageCreat;
import DalroVel.Tool;

import Wolf.Wolf_2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.MainCanvas;

public class PetBullet extends Attribute {
	int speedX;
	int speedY;
	int speed = 5;
	Image img_zidan = ImageCreat.createImage("/zidan.png");
	MainCanvas mc;
	public Wolf_2 temp;
	int x;
	int y;
	int w ;
	int h ;

	public PetBullet(MainCanvas con, Wolf_2 enemy, int x, int y) {
		this.mc = con;
		this.temp = enemy;
		this.x = x;
		this.y = y;
		w = img_zidan.getWidth() ;
		h = img_zidan.getHeight() ;
	}


	public void Logic() {
		// Requires a non-null target, since its character is read directly.
		int x1 = temp.character.getScrPixcurx();
		int y1 = temp.character.getScrPixcury();
		if (x == x1 && y <= y1) {
			speedX = 0;
			speedY = -speed;
		} else if (x == x1 && y > y1) {
			speedX = 0;
			speedY = speed;
		} else if (x != x1) {
			// Off-axis steps are truncated to int, so a step of 5 at 45 degrees becomes 3 on each
			// axis.
			double radian = Tool.actTan(x - x1, y - y1);
			speedX = (int) (speed * Math.cos(radian));
			speedY = (int) (speed * Math.sin(radian));
		}
		x -= speedX;
		y -= speedY;
	}

	public void Draw(Graphics g) {
		g.drawImage(img_zidan, x, y, 0);

	}

	public void Free() {

	}
}
