/*
 * Static helpers for combat numbers, rectangle overlap, an arctangent approximation and nine-slice
 * frame drawing. Every Damage overload unwraps its HInt arguments and calls the all-int version.
 * Rectangles in the Hit methods are {left, top, right, bottom}. Draw builds a stretchable frame
 * from a 3 by 3 tile sheet through cut.
 */
package DalroVel;

import function.HInt;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 伤害、碰撞、角度等通用计算工具
 */
public class Tool {
	/**
	 * This Random is shared, so damage results vary from call to call.
	 */
	public static Random random = new Random();

	/**
	 * 伤害计算，攻击方与受害方身份标识相克时伤害加成
	 * 
	 * @param ATK 攻击力
	 * @param num1 攻击方的身份标识
	 * @param DEF 受害者防御
	 * @param num2 受害者的身份标识
	 * 
	 * @return 实际攻击的的伤害
	 * */
	public static int Damage(HInt ATK, int num1, HInt DEF, int num2) {
		return Damage(ATK.getValue(), num1, DEF.getValue(), num2);
	}
	

	/**
	 * 伤害计算，攻击方与受害方身份标识相克时伤害加成
	 * 
	 * @param ATK 攻击力
	 * @param num1 攻击方的身份标识
	 * @param DEF 受害者防御
	 * @param num2 受害者的身份标识
	 * 
	 * @return 实际攻击的的伤害
	 * */
	public static int Damage(HInt ATK, HInt num1, int DEF, int num2) {
		return Damage(ATK.getValue(), num1.getValue(), DEF, num2);
	}

	/**
	 * 伤害计算，攻击方与受害方身份标识相克时伤害加成
	 * 
	 * @param ATK 攻击力
	 * @param num1 攻击方的身份标识
	 * @param DEF 受害者防御
	 * @param num2 受害者的身份标识
	 * 
	 * @return 实际攻击的的伤害
	 * */
	public static int Damage(int ATK, int num1, HInt DEF, int num2) {
		return Damage(ATK, num1, DEF.getValue(),
				num2);
	}

	/**
	 * 伤害计算，攻击方与受害方身份标识相克时伤害加成
	 * 
	 * @param ATK 攻击力
	 * @param num1 攻击方的身份标识
	 * @param DEF 受害者防御
	 * @param num2 受害者的身份标识
	 * 
	 * @return 实际攻击的的伤害
	 * */
	public static int Damage(HInt ATK, int num1, int DEF, int num2) {
		return Damage(ATK.getValue(), num1,
				DEF, num2);
	}

	/**
	 * 伤害计算，攻击方与受害方身份标识相克时伤害为 1.2 倍
	 * 
	 * @param ATK 攻击力
	 * @param num1 攻击方的身份标识
	 * @param DEF 受害者防御
	 * @param num2 受害者的身份标识
	 * 
	 * @return 实际攻击的的伤害
	 * */
	public static int Damage(int ATK, int num1, int DEF, int num2) {
		int demage = 0;
		// Counter pairs that get the 1.2 multiplier: 1 on 2, 2 on 5, 3 on 4, 4 on 1 and 5 on 3.
		// Every other combination gets the plain 90 to 109 percent roll.
		switch (num1) {
		case 1:
			if (num2 == 2) {
				// DEF * 0 + 1 is always 1, so DEF does not change the result. Example: ATK 100
				// with a roll of 5 gives 100 * 95 * 12 / 1000 = 114 here, and 95 on the plain
				// path. An ATK above about 1.64 million overflows ATK * 109 * 12.
				demage = (ATK / (DEF * 0 + 1))
						*(random.nextInt(20) + 90) * 12 / 1000;
			} else {
				demage = (ATK / (DEF * 0 + 1))
						*(random.nextInt(20) + 90) / (100);
			}
			break;
		case 2:
			if (num2 == 5) {
				demage = (ATK / (DEF * 0 + 1))
						 * (random.nextInt(20) + 90) * 12 / 1000;
			} else {
				demage = (ATK / (DEF * 0 + 1))
						 *(random.nextInt(20) + 90) / (100);
			}
			break;
		case 3:
			if (num2 == 4) {
				demage = (ATK / (DEF * 0 + 1))
						* (random.nextInt(20) + 90)  * 12 / 1000;
			} else {
				demage = (ATK / (DEF * 0 + 1))
						 *(random.nextInt(20) + 90) /(100);
			}
			break;
		case 4:
			if (num2 == 1) {
				demage = (ATK / (DEF * 0 + 1))
						*(random.nextInt(20) + 90)  * 12 / 1000;
			} else {
				demage = (ATK / (DEF * 0 + 1))
						 * (random.nextInt(20) + 90) /(100);
			}
			break;
		case 5:
			if (num2 == 3) {
				demage = (ATK / (DEF * 0 + 1))
						 * (random.nextInt(20) + 90)  * 12 / 1000;
			} else {
				demage = (ATK / (DEF * 0 + 1))
						 * (random.nextInt(20) + 90) / (100);
			}
			break;
		default:
			demage = (ATK / (DEF * 0 + 1))
					* (random.nextInt(20) + 90) / (100);
			break;
		}
		return demage;
	}

