/*
 * Extends Tiled with a numeric button ID and a stack of StarTiled children that move and draw with
 * the button. Moves reach the children through runOffset, and the children draw only when the
 * Tiled part itself draws.
 */
package Interface;

import java.util.Stack;

import javax.microedition.lcdui.Graphics;

class BtnTiled extends Tiled {
    private int id;
    /**
     * Children are kept in insertion order. elementAt(0) is drawn first, so later children paint
     * over earlier ones.
     */
    private Stack<StarTiled> elements;

    public BtnTiled(String res, int initalX, int initalY, int btnID) {
        super(res, initalX, initalY);
        this.id = btnID;
        elements = new Stack<StarTiled>();
    }

    public void addElement(StarTiled eleTiled) {
        elements.addElement(eleTiled);
    }

    public void removeElement(StarTiled eleTiled) {
        elements.removeElement(eleTiled);
    }

    public void removeAllElement() {
        elements.removeAllElements();
    }

    public void removeElementAt(int index) {
        elements.removeElementAt(index);
    }

    public int getID() {
        return id;
    }

    public void runOffset(int offsetX, int offsetY) {
        super.runOffset(offsetX, offsetY);
        for (int i = 0; i < elements.size(); i++) {
            // This runs after super.runOffset, so each child gets the offset minus the button's
            // already updated position. For an offset of 100 and getX() of 30, a child receives
            // 70.
            elements.elementAt(i).runOffset(offsetX - getX(), offsetY - getY());
        }
    }

    public boolean draw(Graphics g) {
        // Children are drawn on top of the button, and only when the button reports that it drew.
        // That boolean is passed through unchanged.
        if (super.draw(g)) {
            for (int i = 0; i < elements.size(); i++) {
                elements.elementAt(i).draw(g);
            }
            return true;
        }
        return false;
    }

    public void free() {
        super.free();
        removeAllElement();
        elements = null;
    }
}
