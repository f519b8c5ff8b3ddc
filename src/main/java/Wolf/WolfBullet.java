/*
 * Turns a wolf's attack into a projectile aimed at a tower, the player, the base or the wolf's
 * mine, as chosen by where, and resolves its damage. The constructor stores the target and the
 * shooter, then Init picks the animation from State. Each Logic call first rebuilds the hit box in
 * btt through Area, then checks contact with the target and steps the bullet toward it. The duwu
 * state instead sticks to the target and deals its damage once its animation ends. Draw renders
 * the animation at the current x, y.
 */
package Wolf;

import Body.Attribute;
import Body.Effects;

import Data.MainData;

import DalroVel.Tool;

import Tower.Tower_2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.ResManager;

import main.MainCanvas;

import scene.DCharacter;

public class WolfBullet extends Attribute{
	MainCanvas mc;
	public static final int pichuaizi = 1;
	public static final int feibiao = 2;
	public static final int zhadan = 3;
	public static final int duwu = 4;
	public static final int dalei = 5;
	public static final int jiguanqiang = 6;
	public static final int nangua = 7;
	/**
	 * Current drawing position; it moves by speedX, speedY on every Logic call.
	 */
	int x;
	int speedX;
	int speedY;
	/**
	 * Step length per Logic call, split between the two axes when aiming.
	 */
	int speed = 10;
	int y;

	
	/**
	 * Target point, read again from the target on every Logic call, so the bullet follows a moving
	 * target.
	 */
	int x1,y1;
	public int where; // 0-tower 1-player 2-base 3-wolf's mine

	/**
	 * Read only when where is 0.
	 */
	public Tower_2 temp;
	
	/**
	 * The shooter: its ATK sets the damage and its mine is the target when where is 3.
	 */
	public Wolf_2 wolf;

	public WolfBullet(MainCanvas m, int state, int where, Tower_2 temp, int x, int y, Wolf_2 wolf) {
		this.State = state;
		this.where = where;
		this.mc = m;
		this.temp = temp;
		this.x = x;
		this.y = y;
		this.wolf = wolf;
		Init();
	}

	/**
	 * Any State outside the seven constants leaves charRes as it already was, and a DCharacter is
	 * still built from it. jiguanqiang reuses the pichuaizi resource.
	 */
	public void Init() {
		
		switch (this.State) {
		case pichuaizi: {
			this.charRes = "/pichuaizi.role";
		}
			break;
		case feibiao: {
			this.charRes = "/shizibiao.role";
		}
			break;
		case zhadan: {
			this.charRes = "/bomb2.role";
		}
			break;
		case duwu: {
			this.charRes = "/duwu.role";
		}
			break;
		case dalei: {
			this.charRes = "/shandian.role";
		}
			break;
		case jiguanqiang: {
			this.charRes = "/pichuaizi.role";
		}
			break;
		case nangua: {
			this.charRes = "/nangua.role";
		}
			break;
		default:
			break;

		}
		this.character = new DCharacter(ResManager.getDAnimat(
				charRes, 0));
	}

