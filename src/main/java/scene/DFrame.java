/*
 * Holds one animation frame read from a stream: a count of att/bea short pairs read interleaved,
 * then a count of sprites, each read by DSprite. The copy constructor builds a deep copy, and tran
 * turns every sprite for a direction.
 */
package scene;

import java.io.DataInputStream;
import java.io.IOException;

public class DFrame {
	public short[] att;
	public short[] bea;
	
	public DSprite[] sprite;
	
	public DFrame(DataInputStream dis ) throws IOException {
		int len = dis.readShort();
		att = new short[len];
		bea = new short[len];
		for (int i = 0; i < len; i++) {
			att[i] = dis.readShort();
			bea[i] = dis.readShort();
		}
		
		len = dis.readShort();
		sprite = new DSprite[len];
		for (int i = 0; i < len; i++) {
			sprite[i] =  new DSprite(dis);
		}
	}
	
	

	/**
	 * att and bea always share one length, so a single loop copies both; each sprite is copied as
	 * a new object.
	 */
	public DFrame(DFrame frame) {
		att = new short[frame.att.length];
		bea = new short[frame.bea.length];
		for (int i = 0; i < att.length; i++) {
			att[i] = frame.att[i];
			bea[i] = frame.bea[i];
		}
		
		sprite = new DSprite[frame.sprite.length];
		for (int i = 0; i < sprite.length; i++) {
			sprite[i] = new DSprite(frame.sprite[i]);
		}
			
	}

	
	public void tran(int dire,short[][] Modules)
	{
		// Only directions 1, 2 and 3 change the sprites; 0 and any other value leave the frame as
		// it is.
		switch (dire) {
		case 1:
		case 2:
		case 3:
		{
			for(int i=0;i<sprite.length;i++)
			{
				sprite[i].tran(dire,Modules);
			}
		}
		default:
			break;
		}
	}
	
}
