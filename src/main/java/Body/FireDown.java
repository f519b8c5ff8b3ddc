/*
 * Moves a projectile from (322, -200) toward a wolf at 34 pixels per Logic call. While the wolf
 * lives it re-aims each call and, on hitting the wolf's box, spawns an impact effect and damages
 * it; once the wolf is dead it heads for the last aim point without damage. Both animations are
 * static and shared by all instances.
 */
package Body;

import Data.MainData;

import DalroVel.Tool;

import Wolf.Wolf_2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.ResManager;

import main.MainCanvas;

import scene.DAnimat;
import scene.DCharacter;

public class FireDown {
	public Wolf_2 wolf;
	DCharacter character;
	public String name;
	int x;
	public int x1;
	int y;
	public int y1;
	int speedX;
	int speedY;
	int speed = 34;
	MainCanvas mc;
	public boolean Dead;
	static DAnimat animat = ResManager.getDAnimat("/yunshi.role", 0);
	static DAnimat effectsAnimat =ResManager.getDAnimat(MainData.effect[5], 0);
	public FireDown (MainCanvas mc, Wolf_2 temp) {
		this.mc = mc;
		wolf = temp;
		Init();
	}

	public void Init() {
		character = new DCharacter(animat);
		name = "/yunshi.role";
		x = 322;
		y = -240 + 40;

	}

	public void Draw(Graphics g) {
		character.draw(g, x, y);
	}

	public void Logic() {
		if (wolf != null) {
			if (!wolf.Dead) {
				x1 = wolf.character.getScrPixcurx();
				// The aim point is 60 pixels below the wolf's screen anchor, refreshed on every
				// call so the projectile follows a moving wolf.
				y1 = wolf.character.getScrPixcury() + 60;
				if (x == x1 && y <= y1) {
					speedX = 0;
					speedY = -speed;
				} else if (x == x1 && y > y1) {
					speedX = 0;
					speedY = speed;
				} else if (x != x1) {
					double radian = Tool.actTan(x - x1, y - y1);
					speedX = (int) (speed * Math.cos(radian));
					if (y == y1) {
						speedY = 0;
					} else
						speedY = (int) (speed * Math.sin(radian));

				}
				// Speeds are subtracted, so the x == x1 case sets speedY to -34 to move y down
				// toward a target below.
				x -= speedX;
				y -= speedY;

				if (Tool.Hit_a(x, y, 99, 70, wolf.btt)) {
					Dead = true;
					mc.gamebody.Vector_Effects.addElement(new Effects(effectsAnimat,x,y));
					// Damage is 120% of the player's AllAttri, using integer division: 55 * 12 /
					// 10 = 66.
					wolf.HitHP(mc.gamebody.player.AllAttri.getValue()*12/10,1015);
				}
			} else {
				// Dead is set right away; the remaining steps only move the projectile and add the
				// impact effect if it lands exactly on x1, y1.
				Dead = true;
				if (x == x1 && y <= y1) {
					speedX = 0;
					speedY = -speed;
				} else if (x == x1 && y > y1) {
					speedX = 0;
					speedY = speed;
				} else if (x != x1) {
					double radian = Tool.actTan(x - x1, y - y1);
					speedX = (int) (speed * Math.cos(radian));
					speedY = (int) (speed * Math.sin(radian));
				}
				if (Math.abs(x - x1) < speedX) {
					x = x1;
				} else
					x -= speedX;
				if (Math.abs(y - y1) < speedY) {
					y = y1;
				} else
					y -= speedY;
				if (x == x1 && y == y1) {
					Dead = true;
					mc.gamebody.Vector_Effects.addElement(new Effects(effectsAnimat,x,y));
				}
			}
		}else Dead = true;

	}

}
