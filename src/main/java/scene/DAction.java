/*
 * Reads one animation action from a stream, a DMechMode followed by a short count of DSequence
 * records. It then unrolls the sequences so that a sequence with a positive duration appears once
 * per frame of that duration; seques and FrameNum hold the unrolled list.
 */
package scene;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class DAction {

	public DMechMode mechmode;
	public DSequence[] seques;
	public int FrameNum;

	public DAction(DataInputStream dis) throws IOException {
		mechmode = new DMechMode(dis);
		DSequence[] seque = new DSequence[dis.readShort()];
		for (int i = 0; i < seque.length; i++) {
			seque[i] = new DSequence(dis);
		}
		Vector<DSequence> vecSeq = new Vector<DSequence>();
		DSequence s;
		// Example: durations 3 and 0 give three copies of the first sequence plus the second one
		// itself, so FrameNum is 4.
		for (int i = 0; i < seque.length; i++) {
			if (seque[i].duration > 0) {
				for (int j = 0; j < seque[i].duration; j++) {
					s = new DSequence(seque[i]);
					vecSeq.addElement(s);
				}
			} else {
				vecSeq.addElement(seque[i]);
			}
		}
		FrameNum = vecSeq.size();
		seques = new DSequence[FrameNum];
		for (int i = 0; i < seques.length; i++) {
			seques[i] = vecSeq.elementAt(i);
		}
	}
	
	public DAction(DAction action){
		this.mechmode = new DMechMode(action.mechmode);
		FrameNum = action.FrameNum;
		seques = new DSequence[FrameNum];
		for (int i = 0; i < FrameNum; i++){
			seques[i] = new DSequence(action.seques[i]);
		}
	}
	
	public void rebuild_action(Vector<DFrame> vec, int dire,short[][] Modules){
		switch (dire){
		case 1:
		case 2:
		case 3:
			for (int i = 0; i < FrameNum; i++){
				DFrame frame = new DFrame(vec.elementAt(seques[i].id));
				frame.tran(dire, Modules);
				vec.addElement(frame);
				// The transformed copy is the last element of vec, so its index is size minus one;
				// directions other than 1 to 3 leave every id unchanged.
				seques[i].id = vec.size()-1;
			}
			break;
		}
	}
}
