/*
 * Carries out J2ME drawing calls on an Android Canvas. Before each draw, the anchor is turned into
 * a top-left position, and every colour is made opaque. Clipping restores the canvas to the level
 * saved in the constructor and then clips again, so a new clip replaces the old one instead of
 * narrowing it. Outline shapes switch the shared Paint to stroke and back to fill, because fill is
 * the state every other call expects.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * J2ME Graphics over an Android Canvas and Paint. Anchors are J2ME's; the game also passes
 * 0x50 (centre-top) and 0x60 (centre) from DalroVel/Tools' own anchor table.
 */
public class Graphics {
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int BASELINE = 64;

	private final Canvas canvas;
	private final Paint paint;
	private Font font;
	/**
	 * Canvas save level that noClip restores to. It is taken again after each restore, so the next
	 * clip starts from an unclipped canvas.
	 */
	private int saveCount;

	public Graphics(Canvas canvas, Paint paint) {
		this.canvas = canvas;
		this.paint = paint;
		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, (int) paint.getTextSize());
		saveCount = canvas.save();
	}

	public Canvas getCanvas() {
		return canvas;
	}

	public void setColor(int rgb) {
		// J2ME colours are 0xRRGGBB with no alpha, so the top byte is set to 0xff; for example
		// 0x552510 becomes 0xff552510.
		paint.setColor(0xff000000 | rgb);
	}

	public void setColor(int r, int g, int b) {
		// Packs the channels as 0xRRGGBB; for example (85, 37, 16) gives 0x552510.
		setColor((r << 16) | (g << 8) | b);
	}

	public void setAlpha(int alpha) {
		// Changes only the alpha of the current colour; the next setColor sets it back to 0xff.
		paint.setAlpha(alpha);
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public Font getFont() {
		return font;
	}

	/** Replaces the clip, as J2ME does. */
	public void setClip(int x, int y, int w, int h) {
		// A canvas clip can only narrow, so the previous clip is dropped first. The width and
		// height are turned into right and bottom edges.
		noClip();
		canvas.clipRect(x, y, x + w, y + h);
	}

	public void noClip() {
		canvas.restoreToCount(saveCount);
		saveCount = canvas.save();
	}

	/**
	 * Maps the two extra anchor values onto J2ME flags; any other value passes through unchanged.
	 */
	private static int anchor(int anchor) {
		if (anchor == 0x50) {
			return HCENTER | TOP;
		}
		if (anchor == 0x60) {
			return HCENTER | VCENTER;
		}
		return anchor;
	}

	/**
	 * HCENTER is tested before RIGHT, and any other anchor, including 0, means x is the left edge.
	 * For example, x 100 and width 40 centred give a left edge of 80.
	 */
	private static int left(int x, int w, int anchor) {
		if ((anchor & HCENTER) != 0) {
			return x - w / 2;
		}
		return (anchor & RIGHT) != 0 ? x - w : x;
	}

	/**
	 * VCENTER is tested before BOTTOM; TOP, BASELINE or 0 mean y is the top. For example, y 100,
	 * height 30 and BOTTOM give a top of 70.
	 */
	private static int top(int y, int h, int anchor) {
		if ((anchor & VCENTER) != 0) {
			return y - h / 2;
		}
		return (anchor & BOTTOM) != 0 ? y - h : y;
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		drawImage(img.bitmap, x, y, anchor);
	}

	public void drawImage(Image img, int x, int y) {
		drawImage(img.bitmap, x, y, 0);
	}

	public void drawImage(Bitmap bmp, int x, int y) {
		drawImage(bmp, x, y, 0);
	}

	public void drawImage(Bitmap bmp, int x, int y, int anchor) {
		anchor = anchor(anchor);
		// Drawn at the bitmap's full size, with anchor 0 treated as top-left.
		canvas.drawBitmap(bmp, left(x, bmp.getWidth(), anchor), top(y, bmp.getHeight(), anchor), paint);
	}

	public void drawRegion(Image img, int xSrc, int ySrc, int w, int h, int transform, int x, int y, int anchor) {
		drawRegion(img.bitmap, xSrc, ySrc, w, h, transform, x, y, anchor);
	}

	/** Transforms as J2ME's Sprite.TRANS_* (DalroVel/Tools names them). */
	public void drawRegion(Bitmap bmp, int xSrc, int ySrc, int w, int h, int transform, int x, int y, int anchor) {
		anchor = anchor(anchor);
		// Transforms 4 to 7 swap the axes, so the region's width and height trade places when the
		// anchor is applied.
		boolean turned = transform >= 4;
		int tw = turned ? h : w;
		int th = turned ? w : h;
		// Row n is used for transform n. Each row holds {scaleX, skewX, transX, skewY, scaleY,
		// transY} and maps the w×h region, drawn at the origin, onto a tw×th box at the origin.
		// For example, row 2 mirrors x as x' = w - x, and row 5 sends (x, y) to (h - y, x). A
		// transform outside 0 to 7 throws.
		float[][] m = {
				{1, 0, 0, 0, 1, 0}, {1, 0, 0, 0, -1, h}, {-1, 0, w, 0, 1, 0}, {-1, 0, w, 0, -1, h},
				{0, 1, 0, 1, 0, 0}, {0, -1, h, 1, 0, 0}, {0, 1, 0, -1, 0, w}, {0, -1, h, -1, 0, w}};
		float[] t = m[transform];
		Matrix matrix = new Matrix();
		matrix.setValues(new float[] {t[0], t[1], t[2], t[3], t[4], t[5], 0, 0, 1});
		// save and restore bracket the translate and matrix, so the canvas state that noClip
		// counts on is the same afterwards.
		canvas.save();
		canvas.translate(left(x, tw, anchor), top(y, th, anchor));
		canvas.concat(matrix);
		// The source rectangle is drawn into a w×h box at the origin, which the matrix then turns
		// and the translation places.
		canvas.drawBitmap(bmp, new Rect(xSrc, ySrc, xSrc + w, ySrc + h), new Rect(0, 0, w, h), paint);
		canvas.restore();
	}

	/** y is the top of the text, as in J2ME. */
	public void drawString(String str, int x, int y, int anchor) {
		anchor = anchor(anchor);
		// setFont only stores the font, so its size and boldness are written into the shared paint
		// on every call.
		font.apply(paint);
		// Canvas.drawText takes a baseline, so the top is found first and the ascent added back.
		// With BASELINE, y already is the baseline. Example: ascent 28, height 36, VCENTER and y
		// 100 give a top of 82 and a baseline of 110.
		int top = (anchor & BASELINE) != 0 ? y - font.getAscent() : top(y, font.getHeight(), anchor);
		canvas.drawText(str, left(x, font.stringWidth(str), anchor), top + font.getAscent(), paint);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		canvas.drawLine(x1, y1, x2, y2, paint);
	}

	public void drawRect(int x, int y, int w, int h) {
		// The paint is set back to fill afterwards, because fillRect and drawImage draw with the
		// same paint.
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(x, y, x + w, y + h, paint);
		paint.setStyle(Paint.Style.FILL);
	}

	public void fillRect(int x, int y, int w, int h) {
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	public void drawRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
		paint.setStyle(Paint.Style.STROKE);
		// Reuses fillRoundRect while the style is stroke, so outline and fill halve the arc sizes
		// the same way.
		fillRoundRect(x, y, w, h, arcW, arcH);
		paint.setStyle(Paint.Style.FILL);
	}

	public void fillRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
		// J2ME gives arc diameters and Android takes radii, so both are halved.
		canvas.drawRoundRect(new RectF(x, y, x + w, y + h), arcW / 2f, arcH / 2f, paint);
	}

	/** J2ME angles run counter-clockwise from three o'clock; Android's clockwise. */
	public void drawArc(int x, int y, int w, int h, int startAngle, int arcAngle) {
		paint.setStyle(Paint.Style.STROKE);
		// Negating both angles turns J2ME's counter-clockwise into Android's clockwise. Passing
		// false draws only the curve, without lines to the centre.
		canvas.drawArc(new RectF(x, y, x + w, y + h), -startAngle, -arcAngle, false, paint);
		paint.setStyle(Paint.Style.FILL);
	}
}
