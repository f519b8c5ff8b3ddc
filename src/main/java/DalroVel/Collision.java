package DalroVel;

/**
 * 碰撞判定
 */
public class Collision {

	/**
	 * 点(px, py)是否在矩形(x, y, w, h)内
	 */
	public static boolean colAndColDian(int px, int py, int x, int y, int w, int h) {
		return px >= x && px < x + w && py >= y && py < y + h;
	}
}
