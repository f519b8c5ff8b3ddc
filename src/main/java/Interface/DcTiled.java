/*
 * Keeps a screen element backed by a DCharacter at a fixed start position and shifts it by a
 * scroll offset. It creates or drops the DCharacter as the element enters or leaves a 1280 by 720
 * area, and draw records the collision width and height that later bounds tests use.
 */
package Interface;

import javax.microedition.lcdui.Graphics;

import scene.DCharacter;

class DcTiled {

    private DCharacter dc;
    private int w, h;
    private int x, y;
    private final int initalX, initalY;
    private String res;
    private final int id;
    private byte dire;

    public DcTiled(String res, int initalX, int initalY, int btnID, byte dire) {
        this.initalX = initalX;
        this.x = initalX;
        this.initalY = initalY;
        this.y = initalY;
        this.res = res;
        this.id = btnID;
        this.dire = dire;
        loadImage();
    }

    public int getID() {
        return id;
    }

    @Deprecated
    public void setImage(String res) {
    }

    /**
     * Changing direction drops the current DCharacter first, since loadImage only builds one when
     * none exists and applies the direction only at that point.
     */
    public void setDire(byte dire) {
        if (this.dire != dire) {
            releaseImage();
            this.dire = dire;
            loadImage();
        }
    }

    protected void loadImage() {
        if (dc == null) {
            dc = new DCharacter(res);
            dc.setDire(dire);
        }
    }

    protected void releaseImage() {
        if (dc != null) {
            dc = null;
        }
    }

    public boolean draw(Graphics g) {
        if (dc != null) {
            dc.draw(g, x, y);
            w = dc.getColW();
            h = dc.getColH();
            return true;
        }
        return false;
    }

    public void runOffset(int offsetX, int offsetY) {
        x = initalX - offsetX;
        y = initalY - offsetY;
        // w and h stay 0 until the first successful draw, so before that only the top-left corner
        // point is tested against the area.
        if (x > 1280 || x + w < 0 || y > 720 || y + h < 0) {
            releaseImage();
        } else {
            loadImage();
        }
    }

    public int getWidth() {
        return w;
    }

    public int getHeight() {
        return h;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void free() {
        releaseImage();
        res = null;
    }

    public boolean inClip(int tx, int ty) {
        // Hit square centred 40 px in from x, y: with x = 100, tx 140 hits and tx 176 misses,
        // because 36 is not below 36.
        return Math.abs(tx - (x + 40)) < 36 && Math.abs(ty - (y + 40)) < 36;
    }
}