    /**
     * 根据速度计算比例值 speed / (speed + 500)
     * @param speed 角色速度信息
     * */
	public static double DownCollet(HInt speed) {
		return DownCollet(speed.getValue());
	}

    /**
     * 根据速度计算比例值 speed / (speed + 500)
     * @param speed 角色速度信息
     * */
	public static double DownCollet(int speed) {
       // The ratio rises from 0 toward 1; speed 500 gives 0.5.
       return 1d * speed / (speed+500);
	}

    /**
     * 根据幸运值计算掉落加成百分比
     * @param amount
     * @return 
     */
    public static int DownLucky(int amount) {
       // This is an integer percentage below 100. Amount 500 gives 50000 / 2500 = 20, and 2000
       // gives 50.
       return amount * 100 / (amount + 2000);
     }
	/**
	 * 碰撞重叠实现
	 * */
	public static boolean Hit(int x1, int y1, int w1, int h1, int x2, int y2,
			int w2, int h2) {
		int[] rect1 = new int[] { x1, y1, x1 + w1, y1 + h1 };
		int[] rect2 = new int[] { x2, y2, x2 + w2, y2 + h2 };
        // The edges are inclusive, so touching rectangles count as a hit: (0, 0, 10, 10) and (10,
        // 0, 5, 5) give 10 <= 10, which is true.
        return (rect1[0] <= rect2[2] && rect1[2] >= rect2[0]
				&& rect1[1] <= rect2[3] && rect1[3] >= rect2[1]);
	}

	/**
	 * 碰撞重叠实现
	 * */
	public static boolean Hit_a(int x1, int y1, int w1, int h1, short[] rect2) {
		// rect2 must already be in edge form, not width and height.
		int[] rect1 = new int[] { x1, y1, x1 + w1, y1 + h1 };
		return (rect1[0] <= rect2[2] && rect1[2] >= rect2[0]
				&& rect1[1] <= rect2[3] && rect1[3] >= rect2[1]);
	}

	/**
	 * 碰撞重叠实现
	 * */
	public static boolean Hit_b(short[] cRect, short[] bRect) {
		return (cRect[0] <= bRect[2] && cRect[2] >= bRect[0]
				&& cRect[1] <= bRect[3] && cRect[3] >= bRect[1]);
	}

	/**
	 * 碰撞重叠实现
	 * */
	public static boolean Hit_c(short[] cRect1, short[] cRect2, short[] bRect1,
			short[] bRect2) {
		// True if either of the two c rectangles meets either of the two b rectangles.
		return (Hit_b(cRect1, bRect1) || Hit_b(cRect1, bRect2)
				|| Hit_b(cRect2, bRect1) || Hit_b(cRect2, bRect2));
	}

