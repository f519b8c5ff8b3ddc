/*
 * Contract for a screen: setup, per-frame drawing and logic, key input, release and back
 * navigation.
 */
package DalroVel;

import javax.microedition.lcdui.Graphics;

public interface GuiAdapter {
	public void Init();
	
	public void Draw(Graphics g);

	public void Logic();

	public void KeyCode(int keyCode);
	
	public void free();
	
    public void goBack();
}
