/*
 * Draws integers from a horizontal strip of ten digit cells. Each digit is shown by clipping to
 * one cell and shifting the strip left so the wanted cell falls inside the clip. draw expects the
 * strip in the order 0 to 9, and draw1 expects 1 to 9 and then 0. draw_zimu masks the middle of a
 * string with star images. It sends each visible character either to the digit strip (through Str
 * and shu) or to a letter image array (through Zi). shuoming wraps text into rows of a fixed
 * character count.
 */
package DalroVel;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DrawNumber {

	/**
	 * 用数字图片（横排 0~9）在指定坐标绘制数字
	 * 
	 * @param canvas 画布
	 * @param bitmap 数字图片
	 * @param number 要绘制的数字
	 * @param x 横坐标
	 * @param y 纵坐标
	 * @param anthor 0 为从右向左排列，其他为从左向右排列
	 * @param xx 每位数字的间距修正
	 */
	public static void draw(Graphics canvas, Image bitmap, int number, int x,
			int y, int anthor, int xx) {

		// Each cell is a tenth of the strip width, so a 200 px strip gives w = 20.
		int w = bitmap.getWidth() / 10;

		final int h = bitmap.getHeight();

		int n = number;

		int num = 0;

		int[] m = new int[String.valueOf(n).length()];

		// num ends as the digit count minus one; for example, 305 gives num = 2.
		while (number > 9) {

			number = number / 10;

			num++;

		}

		// m holds the digits least significant first, so 305 gives {5, 0, 3}.
		for (int i = 0; i < num + 1; i++) {

			m[i] = n % 10;

			n = n / 10;

		}

		// With anthor 0, x is the left edge of the ones digit and higher digits step left by w.
		// Each digit is shifted by i * xx, where i counts from the ones digit. Example: w = 20, x
		// = 100, xx = 0 gives ones at 100, tens at 80 and hundreds at 60.
		if (anthor == 0) {

			for (int i = 0; i < num + 1; i++) {

				canvas.setClip(x - i * w + i * xx, y, w, h);

				canvas.drawImage(bitmap, x - m[i] * w - i * w + i * xx, y, 0);

				canvas.setClip(0, 0, 1280, 720);

			}

		}

		else {

			// Here x is the left edge of the most significant digit, and cell (num - i) runs left
			// to right. The strip is drawn m[i] * w left of the cell so that digit m[i] shows.
			for (int i = num; i >= 0; i--) {

				canvas.setClip((-i + num) * w + x + i * xx, y, w, h);

				canvas.drawImage(bitmap, x - m[i] * w + (-i + num) * w + i * xx,
						y, 0);

				canvas.setClip(0, 0, 1280, 720);

			}

		}
	}

	/**
	 * 用数字图片（横排 1~9、0）在指定坐标绘制数字
	 * 
	 * @param canvas 画布
	 * @param bitmap 数字图片
	 * @param number 要绘制的数字
	 * @param x 横坐标
	 * @param y 纵坐标
	 * @param anthor 0 为从右向左排列，其他为从左向右排列
	 * @param xx 每位数字的间距修正
	 */
	public static void draw1(Graphics canvas, Image bitmap, int number, int x,
			int y, int anthor, int xx) {

		int w = bitmap.getWidth() / 10;

		final int h = bitmap.getHeight();

		int n = number;

		int num = 0;

		// Ten slots are enough for the digits of any non-negative int.
		int[] m = new int[10];

		while (number > 9) {

			number = number / 10;

			num++;

		}

		for (int i = 0; i < num + 1; i++) {

			m[i] = n % 10;

			n = n / 10;

		}

		if (anthor == 0)

		{

			for (int i = 0; i < num + 1; i++) {

				canvas.setClip(x - i * w + i * xx, y, w, h);

				// In this strip digit d sits in cell d - 1 and 0 sits in cell 9. For example, 3
				// shifts the strip by 2 * w.
				if (m[i] != 0) {
					canvas.drawImage(bitmap, x - (m[i] - 1) * w - i * w + i
							* xx, y, 0);
				} else if (m[i] == 0) {
					canvas.drawImage(bitmap, x - w * 9 - i * w + i * xx, y, 0);
				}

				canvas.setClip(0, 0, 1280, 720);

			}

		}

		else {

			for (int i = num; i >= 0; i--) {

				canvas.setClip((-i + num) * w + x + i * xx, y, w, h);

				if (m[i] != 0) {
					canvas.drawImage(bitmap, x - (m[i] - 1) * w + (-i + num)
							* w + i * xx, y, 0);
				} else if (m[i] == 0) {
					canvas.drawImage(bitmap, x - w * 9 + (-i + num) * w + i
							* xx, y, 0);
				}

				canvas.setClip(0, 0, 1280, 720);

			}

		}

	}

	/**
	 * These are char codes. Compare them with String.hashCode of one-character strings, which
	 * equals that character's code.
	 */
	public final int[] shuzi = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
			'9' };
	public final int[] zimu = { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i',
			'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v',
			'w', 'x', 'y', 'z' };

	/**
	 * 绘制前四位和后四位字符，中间四位用星号图片代替；不足五位时全部绘制星号
	 */
	public void draw_zimu(Graphics g, Image[] img, Image img2, Image xing,
			String pho, int x, int y, int xx) {
		if (pho == null || pho.length() <= 4) {
			for (int i = 0; i < 12; i++) {
				g.drawImage(xing, x + i * xx, y, 0);
			}
		} else {
			// Twelve slots, each xx apart: the first four characters go in slots 0 to 3, stars in
			// 4 to 7, and the last four characters in 8 to 11. For example, "13812345678" shows
			// 1381, ****, 5678. Strings of 5 to 7 characters repeat some characters.
			String[] one = new String[4];
			for (int i = 0; i < 4; i++) {
				one[i] = pho.substring(i, i + 1);
			}
			for (int i = 0; i < 4; i++) {

				if (Str(one[i]) == 0) {
					draw(g, img2, shu(one[i]), x + i * xx, y,
							1, xx);
				} else {
					// Any character that is neither a digit nor a lowercase letter makes Zi return
					// 0, so it shows img[0].
					g.drawImage(img[Zi(one[i])], i * xx+x, y, 0);
				}

			}
			for (int i = 0; i < 4; i++) {
				g.drawImage(xing, (i + 4) * xx+x, y, 0);
			}
			for (int i = 0; i < 4; i++) {

				one[i] = pho.substring(pho.length() - 4 + i, pho.length() - 3
						+ i);

			}
			for (int i = 0; i < 4; i++) {

				if (Str(one[i]) == 0) {
					draw(g, img2, shu(one[i]), x + (i + 8) * xx, y,
							1, xx);
				} else {
					g.drawImage(img[Zi(one[i])], (i + 8) * xx+x, y, 0);
				}

			}
		}
	}

	/*************************
	 * 判断字符串首字符是否为数字，是返回 0，否返回 1
	 *************************/
	public int Str(String str) {
		// Only the first character is checked.
		if (str.charAt(0) < '0' || str.charAt(0) > '9') {
			return 1;
		}
		return 0;
	}

	/*************************
	 * 取字母在字母表中的序号
	 *************************/
	public int Zi(String str) {
		for (int i = 0; i < zimu.length; i++) {
			if (zimu[i] == str.hashCode()) {
				return i;
			}
		}
		return 0;
	}

	/*************************
	 * 取数字字符对应的数值
	 *************************/
	public int shu(String str) {
		for (int i = 0; i < shuzi.length; i++) {
			if (shuzi[i] == str.hashCode()) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * 说明文字，按固定字数分行绘制
	 * 
	 * @param g
	 * @param zi
	 *            文字
	 * @param x
	 * @param y
	 * @param lie
	 *            每行字数
	 * @param xx
	 *            行距
	 */
	public void shuoming(Graphics g, String zi, int x, int y, int lie, int xx) {
		// There are length / lie + 1 rows, and the last row takes the remainder; lie must be
		// positive. Length 10 with lie 4 gives rows 0-4, 4-8 and 8-10. Length 8 with lie 4 leaves
		// an empty last row.
		for (int i = 0; i < zi.length() / lie + 1; i++) {
			if (i == zi.length() / lie) {
				g.drawString(zi.substring(i * lie, zi.length()), x, i * xx + y,
						0);
			} else {
				g.drawString(zi.substring(i * lie, i * lie + lie), x, i * xx
						+ y, 0);
			}
		}
	}
}
