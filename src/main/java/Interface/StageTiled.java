/*
 * Level-select tile that adds a lock state, a hidden-level variant, a level number and a focus
 * animation to Tiled. Lock state comes from comparing the tile's index with MainData.LevelPass.
 * loadImage picks the overlay bitmaps and Num from isLocked and isHidden, releaseImage frees them,
 * and draw layers the base image, overlay and number. drawStar and drawFocus read MainData
 * progress on each call, and inClip makes locked hidden tiles ignore touches.
 */
package Interface;

import Data.MainData;

import DalroVel.Tools;

import android.graphics.Bitmap;

import javax.microedition.lcdui.Graphics;

import module.Num;

import scene.DCharacter;

// 单张关卡图片
class StageTiled extends Tiled {

    /**
     * Overlay bitmap: lock.png for a locked normal stage, yincang.png for an unlocked hidden
     * stage, otherwise null.
     */
    private Bitmap bmp_lock;
    private Num num;


    /**
     * isLocked is written by checkLock; a locked hidden tile is neither drawn nor touchable.
     */
    public boolean isLocked, isHidden;
    private int id, index;

    // 关卡焦点
    private DCharacter dc_stageFocus;

    public StageTiled(int index, int initalX, int initalY, boolean isHidden,
                      int id) {
        super("chooselevel/point.png", initalX, initalY);

        this.isHidden = isHidden;
        this.id = id;

        this.index = index;
        // Must run before the focus checks below, which read isLocked.
        checkLock();


        // The focus animation is created only for the stage to play next. Unlocked means index <=
        // LevelPass, so a normal stage also needs index >= LevelPass, which means exactly index ==
        // LevelPass. For example, LevelPass=5 puts focus on index 5.
        if (isHidden) {
            if (!isLocked && MainData.LevelPassed[index].getValue() == 0) {
                dc_stageFocus = new DCharacter("/fanzhen1.role");
            }

        } else {
            if (!isLocked && index >= MainData.LevelPass.getValue()) {
                dc_stageFocus = new DCharacter("/fanzhen1.role");
            }
        }

    }


    public int getIndex() {
        return index;
    }


    public void checkLock() {
        // With LevelPass=3, indices 0 to 3 are open and index 4 and above are locked.
        isLocked = index >= MainData.LevelPass.getValue() + 1;
    }

    public int getID() {
        return id;
    }

    @Override
    protected void loadImage() {
        // A locked hidden tile loads no bitmap at all, so its draw shows nothing.
        if (isLocked) {
            if (!isHidden) {
                bmp_lock = Tools
                        .creatBitmap("chooselevel/lock.png");

                super.loadImage();

            }
        } else {
            super.loadImage();

            if (isHidden) {
                bmp_lock = Tools
                        .creatBitmap("chooselevel/yincang.png");
                // The number sits at (80,50) from the tile corner for hidden stages and at (50,50)
                // for normal ones.
                num = new Num("charge/m6.png", id, getX() + 80,
                        getY() + 50, 96);

            } else
                num = new Num("charge/m6.png", id, getX() + 50,
                        getY() + 50, 96);

        }
    }

    @Override
    protected void releaseImage() {
        super.releaseImage();

        // Null checks are needed because loadImage may skip either the overlay or the number.
        if (bmp_lock != null) {
            bmp_lock.recycle();
            bmp_lock = null;
        }

        if (num != null) {
            num.free();
            num = null;
        }
    }

    @Override
    public boolean draw(Graphics g) {
        // Returns false only when the base bitmap is absent. A locked hidden tile draws nothing
        // and still returns true. The lock icon is centred at (x+50, y+50).
        if (isLocked) {
            if (!isHidden && bmp_lock != null) {

                if (super.draw(g)) {

                    Tools.drawImage(
                            g,
                            bmp_lock,
                            getX() + 50 - bmp_lock.getWidth() / 2,
                            getY() + 50 - bmp_lock.getHeight() / 2);

                } else {
                    return false;
                }
            }
        } else {
            if (super.draw(g)) {
                if (isHidden) {
                    // The hidden-stage badge is centred at (x+36, y+54).
                    Tools.drawImage(g, bmp_lock, getX() + 36
                            - bmp_lock.getWidth() / 2, getY() + 54
                            - bmp_lock.getHeight() / 2);
                }

                if (num != null)
                    num.draw(g);
            } else
                return false;
        }

        return true;
    }

    public void drawStar(Graphics g, Bitmap light, Bitmap dark) {
        // Stars are shown only for cleared levels: unlocked, below LevelPass, and marked nonzero
        // in LevelPassed.
        if (!isLocked && index < MainData.LevelPass.getValue()
                && MainData.LevelPassed[index].getValue() != 0)
            for (int i = 0; i < 3; i++) {
                // Star i is lit while i < Strat+1, so a stored 0 lights one star and 2 lights all
                // three. The stars sit side by side, spaced by dark's width, 100 px below the
                // tile.
                Tools.drawImage(g, i < MainData.Strat[index]
                        .getValue() + 1 ? light : dark, getX() + i
                        * dark.getWidth(), getY() + 100);
            }
    }

    /**
     * Uses the same conditions as the constructor, evaluated against the current MainData values.
     */
    public void drawFocus(Graphics g) {

        if (isHidden) {
            if (!isLocked && MainData.LevelPassed[index].getValue() == 0)
                dc_stageFocus.draw(g, getX(), getY());

        } else {
            if (!isLocked && index >= MainData.LevelPass.getValue())
                dc_stageFocus.draw(g, getX(), getY());
        }
    }

    @Override
    public boolean inClip(int tx, int ty) {
        // A locked hidden tile never takes touches.
        if (isLocked && isHidden)
            return false;
        return super.inClip(tx, ty);
    }

    @Override
    public void free() {
        // super.free dispatches to this class's releaseImage, so the second call finds every field
        // null and does nothing.
        super.free();
        releaseImage();
    }

}
