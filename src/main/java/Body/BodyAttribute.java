/*
 * Holds screen index constants and four resource totals. Each set method adds its argument to the
 * total rather than replacing it, so a negative amount lowers the total.
 */
package Body;

public class BodyAttribute {
	public static final int index_game=1;
	public static final int index_menu=2;
	public static final int index_pass=3;
	public static final int index_over=4;
	public static final int index_duihua=5;
	public int Index;
	public int SysGold;
	public int SysCrystal;
	public int SysWood;
	public int SysStone;
	

	public int getSysGold() {
		return SysGold;
	}

	/**
	 * setSysGold(30) on a total of 100 leaves 130.
	 */
	public void setSysGold(int sysGold) {
		SysGold += sysGold;
	}

	public int getSysCrystal() {
		return SysCrystal;
	}

	public void setSysCrystal(int sysCrystal) {
		SysCrystal += sysCrystal;
	}

	public int getSysWood() {
		return SysWood;
	}

	public void setSysWood(int sysWood) {
		SysWood+=sysWood;
	}

	public int getSysStone() {
		return SysStone;
	}

	public void setSysStone(int sysStone) {
		SysStone+=sysStone;
	}

}