    /**
     * 反正切近似值
     *  @return 弧度
     */
    public static double actTan(double x) {
        double retval;
        if (Math.abs(x) <= 1) {
            // x / (1 + 0.28x²) approximates atan; x = 1 gives 0.78125 against pi/4, which is about
            // 0.785.
            retval = x / (0.28 * x * x + 1);
        } else {
            // For |x| > 1 this uses atan(x) = ±pi/2 - atan(1/x). Here x / (x² + 0.28) equals (1/x)
            // / (1 + 0.28/x²).
            retval = -x / (x * x + 0.28);
            if (x < -1) {
                retval -= Math.PI / 2;
            } else {
                retval += Math.PI / 2;
            }
        }
        return retval;
    }

    /**
     * 根据 x、y 求 -PI～PI 的角度（弧度）
     * @return
     */
    public static double actTan(double x, double y) {
        double angle = 0;

        if (y == 0 && x == 0) {
            angle = 0;
        } else if (x > 0) {
            angle = Tool.actTan(y / x);
        } else if (x < 0) {
            // The angle is mirrored into the left half-plane. x = -1, y = -1 gives -(pi - 0.781),
            // about -2.36. x = -1, y = 1 gives pi - 0.781, about 2.36.
            if (y < 0) {
                angle = -(Math.PI - Tool.actTan(y / x));
            } else {
                angle = Math.PI - Tool.actTan(-y / x);
            }
        } else {
            // On the y axis the result is ±pi/2.
            angle = y < 0 ? -Math.PI / 2 : Math.PI / 2;
        }


        return angle;
    }

    // 绘制 3×3 九宫格图片中的第 id 格，每格 33 像素
    public static void cut(Graphics g, Image img, int id, int x, int y) {
		g.getCanvas().save();
		g.getCanvas().clipRect(x, y, x + 33, y + 33);
		// id picks column id % 3 and row id / 3 of the 33 px tiles. id 4 is column 1, row 1, drawn
		// shifted by (-33, -33).
		g.drawImage(img, x - (id % 3) * 33, y - (id / 3) * 33,
				0);
		g.getCanvas().restore();
	}

	/**
	 * Corners stay 33 px. The top and bottom edges tile across w, while the sides and centre tile
	 * down h only when h > 0. Example: w = 66, h = 0 gives a frame 132 wide and 66 high.
	 */
	public static void Draw(Graphics g, Image img, int x, int y, int w, int h) {
		g.setClip(x + 33, y, w, 720);
		for (int i = 0; i < w / 33 + 1; i++) {
			cut(g, img, 1, x + 33 + i * 33, y);
		}
		g.setClip(x + 33, y + 33 + h, w, 720);
		for (int i = 0; i < w / 33 + 1; i++) {
			cut(g, img, 7, x + 33 + i * 33, y + 33 + h);
		}
		if (h > 0) {
			g.setClip(x + 33, y + 33, w, h);
			for (int i = 0; i < w / 33 + 1; i++) {
				for (int j = 0; j < h / 33 + 1; j++) {
					cut(g, img, 4, x + 33 + i * 33, y + 33 + j * 33);
				}
			}
			// Width 644 leaves room for the whole 33 px column; the clip height h trims the last
			// tile.
			g.setClip(x, y + 33, 644, h);
			for (int i = 0; i < h / 33 + 1; i++) {
				cut(g, img, 3, x, y + 33 + i * 33);
			}
			g.setClip(x + 33 + w, y + 33, 644, h);
			for (int i = 0; i < h / 33 + 1; i++) {
				cut(g, img, 5, x + 33 + w, y + 33 + i * 33);
			}
		}
		// Corners are drawn last under the full-screen clip, so they cover any tile overhang at
		// the ends of the edges.
		g.setClip(0, 0, 1280, 720);
		cut(g, img, 0, x, y);
		cut(g, img, 2, x + 33 + w, y);
		cut(g, img, 6, x, y + 33 + h);
		// This equals x + 33 + w, the same column as the top-right corner.
		cut(g, img, 8, w + 33 + 33 - 33 + x, y + 33 + h);
	}

    public static void drawCircle(Graphics g,int x,int y,int r){
    	// The bounding box is centred on (x, y) with side 2r, and the 0 to 360 sweep gives a full
    	// outline.
    	g.drawArc(x-r, y-r, r*2, r*2, 0, 360);
    }

}
