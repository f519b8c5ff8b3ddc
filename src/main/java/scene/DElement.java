/*
 * Base class for elements placed on a tile board, which subclasses complete with their own run
 * step and draw. It keeps a grid cell and three screen pixel positions (current, "che" and final)
 * for the current location, plus a grid cell for the final location. The position setters turn
 * grid cells into pixels through DBoard, and moveOver reports arrival once the current pixel
 * equals the final one. It also holds movement flags, a path, a frame speed and a packed int
 * property that getProperty splits into fields.
 */
package scene;

import javax.microedition.lcdui.Graphics;

public abstract class DElement {

		public static final byte PRO_TYPE_FRAME = 0;
		public static final byte PRO_TYPE_CLASS = 1;
		public static final byte PRO_TYPE_SPEED = 2;
		public static final byte PRO_TYPE_SIZE1 = 3;
		public static final byte PRO_TYPE_SIZE2 = 4;

		public static final byte DIRE_UP = 0;
		public static final byte DIRE_LEFT = 1;
		public static final byte DIRE_DOWN = 2;
		public static final byte DIRE_RIGHT = 3;
		public static final byte DIRE_TOP = 4;
		public static final byte DIRE_BOTTOM = 5;
		
		
		public int mapIdcurx, mapIdcury, mapIdcurz;
		public int mapIdfinx, mapIdfiny, mapIdfinz;
		public int scrPixcurx, scrPixcury, scrPixcurz;
		public int scrPixchex, scrPixchey, scrPixchez;
		public int scrPixfinx, scrPixfiny, scrPixfinz;
		

		public int width;
		public int height;
		public boolean movestop;
		public boolean movestoptime;

		
		

		public boolean MeiMoveStop;
		
		public String name = "";
		public int movetime = 0;
		
		
		public boolean canThrough;
		
		public byte[] movepath;
		protected int property;
	    public byte frameSpeed=1;
		public boolean ismomelem;
		
		public int sortpass;
		/**
		 * Indexed by the transform number stored in a tile's draw entry (index 5), and the result
		 * is passed as the transform argument of drawRegion in DMap; any index outside 0..7 would
		 * throw.
		 */
		public static final short[] transformMaping={
			0,6,3,5,
			2,1,7,4,
		};

		/**
		 * Checks only the current cell, not the final one, so an element partway through a move
		 * still matches the cell it is leaving.
		 */
		public  boolean inSelfTile(int x,int y,int z)
		{
			return  x == mapIdcurx&&y == mapIdcury && z ==mapIdcurz;
		}
		
		/**
		 * Splits a flat byte path into (x, y) pairs, for example {3,4,5,6} becomes {{3,4},{5,6}};
		 * with an odd length such as 5 the last byte is dropped by the integer division.
		 */
		public int[][] transpath(byte[] movepath) {
			int[][] movepath_x_y = new int[movepath.length / 2][2];
			for(int i = 0 ;i < movepath_x_y.length;i++)
			{
				movepath_x_y[i][0] = movepath[i * 2];
				movepath_x_y[i][1] = movepath[i * 2 +1];
			}
			return movepath_x_y;
		}


		protected void setCurScrPix(int x, int y, int z) {
			scrPixcurx = x;
			scrPixcury = y;
			scrPixcurz = z;
		}
		

		
		public void setCheScrPix(int x, int y, int z) {
			scrPixchex = x;
			scrPixchey = y;
			scrPixchez = z;
		}
		
		public void setCurMapId(int x, int y, int z) {
			mapIdcurx = x;
			mapIdcury = y;
			mapIdcurz = z;
		}

		protected void setFinMapId(int x, int y, int z) {
			mapIdfinx = x;
			mapIdfiny = y;
			mapIdfinz = z;
		}
		
		public void setFinScrPix(int x, int y, int z) {
			scrPixfinx = x;
			scrPixfiny = y;
			scrPixfinz = z;
		}
		
		/**
		 * The screen target is derived from the grid x and y alone, and its z is forced to 0
		 * whatever mapIdz is.
		 */
		public void setFinMapPos(int mapIdx, int mapIdy, int mapIdz) {
			setFinMapId(mapIdx, mapIdy, mapIdz);
			setFinScrPix(DBoard.getXMap2Screen(mapIdx, mapIdy),
					        DBoard.getYMap2Screen(mapIdx, mapIdy), 0);
		}
		
