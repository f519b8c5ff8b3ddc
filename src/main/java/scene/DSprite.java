/*
 * Holds one placed sprite: an id, a transform number and an x, y offset, read as four shorts or
 * copied. tran turns the offset by a quarter or half turn and swaps the transform to match.
 */
package scene;

import java.io.DataInputStream;
import java.io.IOException;

public class DSprite {
	public int id;
	public  short trans;
	public int x;
	public int y;

	public DSprite(DataInputStream dis ) throws IOException {
		id = dis.readShort();
		trans = dis.readShort();
		x = dis.readShort();
		y = dis.readShort();
	}
	
	public DSprite(DSprite s) {
		id = s.id;
		trans = s.trans;
		x = s.x;
		y = s.y;
	}
	
	
	
	// rotates the sprite's offset and remaps its transform for the given direction
	public void  tran(int dire,short[][] Modules)
	{
		// For direction 1, (x, y) becomes (y, -x), so (2, 5) becomes (5, -2); for direction 3 it
		// becomes (-y, x), which is (-5, 2). x is saved first because it is overwritten before y
		// is computed.
		int tempx = x;
		switch (dire) {
		case 1:
		{
			x = y;
			y = -tempx;	
			switch (trans) {
			
			case 0:		trans = 6;		break;
			case 1:	trans = 7;		break;			
			case 2:	trans = 4;	break;	
			case 3:trans = 5;	break;	
			case 4:		trans = 1;	break;
			case 5:		trans = 0;		break;
			case 6:trans = 3;break;  
			case 7:		trans = 2;		break;
			// Transform values outside 0..7 are left as they are, while the offset is still
			// turned.
			default:		
				break;
			}
		}
			break;
		case 3:
		{
			x = -y;
			y = tempx;	
			switch (trans) {

			case 0:		trans = 5;		break;
			case 1:	trans = 4;		break;			
			case 2:	trans = 7;	break;	
			case 3:trans = 6;	break;	
			case 4:		trans = 2;	break;
			case 5:		trans = 3;		break;
			case 6:trans = 0;break;  
			case 7:		trans = 1;		break;
			default:		
				break;
			}
		}
			break;
		case 2:
		{
			// Direction 2 negates both coordinates, so (2, 5) becomes (-2, -5).
			x = -x;
			y = -y;

			switch (trans) {
			case 0:		trans = 3;		break;
			case 1:	trans = 2;		break;			
			case 2:	trans = 1;	break;	
			case 3:trans = 0;	break;	
			case 4:		trans = 7;	break;
			case 5:		trans = 6;		break;
			case 6:trans = 5;break;  
			case 7:		trans = 4;		break;
			default:		
				break;
			}
		
			
		}
			break;
		default:
			break;
		}
	}
	
	public void Rotate(short trans) {
	}
}
