package javax.microedition.lcdui;

import android.graphics.Paint;

/**
 * J2ME Font over Paint's text size: the size is given in pixels.
 */
public class Font {
	public static final int FACE_SYSTEM = 0;
	public static final int STYLE_PLAIN = 0;
	public static final int STYLE_BOLD = 1;

	final int size;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private Font(int style, int size) {
		this.size = size;
		paint.setTextSize(size);
		paint.setFakeBoldText((style & STYLE_BOLD) != 0);
	}

	public static Font getFont(int face, int style, int size) {
		return new Font(style, size);
	}

	/** Writes this font's size and style into a paint that draws text. */
	void apply(Paint p) {
		p.setTextSize(size);
		p.setFakeBoldText(paint.isFakeBoldText());
	}

	public int stringWidth(String s) {
		return (int) Math.ceil(paint.measureText(s));
	}

	public int charWidth(char c) {
		return stringWidth(String.valueOf(c));
	}

	public int getHeight() {
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		return fm.descent - fm.ascent;
	}

	/** Distance from the top of a line to its baseline. */
	int getAscent() {
		return -paint.getFontMetricsInt().ascent;
	}

	public int getSize() {
		return size;
	}
}
