/*
 * Wraps an Android Bitmap as a J2ME Image. Images are decoded from asset files through ResManager,
 * created blank and white for drawing into, or built from ARGB pixel arrays. getGraphics gives a
 * Graphics that draws straight onto the bitmap. That only works on a mutable bitmap, and
 * BitmapFactory returns immutable bitmaps by default.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.IOException;
import java.io.InputStream;

/**
 * J2ME Image over an Android Bitmap; named images are read from the app's assets.
 */
public class Image {
	final Bitmap bitmap;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public static Image createImage(String name) throws IOException {
		InputStream in = ResManager.openFileStream(name);
		try {
			Bitmap b = BitmapFactory.decodeStream(in);
			// decodeStream returns null for data it cannot decode; this turns that into an
			// IOException naming the file.
			if (b == null) {
				throw new IOException("not an image: " + name);
			}
			return new Image(b);
		} finally {
			// The stream is closed in finally whether decoding succeeds or fails.
			in.close();
		}
	}

	/** A mutable image, white as in J2ME. */
	public static Image createImage(int width, int height) {
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// A new ARGB bitmap starts transparent, so it is filled with opaque white.
		b.eraseColor(0xffffffff);
		return new Image(b);
	}

	public static Image createRGBImage(int[] rgb, int width, int height, boolean processAlpha) {
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// The stride equals the width, so rgb is read row after row from index 0. processAlpha is
		// not read, so each value's alpha byte is used as given.
		b.setPixels(rgb, 0, width, 0, 0, width, height);
		return new Image(b);
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public Graphics getGraphics() {
		return new Graphics(new Canvas(bitmap), new Paint());
	}

	public void getRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height) {
		bitmap.getPixels(rgbData, offset, scanlength, x, y, width, height);
	}
}
