/*
 * Tile that draws its bitmap pulsing in size. A PercentFick counter advanced once per draw drives
 * the scale. Unlike the base class, it keeps its bitmap loaded while scrolled.
 */
package Interface;

import DalroVel.Tools;

import function.PercentFick;

import javax.microedition.lcdui.Graphics;

class StarTiled extends Tiled {

    /**
     * Its numerator sets the current scale of the drawn image.
     */
    private PercentFick pulse = new PercentFick((byte) 8);

    public StarTiled(String res, int initalX,
                     int initalY) {
        super(res, initalX, initalY);

    }

    @Override
    public boolean draw(Graphics g) {

        if (bmp != null) {
            // Drawn size is half the bitmap plus numerator/200 of it, so a numerator of 100 draws
            // a 100-wide bitmap at 100. The position shifts left and up by size*numerator/400 to
            // grow around a fixed point.
            Tools.drawImage(
                    g,
                    Tools.scaleBitmap(bmp, bmp.getWidth() * pulse.getNumerator() / 200
                                    + bmp.getWidth() / 2,
                            bmp.getHeight() * pulse.getNumerator() / 200
                                    + bmp.getHeight() / 2), getX() - getWidth()
                            * pulse.getNumerator() / 400, getY() - getHeight()
                            * pulse.getNumerator() / 400,
                    96);

            pulse.run();

            return true;
        } else
            return false;
    }

    /**
     * Skips the base on-screen check, so scrolling never releases this bitmap.
     */
    @Override
    public void runOffset(int offsetX, int offsetY) {
        x = initalX - offsetX;
        y = initalY - offsetY;

    }

}
