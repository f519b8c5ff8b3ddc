/*
 * Fire projectile that homes on one Wolf_2 target. Each Logic call re-aims at the target's current
 * screen position and takes a step. On exact arrival or hitbox overlap it damages the target and
 * flags itself Dead. Damage comes from Tool.Damage (ATK and WuXing against the target's DEF and
 * WuXing), tagged 1001 when the player's State is 0 and 2001 otherwise.
 */
package Sheep;

import Body.Attribute;

import DalroVel.Tool;

import Wolf.Wolf_2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.ResManager;

import main.MainCanvas;

import scene.DCharacter;

public class Bullet extends Attribute{
	public String charRes ;
	DCharacter character ; 
	int speedX ;
	int speedY ;
	public int speed = 10;
	public MainCanvas mc;
	int x ;
	int y ;
	public Wolf_2 temp ;
	int x1 ;
	int y1 ;
	public Bullet(int atk , MainCanvas con,Wolf_2 enemy,int x,int y,int wuxing)
	{
		ATK.setValue(atk);
		this.mc = con ;
		this.x = x ;
		this.y = y ;
		temp = enemy ;
		// The resource path has to be set before Init loads the animation from it.
		choosestate();
		Init();
		WuXing = wuxing;
	}
	public void Area()
	{
		// The hitbox is the animation's btt box moved to the bullet position plus a fixed 25,35
		// offset, and remove() tests it against the target's btt.
		btt[0] = (short)(character.btt[0]+x+25) ;
		btt[1] = (short)(character.btt[1]+y+35) ;
		btt[2] = (short)(character.btt[2]+x+25) ;
		btt[3] = (short)(character.btt[3]+y+35) ;
	}
	public void choosestate()
	{
		 charRes = "/shenlong_fire.role";
	}
	public void Init()
	{
		character = new DCharacter(ResManager.getDAnimat(charRes,1)) ;
	}
	public void Logic()
	{
		Area();
		if(temp!=null)
		{
			Area();
			x1 = temp.character.getScrPixcurx() ;
			y1 = temp.character.getScrPixcury() ;
			// Straight vertical shots use four times the speed: with speed 10 and the target
			// below, speedY is -40, so the subtraction below moves y down by 40 pixels.
			if(x==x1&&y<=y1)
			{
				speedX = 0 ;
				speedY = -speed*4 ;
			}else if(x==x1&&y>y1)
			{
				speedX = 0 ;
				speedY = speed*4 ;
			}else if(x!=x1)
			{		
				double radian = Tool.actTan(x-x1, y-y1);
				speedX = (int) (speed * Math.cos(radian));
				speedY = (int) (speed * Math.sin(radian));						
			}
		}else
		{
			Dead = true;
		}
		x -=speedX ;
		y -=speedY ;
		if(x==x1&&y==y1)
		{
			if(mc.gamebody.player.State==0)
			{
				temp.HitHP(Tool.Damage(ATK,WuXing,temp.DEF,temp.WuXing),1001) ;
			}else
			{
				temp.HitHP(Tool.Damage(ATK,WuXing,temp.DEF,temp.WuXing),2001) ;			
			}
			Dead = true ;
		}
		// The overlap test runs only while the bullet is still live, so a bullet that already
		// arrived and hit is not tested again in the same call.
		if(!Dead)
		{
			remove();
		}
	}
	public void Draw(Graphics g)
	{
		character.draw(g, x, y);
	}
	public void Free() {
		
	}
	public void remove()
	{
		if(temp==null)
		{
			Dead = true;
		}else
		{
			if(!temp.Dead)
			{
				if(Tool.Hit_b(btt,temp.btt))
				{
					if(mc.gamebody.player.State==0)
					{
						temp.HitHP(Tool.Damage(ATK,WuXing,temp.DEF,temp.WuXing),1001) ;
					}else
					{
						temp.HitHP(Tool.Damage(ATK,WuXing,temp.DEF,temp.WuXing),2001) ;			
					}
					Dead = true ;
				}
			}else
			{
				// A target that died before contact ends the bullet without dealing damage.
				Dead = true ;
				if(Tool.Hit_a(temp.character.getScrPixcurx(),temp.character.getScrPixcury(),50,50, btt))
				{
					Dead = true ;
				}
			}	
		}
		
	}
}
