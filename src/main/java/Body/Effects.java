/*
 * Wraps one animated character with a stored position for drawing, built from a named animation
 * resource or from an already loaded animation; Logic does nothing.
 */
package Body;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.ResManager;

import scene.DAnimat;
import scene.DCharacter;

public class Effects {
	DCharacter effectCharacter;
	int x;
	int y;
	public String name = "";

	public Effects(String _name, int _x, int _y) {
		name = _name;
		effectCharacter = new DCharacter(ResManager.getDAnimat(name, 0));
		x = _x;
		y = _y;
	}
	public Effects(DAnimat animat, int _x, int _y) {
		effectCharacter = new DCharacter(animat);
		x = _x;
		y = _y;
	}

	public void Draw(Graphics g) {
		effectCharacter.draw(g, x, y);
	}
	public void Draw(Graphics g,int x,int y) {
		effectCharacter.draw(g, x, y);
	}
	

	public void Logic() {

	}

}
