/*
 * Tile map whose tiles grid holds 1-based item numbers, with 0 or a negative value meaning empty.
 * Each item number n reads mapItem[(n-1)*2] as an index into nDrawPos and mapItem[(n-1)*2+1] as
 * flags. A draw entry gives image index, source x, y, width, height and transform index. draw
 * paints visible tiles on a 1280x720 screen, skipping cells marked in have. drawBrink paints tiles
 * from a strip just past one screen edge, moved onto the screen.
 */
package scene;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DMap {
	public static final int TRANSPARENCE = -1;
	protected short[] mapItem;
	
	public short[][] nDrawPos;
	public byte[][] tiles;
	public boolean[][] have;
	public int height;
	public int width;
	protected Image[] images;
	
	public String[] imgName;
	public int color_back;
	
	
	public DMap(int w,int h,short[] item,short[][] draw,Image[] image) {
		this.width = w;
		this.height = h;
		mapItem = item;
		nDrawPos = draw;
		images = image;
		tiles = new byte[h][w];
		have = new boolean[h][w];
	}
	/**
	 * Walkable only when the cell holds an item and the low four bits of its flags are 0. Example:
	 * tile 3 reads its flags from mapItem[5]. Coordinates outside the grid throw.
	 */
	public boolean canMove(int x,int y)
	{
		return tiles[y][x]!=0 && (mapItem[(tiles[y][x]-1)*2+1] & 0x0F) == 0;
	}
	
	public void setTile(int x,int y,byte mapItemIdx) {
		tiles[y][x] = mapItemIdx;
	}
	public void setHaveTile(int x,int y) {
		have[y][x] = true;
	}
	public void setHavefalse(int x,int y){
		have[y][x] = false;
	}
	public void setBackColor(int color)
	{
		color_back=color;
	}
	public void drawRect(Graphics m,int posX,int posY)
	{
		for (int y = 0, y_pix = 0; y < height; y++,y_pix += DBoard.TILE_HEIGHT) {
			for (int x = 0, x_pix = 0; x < width; x++,x_pix += DBoard.TILE_WIDTH) {
				m.setColor(0xFF);
				m.drawRect(posX + x_pix, posY + y_pix, DBoard.TILE_WIDTH,DBoard.TILE_HEIGHT);
			}
		}
	}
	public void draw(Graphics m,int posX,int posY)
	{
		// A background of TRANSPARENCE (-1) skips the full-screen fill and leaves what was drawn
		// before.
		m.setColor(color_back);
		if(color_back!=-1)
		{
			m.fillRect(0, 0, 1280, 720);
		}
		for (int y = 0, tempY,tempX; y < height; y++) {
			tempY = posY + y * DBoard.TILE_HEIGHT;
			for (int x = 0; x < width; x++) {
				tempX = posX + x * DBoard.TILE_WIDTH ;
				byte tile = tiles[y][x];
			// Cells marked in have are not drawn here at all, and empty or negative tiles are
			// skipped.
			if (tile >0&&!have[y][x]) {
					short[] temp = nDrawPos[mapItem[(tile-1)*2]];
					short trans = DElement.transformMaping[temp[5]];
					if(have[y][x])
					{

						m.setColor(0xFF);
						m.fillRect(tempX, tempY,temp[3], temp[4]);
					}else{
						if (canDraw(tempX,tempY,temp[3],temp[4])) {
							m.drawRegion(images[temp[0]], temp[1], temp[2], temp[3], temp[4],
									trans, tempX, tempY,
									Graphics.TOP | Graphics.LEFT);
						}
					}
				}
			}
			}
	}

/**
 * Overlap test of a w by h rectangle against the 1280x720 screen; a tile that only touches an edge
 * is culled.
 */
public boolean canDraw(int x, int y, int w, int h) {
return x  < 1280&& x + w > 0
        && y < 720&& y + h > 0;
}

	/**
	 * For each tile that overlaps the strip chosen by canDrawBuffer, the tile is drawn shifted by
	 * the strip size: down by dh for 0, right by dw for 1, up by 720 for 2 and left by 1280 for 3.
	 * The anchor 20 equals TOP | LEFT.
	 */
	public void drawBrink(Graphics m,int posX, int posY,byte dire,int dw,int dh) {
		int tempX, tempY;
		for (int y = 0; y < height; y++) {
			tempY = posY + y * DBoard.TILE_HEIGHT;
			for (int x = 0; x < width; x++) {
				tempX = posX + x * DBoard.TILE_WIDTH;
				byte tile = tiles[y][x];
				
				if ((tile <= 0)) {
					continue;
				}
				short[] temp = nDrawPos[mapItem[(tile-1)*2]];
				short trans = DElement.transformMaping[temp[5]];
				int z= 20;
				if(canDrawBuffer(tempX,tempY,temp[3],temp[4] ,dire,dw,dh) ){
				switch(dire){
				case 0:
					m.drawRegion(images[temp[0]], temp[1], temp[2], temp[3], temp[4],
							trans, tempX,
							tempY +dh,
							z);
					break;
				case 1:
					m.drawRegion(
							images[temp[0]], temp[1], temp[2], temp[3], temp[4],
							trans, 
							tempX + dw  ,
							tempY, 
							z);
					break;
				case 2:
					m.drawRegion(
							images[temp[0]], temp[1], temp[2], temp[3], temp[4],
							trans, 
							tempX ,
							tempY - 720, 
							z);
					
					break;
				case 3:
					m.drawRegion(
							images[temp[0]], temp[1], temp[2], temp[3], temp[4],
							trans, 
							tempX - 1280 ,
							tempY , 
							z);
					
					break;}
				}
			}
		}
	}
	
	/**
	 * Strips are dh tall above the screen for 0, dw wide at the left for 1, dh tall below it for 2
	 * and dw wide at the right for 3. Any other direction returns false, so drawBrink draws
	 * nothing.
	 */
	public boolean canDrawBuffer(int x, int y, int w, int h,byte dire,int dw,int dh) {
		int dx1,dx2,dy1,dy2;
		switch (dire) {
		case 0:
			dx1 = 0;
			dx2 = 1280;
			dy1 = -dh;
			dy2 = 0;
			break;
		case 1:
			dy1 = 0;
			dy2 = 720;

			dx1 = -dw;
			dx2 = 0;
			break;
		case 2:
			
			dx1 = 0;
			dx2 = 1280;

			dy1 = 720;
			dy2 = (720 + dh);
			break;
		case 3:
			dx1 = 1280;
			dx2 = (1280 + dw);
			
			dy1 = 0;
			dy2 = 720;
			break;
		default:
			return false;
		}
		
		return (x < dx2 && x + w > dx1 && y < dy2 && y + h > dy1);
		
	}
}
