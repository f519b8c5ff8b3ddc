/*
 * Draws a red crosshair through the last touch point, labelled with its coordinates and the
 * current screen index of MainCanvas.
 */
package iptv.debug;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import main.MainCanvas;

public class DTouch {


    private Paint paint;
    private int x, y;

    public DTouch() {
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(40);
        // Starting at Integer.MAX_VALUE keeps the crosshair lines off the 1280x720 area until the
        // first touchEvent.
        y = x = Integer.MAX_VALUE;
    }

    public void touchEvent(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void draw(Canvas canvas) {
        canvas.drawLine(x, 0, x, 720, paint);
        canvas.drawLine(0, y, 1280, y, paint);
        canvas.drawText(x + ":" + y, 2, 30, paint);
        canvas.drawText("scrIndex=" + MainCanvas.getInstance().screen_index, 2, 70, paint);
    }
}
