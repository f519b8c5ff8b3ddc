/*
 * Press, drag and release callbacks whose results GameButton's touch handlers return.
 */
package Body;

public interface GameButtonListener {
	public boolean buttonTouchDown(GameButton button);
	public boolean buttonTouchMove(GameButton button);
	public boolean buttonTouchUp(GameButton button);
}
