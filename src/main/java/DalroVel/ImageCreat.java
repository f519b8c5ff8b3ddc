/*
 * Static image cache keyed by resource path with any leading slash removed, so "/a.png" and
 * "a.png" share one entry. On a miss, createImage loads the image and stores it. If loading fails,
 * it prints the stack trace and returns null without caching. removeImage(String) evicts a key and
 * reports whether the key was present. removeImage(Image[]) only nulls the array slots and leaves
 * the cache untouched.
 */
package DalroVel;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public class ImageCreat {
	//图片缓存，键为去掉开头 "/" 的路径
	public static Hashtable<String, Image> imageContain = new Hashtable<String, Image>();

	public static Image createImage(String imgName) {
		Image im = null;
		try {
			if (imgName.startsWith("/")) {
				imgName = imgName.substring(1);
			}
			if (imageContain.get(imgName) != null) {
				im = imageContain.get(imgName);
			} else {
				im = Image.createImage(imgName);
				imageContain.put(imgName, im);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return im;
	}

	public static boolean removeImage(String imgName) {
		boolean b = true;
		if (imgName.startsWith("/")) {
			imgName = imgName.substring(1);
		}
		if (imageContain.get(imgName) != null) {
			imageContain.remove(imgName);
		} else {
			b = false;
		}
		return b;
	}

	public static void removeall() {
		imageContain.clear();
	}

	public static void removeImage( Image[] im) {
		
		if(im!=null){
			for (int i=0;i<im.length;i++) {
				if(im[i]!=null)
					im[i] =null;
			}
		}
	}

}
