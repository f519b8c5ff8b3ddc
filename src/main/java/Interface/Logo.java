/*
 * Plays a start-up logo sequence driven by a PercentFick counter, then hands control to
 * MainCanvas.LOAD_run. Each Logic call runs the counter, and when its numerator reaches 100 the
 * state advances and the counter is reset. The states run in order: STATE_LOGO (only if
 * ExtendsR.spOf(2) holds), then fade in, hold, and finally enlarge while fading to white. Draw
 * picks what to paint from viewState, and free recycles the bitmap.
 */
package Interface;

import DalroVel.GuiAdapter;
import DalroVel.Tools;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import function.PercentFick;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;

import mode.ExtendsR;

public class Logo implements GuiAdapter {

    private MainCanvas mc;
    /**
     * Values are consecutive so Logic can advance with viewState++; STATE_LOGO at -1 steps into
     * STATE_出.
     */
    private static final byte STATE_出 = 0, STATE_停 = 1, STATE_消 = 2;//logo进度
    private static final byte STATE_LOGO = -1;
    private PercentFick fick;
    private Bitmap selsavan;
    private byte viewState;
    private Paint p;

    public Logo(MainCanvas mc) {
        this.mc = mc;
        // The constructor runs Init itself, so the screen is ready once built.
        Init();
    }

    @Override
    public void Init() {
        fick = new PercentFick((byte) 2);

        selsavan = Tools.creatBitmap("logo/selsavan.png");

        if (ExtendsR.spOf(2)) {
            viewState = STATE_LOGO;
        } else {
            viewState = STATE_出;
        }

    }

    @Override
    public void Draw(Graphics g) {
        Tools.fillScreen(g, 0xff000000);
        switch (viewState) {
            case STATE_LOGO:
                break;
            case STATE_出://出
                // Minus binds tighter than the shift, so x is (1280 - width) / 2; y puts the image
                // 100 px above centre.
                g.getCanvas().drawBitmap(selsavan, 1280 - selsavan.getWidth() >> 1, 720 / 2 - selsavan.getHeight() / 2 - 100, null);
                p = new Paint();
                p.setStyle(Paint.Style.FILL);
                p.setColor(0x00000000);
                // Black overlay fades out: numerator 0 gives 307, clamped to 255; 50 gives 154;
                // and 100 gives 0, fully showing the logo.
                int alpha = 307 - fick.getNumerator() * 307 / 100;
                
                if(alpha>255){
                    alpha=255;
                }
                p.setAlpha(alpha);
                g.getCanvas().drawRect(0, 0, 1280, 720, p);
                break;
            case STATE_停://停
                g.getCanvas().drawBitmap(selsavan, 1280 - selsavan.getWidth() >> 1, 720 / 2 - selsavan.getHeight() / 2 - 100, null);
                break;
            case STATE_消://消
                p = new Paint();
                p.setStyle(Paint.Style.FILL);
                p.setColor(0x00ffffff);
                p.setAlpha(0xff);

                // Scale grows from 1 at numerator 0 to 11 at 100; at 50 it is 6, and x, y keep the
                // enlarged image centred, still 100 px up.
                float scale = ((float) fick.getNumerator() * 10 / 100 + 1);
                int x = (int) ((1280 - selsavan.getWidth() * scale) / 2);
                int y = (int) ((720 - selsavan.getHeight() * scale) / 2)-100;

                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                matrix.postTranslate(x, y);

                p.setAntiAlias(true);
                g.getCanvas().setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                g.getCanvas().drawBitmap(selsavan, matrix, p);

                // White overlay reaches full cover early: 50 gives 176, and from 73 on the value
                // is clamped to 255.
                int alphaa = fick.getNumerator() * 352 / 100;
                if (alphaa > 255) {
                    alphaa = 255;
                }
                p.setAlpha(alphaa);

                g.getCanvas().drawRect(0, 0, 1280, 720, p);
                break;
        }
    }

    @Override
    public void Logic() {
        fick.run();
        if (fick.getNumerator() == 100) {
            switch (viewState) {
                case STATE_出://出
                    viewState++;
                    fick.reset();
                    break;
                case STATE_停://停
                    viewState++;
                    fick.reset();
                    break;
                case STATE_消://消
                    // The last state leaves viewState unchanged and hands over to
                    // MainCanvas.LOAD_run.
                    mc.LOAD_run();
                    break;
                case STATE_LOGO:
                    viewState++;
                    fick.reset();
                    break;
            }
        }
    }

    @Override
    public void free() {
        fick = null;
        mc = null;
        p = null;

        // Draw uses selsavan without a null check, so it must not be called after free.
        if (selsavan != null) {
            selsavan.recycle();
            selsavan = null;
        }
    }

    @Override
    public void KeyCode(int keyCode) {
    }

    @Override
    public void goBack() {
    }
}
