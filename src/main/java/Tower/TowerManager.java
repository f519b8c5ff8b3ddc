/*
 * Holds a level's towers in one list and drives them each frame. addTower builds a Tower_2, stores
 * it and registers its animation with the map. Logic runs every tower, then removes dead ones with
 * a blast effect, and Draw and run pass through in list order. Init must be called first, since
 * the list is null until then.
 */
package Tower;

import Body.Effects;

import function.HInt;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;

public class TowerManager {
	public Vector<Tower_2> tower;
	public MainCanvas mc;

	public TowerManager(MainCanvas mc) {
		this.mc = mc;
	}

	public void Init() {
		tower = new Vector<Tower_2>();
	}

	public void addTower(int state, int x, int y, HInt sheepATT, int wuxing) {
		Tower_2 toto = new Tower_2(mc, state, x, y, sheepATT.getValue(), wuxing);
		tower.addElement(toto);
		mc.gamebody.map.map.addElement(toto.character, x, y, 0);
	}

	public void addTower(int state, int x, int y, HInt sheepATT, int wuxing,
			int mapIdz) {
		Tower_2 toto = new Tower_2(mc, state, x, y, sheepATT.getValue(), wuxing);
		tower.addElement(toto);
		// sortpass is set before the animation is added to the map.
		toto.character.sortpass = mapIdz;
		mc.gamebody.map.map.addElement(toto.character, x, y, 0);
	}

	public void Logic() {
		for (int i = 0; i < tower.size(); i++) {
			tower.elementAt(i).Logic();
		}
		remove_tower();
	}

	public void remove_tower() {
		for (int i = 0; i < tower.size(); i++) {
			Tower_2 towers = tower.elementAt(i);
			if (towers.Dead) {
				mc.gamebody.Vector_Effects.addElement(new Effects(
						"/bomb_guhuolang.role", towers.character.getScrPixcurx(),
						towers.character.getScrPixcury()));
				// Stepping i back keeps the element shifted into slot i from being skipped.
				tower.removeElementAt(i);
				i--;
			}
		}
	}

	public void free() {

	}

	public void Draw(Graphics g) {
		for (int i = 0; i < tower.size(); i++)
			tower.elementAt(i).Draw(g);
	}

	public void run() {
		if (tower != null) {
			for (int i = 0; i < tower.size(); i++)
				tower.elementAt(i).run();
		}
	}
}