		/**
		 * Moves the element at once: the current, che and final screen positions all get the same
		 * pixels and the final cell equals the current cell, so moveOver is true straight after
		 * this call.
		 */
		public void setPosMapId(int mapIdx, int mapIdy, int mapIdz) {
			setCurMapId(mapIdx, mapIdy, mapIdz);
			setCurScrPix(DBoard.getXMap2Screen(mapIdx, mapIdy),
					        DBoard.getYMap2Screen(mapIdx, mapIdy), 0);
			setCheScrPix(DBoard.getXMap2Screen(mapIdx, mapIdy),
					        DBoard.getYMap2Screen(mapIdx, mapIdy), 0);
			setFinMapPos(mapIdx, mapIdy, mapIdz);
		}
		/**
		 * Changes only the screen positions; the grid cell fields keep their old values.
		 */
		public void setPosScrPix(int scrx, int scry, int scrz) {
			setCurScrPix(scrx,
					         scry,scrz);
			setCheScrPix(scrx,
					         scry, scrz);
			setFinScrPix(scrx,
					         scry, scrz);
		}
		
		
		public abstract boolean run(boolean stop);
		
		public abstract void draw(Graphics m, int posX, int posY);
		/**
		 * Arrival is judged on screen pixels, so setting only a new final grid cell without its
		 * pixels does not start or end a move.
		 */
		public boolean moveOver() {
			return scrPixcurx == scrPixfinx && scrPixcury == scrPixfiny
					         &&  scrPixcurz == scrPixfinz;
		}

		/**
		 * Stores one less than the given value, so a speed of 1 becomes 0.
		 */
		public void setFrameSpeed(byte speed){
			frameSpeed = (byte) (speed - 1);
		}
		
	
		public void setThrouth(boolean stop) {
			canThrough = stop;
		}
		
		// property packs several values: bits 0-3 frame, 4-7 class, 8-15 speed, 16-23 and 24-31 sizes
		public byte getProperty(byte prop_type) {
			// An unknown prop_type falls through the switch and returns -1. Example: with property
			// 0x12345678, frame gives 8, class 7, speed 0x56, size1 0x34 and size2 0x12. The cast
			// to byte makes fields above 127 negative, so 0xC8 comes back as -56.
			byte ret = -1;
			
			switch (prop_type) {
			case PRO_TYPE_FRAME:
				ret = (byte) (property & 0x000F);
				break;
			case PRO_TYPE_CLASS:
				ret = (byte) ((property & 0x00F0) >> 4);
				break;
			case PRO_TYPE_SPEED:
				ret =  (byte) ((property & 0xFF00) >>8);
				break;
			case PRO_TYPE_SIZE1:
				ret =  (byte) ((property & 0xFF0000) >>16);
				break;
			case PRO_TYPE_SIZE2:
				ret = (byte) ((property & 0xFF000000) >>24);
				break;
			}

			return ret;
		}
	public boolean isMeiMoveStop() {
			return MeiMoveStop;
		}

		public void setMeiMoveStop(boolean meiMoveStop) {
			MeiMoveStop = meiMoveStop;
		}
	
public boolean isMovestoptime() {
			return movestoptime;
		}

		public void setMovestoptime(boolean movestoptime) {
			this.movestoptime = movestoptime;
		}
	public boolean getMovestop() {
	return movestop;
}
public void setMovestop(boolean movestop) {
	this.movestop = movestop;
}

public int getScrPixcury() {
	return scrPixcury;
}

public void setScrPixcury(int scrPixcury) {
	this.scrPixcury = scrPixcury;
}

public int getScrPixcurx() {
	return scrPixcurx;
}

public void setScrPixcurx(int scrPixcurx) {
	this.scrPixcurx = scrPixcurx;
}

public void setScrPixfinx(int x) {
	this.scrPixfinx = x;
}
public void setScrPixfiny(int y) {
	this.scrPixfiny = y;
}
public int getScrPixfinx()
{
	return this.scrPixfinx ;
}
public int getScrPixfiny()
{
	return this.scrPixfiny ;
}


}