	@Override
	public void Logic() {
		if (!this.Dead) {
			if(this.State!=duwu)
			{
				// The hit box must be rebuilt from the current position before the hit tests
				// below, or they would use last frame's box.
				Area();
				switch (this.where) {
				case 0:
				{
					x1 = temp.character.getScrPixcurx();
					// The tower is aimed 20 pixels above its drawn point. The exact-position check
					// below only fires if a step lands the bullet exactly on that point.
					y1 = temp.character.getScrPixcury()-20;
					
					if (Tool.Hit_b(temp.btt, this.btt)) {
						// Towers take the raw ATK, while the player goes through Tool.Damage with
						// DEF. The base and the mine lose ATK's value directly.
						temp.HitHP(wolf.ATK);
						if(State==zhadan)
						{
							mc.gamebody.Vector_Effects.addElement(new Effects("/bomb_zhadan.role", temp.character.getScrPixcurx(),temp.character.getScrPixcury()));
						}
						Dead = true;
						// Leaving the switch here skips the exact-position check. A tower hit adds
						// an effect only for zhadan, while the other targets also get
						// MainData.effect[1].
						break;
					}
					else if(x1 == x && y1 == y){
						temp.HitHP(wolf.ATK);
						Dead = true;
					}
				}
					break;
				case 1:
				{
					x1 = mc.gamebody.player.character.getScrPixcurx();
					y1 = mc.gamebody.player.character.getScrPixcury();
					if (Tool.Hit_b(mc.gamebody.player.btt, this.btt)) {
					mc.gamebody.player.HitHP(Tool.Damage(this.wolf.ATK, mc.gamebody.player.DEF, 0,0));
					Dead = true;
					if(State==zhadan)
					{
						mc.gamebody.Vector_Effects.addElement(new Effects("/bomb_zhadan.role", x1, y1));
						break;
					}
					mc.gamebody.Vector_Effects.addElement(new Effects(MainData.effect[1], x1, y1));
					break;
					}
				}
				
					break;
				case 2:
				{
					x1 = mc.gamebody.base.x;
					y1 = mc.gamebody.base.y;
					if (Tool.Hit_a(x1, y1, 50, 50, this.btt)) {
					mc.gamebody.base.HP.changeValue(-wolf.ATK.getValue());
					Dead = true;
					if(State==zhadan)
					{
						mc.gamebody.Vector_Effects.addElement(new Effects("/bomb_zhadan.role", x1, y1));
						break;
					}
					mc.gamebody.Vector_Effects.addElement(new Effects(MainData.effect[1], x1, y1));
					break;
					}
				}
					
					break;
				case 3:
				{
					x1 = wolf.mine.character.getScrPixcurx();
					y1 = wolf.mine.character.getScrPixcury();
					if (Tool.Hit_b(this.wolf.mine.att, this.btt)) {
					this.wolf.mine.HP.changeValue(-wolf.ATK.getValue());
					Dead = true;
					if(State==zhadan)
					{
						mc.gamebody.Vector_Effects.addElement(new Effects("/bomb_zhadan.role", x1, y1));
						break;
					}
					mc.gamebody.Vector_Effects.addElement(new Effects(MainData.effect[1], x1, y1));
					break;
					}
				}
					
					break;
				default:
					break;
				}
				// Even in a frame that set Dead, the step below still runs. On a vertical line
				// with y <= y1, speedY is -10, so y -= speedY raises y by 10 toward the target.
				if(x==x1&&y<=y1){
					speedX = 0;
					speedY = -speed; 
				}
				else if(x==x1&&y>y1){
					speedX = 0;
					speedY = speed;
				}
				else if(x!=x1){
					// In every other case the angle comes from the offset toward the target. Both
					// components are truncated to int, so a diagonal step can be shorter than
					// speed.
					double radian = Tool.actTan(x-x1, y-y1);
					speedX = (int)(speed*Math.cos(radian));
					speedY = (int)(speed*Math.sin(radian));
				}
				x-=speedX;
				y-=speedY;
			}
			else
			{
				switch (this.where) {
				case 0:
				{
					// The duwu state never travels: it snaps to the target's position on every
					// call.
					x = temp.character.getScrPixcurx();
					y = temp.character.getScrPixcury();
					
				}
					break;
				case 1:
				{
					x = mc.gamebody.player.character.getScrPixcurx();
					y = mc.gamebody.player.character.getScrPixcury();
				}
					
					break;
				case 2:
				{
					x = mc.gamebody.base.x;
					y = mc.gamebody.base.y;
				}
					
					break;
				case 3:
				{
					x = wolf.mine.character.getScrPixcurx();
					y = wolf.mine.character.getScrPixcury();
				}
					
					break;
				default:
					break;
				}
			// the poison cloud deals its damage once its animation reaches the last frame
			if(this.character.frame>>1==this.character.actions[this.character.stateCur*4+this.character.direCur].FrameNum-1)
			{
					Dead = true;
				    if(this.where==0)
				    {
				    	temp.HitHP(wolf.ATK);
				    }
				    if(this.where==3)
				    {
					this.wolf.mine.HP.changeValue(-wolf.ATK.getValue());
				    }
				    if(this.where==1)
				    {
				    	mc.gamebody.player.HitHP(Tool.Damage(this.wolf.ATK, mc.gamebody.player.DEF, 0,0));

				    }
					if(this.where==2)
				    {
				    	mc.gamebody.base.HP.changeValue(-wolf.ATK.getValue());
				    }
				}
			}
			

		}
	}
	
	/**
	 * The hit box is the animation's att box, shifted by the position plus fixed offsets of 49 and
	 * 33, then cast to short.
	 */
	public void Area() {
			this.btt[0] = (short)(this.character.att[0]+x+49);
			this.btt[1] = (short)(this.character.att[1]+y+33);
			this.btt[2] = (short)(this.character.att[2]+x+49);
			this.btt[3] = (short)(this.character.att[3]+y+33);

	}
	
	
	
	@Override
	public void Draw(Graphics g) {
		this.character.draw(g, x, y);
	}

	@Override
	public void Free() {

	}

}
