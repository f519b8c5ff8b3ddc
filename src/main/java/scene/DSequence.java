/*
 * Reads an id and then a duration as shorts, widened to int with their sign kept.
 */
package scene;

import java.io.DataInputStream;
import java.io.IOException;

public class DSequence {
	public int id;
	public int duration;
	
	public DSequence(DataInputStream dis ) throws IOException {
		id = dis.readShort();
		duration = dis.readShort();
	}
	
	public DSequence(DSequence seq) {
		id = seq.id;
		duration = seq.duration;
	}
}
