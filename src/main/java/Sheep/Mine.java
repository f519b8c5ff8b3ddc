/*
 * Placed map object whose kind is the state value 0 to 4. Construction picks its animation and
 * stats and registers the sprite on the game map, and Logic then keeps its attack box current.
 * Only state 3 gets HP and a drawn health bar, and only state 4 gets a skill cooldown for run() to
 * tick.
 */
package Sheep;

import Body.SkillCD;

import function.HInt;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.ResManager;

import main.MainCanvas;

import scene.DCharacter;

public class Mine {
	public DCharacter character;
	public String charRes;
	public int loop;
	public HInt Index = new HInt();
	public HInt ATK = new HInt();
	public short[] att = new short[4];
	public HInt HP = new HInt();
	public HInt HPMax = new HInt();
	public SkillCD skillCD;
	public MainCanvas mc;
	public int state;
	public int x, y;

	public Mine(MainCanvas con, int state, int x, int y) {
		this.mc = con;
		this.state = state;
		this.x = x;
		this.y = y;
		Init();
	}

	private void Init() {
		switch (state) {
		case 0:
			charRes = "/xiyangyangdilei.role";
			// States 0 and 1 hit for 1.5 times the player's ATK in integer math: ATK 25 gives
			// 375/10 = 37.
			ATK.setValue((mc.gamebody.player.ATK.getValue() * 15) / 10);
			break;
		case 1:
			charRes = "/shoujia.role";
			ATK.setValue((mc.gamebody.player.ATK.getValue() * 15) / 10);
			// Index 1 skips the appear phase, so only state 0 starts at Index 0 and waits for its
			// animation to finish.
			Index.setValue(1);
			break;
		case 2:
			charRes = "/mogu.role";
			ATK.setValue(mc.gamebody.player.ATK);
			Index.setValue(1);
			break;
		case 3:
			charRes = "/luzhang.role";
			ATK.setValue(mc.gamebody.player.ATK);
			Index.setValue(1);
			HPMax.setValue(100);
			HP.setValue(100);
			break;
		case 4:
			charRes = "/duwu2.role";
			ATK.setValue(mc.gamebody.player.ATK);
			Index.setValue(1);
			skillCD = new SkillCD(mc);
			break;
		}
		character = new DCharacter(ResManager.getDAnimat(charRes, 2));
		mc.gamebody.map.map.addElement(character, x, y, 0);
		character.sortpass = 2;
	}

	public void Draw(Graphics g) {
		switch (state) {
		case 3:
			g.drawImage(mc.gamebody.imghpkong, character.getScrPixcurx() + 22,
					character.getScrPixcury() - 26 - 30, 0);
			// The clip width scales the bar to the HP fraction: a 60-pixel frame at HP 50 of 100
			// shows 30 pixels of fill. HPMax is nonzero here because only state 3 sets it and only
			// state 3 draws.
			g.setClip(character.getScrPixcurx() + 24, character
					.getScrPixcury()
					- 26 - 30, mc.gamebody.imghpkong.getWidth() * HP.getValue()
					/ HPMax.getValue(), mc.gamebody.imghpkong.getHeight());
			g.drawImage(mc.gamebody.imghpxue, character.getScrPixcurx() + 2
					+ 24, character.getScrPixcury() - 26 - 30, 0);
			// Restores a full 1280 by 720 clip so later drawing is not cut to the bar.
			g.setClip(0, 0, 1280, 720);
			break;
		}
	}

	public void Area() {
		// The attack box is the animation's att box moved to the sprite's current screen position,
		// plus the same 25,35 offset that Bullet uses.
		att[0] = (short) (character.att[0] + character.getScrPixcurx() + 25);
		att[1] = (short) (character.att[1] + character.getScrPixcury() + 35);
		att[2] = (short) (character.att[2] + character.getScrPixcurx() + 25);
		att[3] = (short) (character.att[3] + character.getScrPixcury() + 35);
	}

	public void Logic() {
		switch (Index.getValue()) {
		case 0:
			// once the appear animation reaches its last frame, switch to the idle state
			if (((character.frame >> 1) == (character.actions[character.stateCur
					* 4 + character.direCur].FrameNum - 1))) {
				character.setDire((byte) 1);
				Index.setValue(1);
			}
			break;
		case 1:
			Area();
			break;
		}
	}

	public void run() {
		if (skillCD != null) {
			skillCD.run();
		}
	}

}
