/*
 * Holds the base's position and hit points. Init places it from the level table and seeds HP from
 * MainData.jiDi. Logic switches the game body to process 4 once HP reports below zero.
 */
package Body;

import Data.MainData;

import function.HInt;

import main.MainCanvas;

public class Base {
	public int x,y;
	public HInt HP = new HInt();
	public HInt MAXHP = new HInt();
	public MainCanvas mc;
	public short[] btt = new short[4];	
	public int[][] base = new int[][]{
			{12,8},{12,2},{12,1},{12,2},{12,1},{12,8},
			{12,9},{12,5},{12,9},{12,2},{12,7},{12,1},
			{12,1},{12,5},{12,8},{12,5},{12,6},{12,3},
			{12,7},{12,2},{12,6},{12,4}};
			
	public Base(MainCanvas mc){
		this.mc = mc;
		}
	public void Init() {
		// Level indexes this 22-row table, so it must be 0 to 21. Level 0 gives x=12*99=1188 and
		// y=8*66=528, so btt becomes {1188,528,1287,594}.
		x = base[MainData.Level.getValue()][0]*99;
		y = base[MainData.Level.getValue()][1]*66;
		btt[0] = (short) x;
		btt[1] = (short) y;
		btt[2] = (short) (x+99);
		btt[3] = (short) (y+66);
		HP.setValue(MainData.jiDi[MainData.Level.getValue()]);
		MAXHP.setValue(HP);
	}
	public void Logic() {	
		if (HP.lessThan0()) {
			mc.gamebody.set_process(4);
		}
	}
	public int getPre() {
		// Returns HP as a percentage of MAXHP, truncated. For example, 50 of 200 gives 25.
		return (int)((((HP.getValue()*1.0/(MAXHP.getValue()/1.0))*100)));
		}

}
