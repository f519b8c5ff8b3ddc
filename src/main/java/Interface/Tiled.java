/*
 * Base tile holding one bitmap loaded from a resource path, a fixed initial position and a current
 * position shifted by scrolling. runOffset moves the tile and frees the bitmap when it leaves a
 * 1280x720 area, reloading it on return. loadImage and releaseImage therefore must tolerate
 * repeated calls. Subclasses override loadImage, releaseImage and draw.
 */
package Interface;

import DalroVel.Tools;

import android.graphics.Bitmap;

import javax.microedition.lcdui.Graphics;

// 单张图片
class Tiled {

    protected Bitmap bmp;
    protected int w, h;
    protected int x, y;
    protected final int initalX, initalY;
    private String res;

    public Tiled(String res, int initalX, int initalY) {

        this.initalX = initalX;
        x = initalX;

        this.initalY = initalY;
        y = initalY;

        this.res = res;
        // Runs any subclass override of loadImage before the subclass constructor has set its own
        // fields.
        loadImage();

    }

    public void setImage(String res) {

        // Same path means no reload.
        if (!res.equals(this.res)) {
            releaseImage();
            this.res = res;
            loadImage();
        }
    }

    protected void loadImage() {
        // Loads only when absent. w and h keep their last values after release.
        if (bmp == null) {
            bmp = Tools.creatBitmap(res);

            w = bmp.getWidth();
            h = bmp.getHeight();
        }

    }

    protected void releaseImage() {

        if (bmp != null) {
            bmp.recycle();
            bmp = null;
        }
    }

    public boolean draw(Graphics g) {
        if (bmp != null) {
            Tools.drawImage(g, bmp, x, y);
            return true;
        } else {
            return false;
        }
    }

    public void runOffset(int offsetX, int offsetY) {
        x = initalX - offsetX;
        y = initalY - offsetY;

        // 检测是否在屏幕内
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
        // Bounds are inclusive, so a tile of width w accepts w+1 columns.
        return tx >= x && ty >= y && tx <= x + w && ty <= y + h;
    }

}
