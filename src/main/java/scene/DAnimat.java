/*
 * Loads an animation resource from a stream in sections: image names, each loaded as name plus
 * ".png", then module short arrays, DAction records and DFrame records. A UTF label comes before
 * each section and is read and discarded. AnimatId and charType come from the caller, not from the
 * stream.
 */
package scene;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public class DAnimat {

	public int charType;// 对象种类（自定义）

	public String AnimatId;// 动画编号（唯一）

	public short[][] Modules;

	public DAction[] action;

	public DFrame[] frames;

	public String[] srcBit; // 资源文件名

	public Image[] drawImg; // Image资源文件信息

	public int danimat; // 动画的状态

	public DAnimat(DataInputStream dis, String id, int type) throws IOException {
		AnimatId = id;
		charType = type;

		dis.readUTF();
		srcBit = new String[dis.readShort()];
		for (int i = 0; i < srcBit.length; i++) {
			srcBit[i] = dis.readUTF();
		}
		drawImg = new Image[srcBit.length];
		for (int i = 0; i < drawImg.length; i++) {
			// An image that cannot be created prints its stack trace and leaves its slot null, so
			// the rest of the load still runs.
			try {
				drawImg[i] = Image.createImage(srcBit[i] + ".png");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		dis.readUTF();
		Modules = new short[dis.readShort()][];
		for (int i = 0; i < Modules.length; i++) {
			Modules[i] = new short[dis.readShort()];
			for (int j = 0; j < Modules[i].length; j++) {
				Modules[i][j] = dis.readShort();
			}
		}
		dis.readUTF();
		action = new DAction[dis.readShort()];
		for (int i = 0; i < action.length; i++) {
			action[i] = new DAction(dis);
		}
		dis.readUTF();
		frames = new DFrame[dis.readShort()];
		Vector<DFrame> fra = new Vector<DFrame>();
		for (int i = 0; i < frames.length; i++) {
			frames[i] = new DFrame(dis);
			fra.addElement(frames[i]);
		}
		dis.readUTF();
	}

}
