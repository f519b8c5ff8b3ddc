/*
 * Rectangular touch button drawn from an image, an optional pressed image and a stack of
 * sub-images, which forwards press, drag and release inside its bounds to one GameButtonListener.
 * Buttons come from the static factories only. A listener gets touches only after the button is
 * registered with the TouchDispatcher singleton, which addButtonListener and Register do and
 * unRegister, removeButtonListener and free undo. Position and size changes go through setCenter
 * so the cached centre stays in step with the bounds.
 */
package Body;

import DalroVel.ImageCreat;
import DalroVel.Tools;

import Interface.TouchInterface;

import j2ab.android.music.SoundEffect;

import java.util.Stack;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import scene.DElement;

public class GameButton extends DElement implements TouchInterface {
	private Image image;
	/**
	 * Stays -1 until setTag is called.
	 */
	private int tag=-1;
	private Image imagePressed = null;

	private boolean isPressed = false;

	private int posX = 0;
	private int posY = 0;
	private final int ANCHOR = 0;
	private int width = 0;
	private int height = 0;
	private int hCenter;
	private int vCenter;
	/**
	 * Handed to the dispatcher through getTouchLevel; it is 0 unless setTouchLevel changes it.
	 */
	private int touchLevel = 0;

	private GameButtonListener buttonListener = null;
	
	public boolean needAll;

	private GameButton() {
	}

	public static GameButton createWithImage(Image image) {
		GameButton btn = new GameButton();
		btn.init(image);
		return btn;
	}

	/**
	 * Builds a button with no image and explicit bounds; Draw then paints only its sub-images.
	 */
	public static GameButton createWithBounds(int x, int y, int w, int h) {
		GameButton btn = new GameButton();
		btn.setBounds(x, y, w, h);
		return btn;
	}

	public static GameButton createWithImage(Image image, Image imagePressed) {
		GameButton btn = new GameButton();
		btn.init(image, imagePressed);
		return btn;
	}
	
	public static GameButton createWithDefault()
	{
		return createWithImage(ImageCreat.createImage("/m38.png"));
	}

	public static GameButton createWithImage(Image image, int x, int y) {
		GameButton btn = new GameButton();
		btn.init(image, x, y);
		return btn;
	}
	public static GameButton createLargeButton(int x,int y){
		GameButton btn = new GameButton();
		btn.init(ImageCreat.createImage("/m38.png"), ImageCreat.createImage("/m2.png"));
		btn.setPosXY(x, y);
		return btn;
	}
	public static GameButton createWithDefault(int x, int y)
	{
		return createWithImage(ImageCreat.createImage("/m38.png"),x,y);
	}

	/**
	 * A null image leaves width and height at 0, and then no touch can pass the strict bounds test
	 * until setBounds or setImage sizes the button.
	 */
	private void init(Image image) {
		if (image != null) {
			this.image = image;

			width = image.getWidth();
			height = image.getHeight();
			setCenter();
		}
	}

	private void init(Image image, Image imagePressed) {
		if (image != null) {
			this.image = image;
			this.imagePressed = imagePressed;

			width = image.getWidth();
			height = image.getHeight();
			setCenter();
		}
	}

	private void init(Image image, int x, int y) {
		this.image = image;

		width = image.getWidth();
		height = image.getHeight();

		posX = x;
		posY = y;

		setCenter();
	}

	public void setPosXY(int x, int y) {
		posX = x;
		posY = y;
		setCenter();
	}

	public int getPosX() {
		return posX;
	}

	public int getPosY() {
		return posY;
	}
	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setBounds(int x, int y, int w, int h) {
		posX = x;
		posY = y;

		width = w;
		height = h;

		setCenter();
	}

	public void setBounds(GameButton item) {
		if (item != null) {
			this.posX = item.posX;
			this.posY = item.posY;
			this.width = item.width;
			this.height = item.height;

			setCenter();
		}
	}

	private void setCenter() {
		// hCenter holds the vertical midpoint and vCenter the horizontal one; for example posX 10,
		// width 50, posY 20 and height 40 give vCenter 35 and hCenter 40.
		hCenter = posY + height / 2;
		vCenter = posX + width / 2;
	}

	public int getHCenter() {
		return hCenter;
	}

	public int getVCenter() {
		return vCenter;
	}

	public void setTouchLevel(int touchLevel) {
		this.touchLevel = touchLevel;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}
	public int getTag() {
		return this.tag;
	}

	/**
	 * The bounds take the new image's size, so passing null throws a NullPointerException here.
	 */
	public void setImage(Image image) {
		this.image = image;
		width = this.image.getWidth();
		height = this.image.getHeight();
		setCenter();
	}



	public void addButtonListener(GameButtonListener buttonListener) {
		this.buttonListener = buttonListener;
		
		// Setting the listener also subscribes the button to touches;
		// addButtonListenerWithoutRegister and addTeachButtonListener leave that to Register.
		TouchDispatcher.getInstance().registerWithTouchInterface(this);
	}
	
	public void teachAddButtonListener(GameButtonListener buttonListener) {
		this.buttonListener = buttonListener;

		TouchDispatcher.getInstance().teachRegisterWithTouchInterface(this);
	}
	
	public void addButtonListenerWithoutRegister(GameButtonListener buttonListener) {
		this.buttonListener = buttonListener;
	
	}
	public void addTeachButtonListener(GameButtonListener buttonListener) {
		this.buttonListener = buttonListener;
	
	}

	
	public void Register() {
		if (buttonListener != null) {

			TouchDispatcher.getInstance().registerWithTouchInterface(this);

		}
	}
	
	public static void Register(GameButton[] btn) {
		for (int i = 0; i < btn.length; i++) {
			// Buttons without a listener are skipped, and every array element must be non-null.
			if(btn[i].buttonListener != null)
				TouchDispatcher.getInstance().registerWithTouchInterface(btn[i]);			
		}
	}
	
	public static void unRegister(GameButton[] btn) {
		for (int i = 0; i < btn.length; i++) {
			if(btn[i].buttonListener != null)
				TouchDispatcher.getInstance().removeWithTouchInterface(btn[i]);			
		}
	}
	
	public void unRegister()
	{
		TouchDispatcher.getInstance().removeWithTouchInterface(this);
	}
	
	public void removeButtonListener()
	{
		TouchDispatcher.getInstance().removeWithTouchInterface(this);
		buttonListener = null;
	}

	public void Draw(Graphics g) {
		// The pressed image is used only while pressed and only if one was given; sub-images are
		// drawn afterwards in every case.
		if (image != null && (!isPressed || imagePressed == null)) {
			g.drawImage(image, posX, posY, ANCHOR);
		} else if (isPressed && imagePressed != null) {
			g.drawImage(imagePressed, posX, posY, ANCHOR);
		}
		
		drawSubImage(g);
	}
	
	private void drawSubImage(Graphics g)
	{
		if(images == null)
			return ;
		
		// Each sub-image is drawn with the centre point as its coordinates, in insertion order, so
		// later ones paint over earlier ones.
		for(int i=0; i<images.size(); i++) {
			Tools.drawImage(g, images.elementAt(i),
					vCenter, hCenter,
					96);
		}
	}

	@Override
	public boolean touchDown(int x, int y) {
		this.touchX = x;
		this.touchY = y;
		boolean flag = false;
		// The edges are exclusive: with posX 10 and width 50 only x values 11 to 59 count, while
		// inClip accepts 10 to 60.
		if (buttonListener != null && x > posX && x < posX + width && y > posY
				&& y < posY + height) {
			isPressed = true;
			flag = buttonListener.buttonTouchDown(this);
		}
		return flag;
	}

	@Override
	public boolean touchMove(int x, int y) {
		boolean flag = false;
		// Drags are forwarded only after a press that began inside the bounds, even if the finger
		// has since left them.
		if (isPressed) {
			if (buttonListener != null) {
				this.moveX = x;
				this.moveY = y;
				flag = buttonListener.buttonTouchMove(this);
			}
		}
		return flag;
	}
	
	@Override
	public boolean touchUp(int x, int y) {
		this.releaseX = x;
		this.releaseY = y;
		boolean flag = false;
		// Every release clears the press flag, but the sound and listener fire only for a release
		// inside the bounds, whether or not the press started on this button.
		isPressed = false;
		if (buttonListener != null) {
			if (x > posX && x < posX + width && y > posY && y < posY + height) {
				SoundEffect.BUTTON_RELEASE();
				flag = buttonListener.buttonTouchUp(this);
			}
		}
		
		return flag;
	}

	public boolean touchUp(int x,int y,boolean all) {
		this.releaseX = x;
		this.releaseY = y;
		boolean flag = false;
		isPressed = false;

		// When all is true the bounds test is skipped, so the release fires wherever it happens.
		if (all) {
			SoundEffect.BUTTON_RELEASE();
			flag = buttonListener.buttonTouchUp(this);
		}else if (buttonListener != null) {
			if (x > posX && x < posX + width && y > posY && y < posY + height) {
				SoundEffect.BUTTON_RELEASE();
				flag = buttonListener.buttonTouchUp(this);
			}
		}
		
		return flag;
	}

	@Override
	public int getTouchLevel() {
		return touchLevel;
	}
	public void free()
	{
		// After this the button keeps its listener and bounds but draws nothing until it gets a
		// new image.
		TouchDispatcher.getInstance().removeWithTouchInterface(this);
		imagePressed = null;
		this.image = null;
		removeAllSubImage();
		images = null;
	}
	
	private Stack<Image> images;
	public void addSubImage(Image img)
	{
		// The stack is created on first use, and null images are never added.
		if(images == null)
			images = new Stack<Image>();
		
		if(img != null)
			images.addElement(img);
	}
	public void removeSubImage(Image img)
	{
		if(images != null)
			images.removeElement(img);
	}
	public void removeAllSubImage()
	{
		if(images != null)
			images.removeAllElements();
	}
	public void addSubImage(String url)
	{
		addSubImage(ImageCreat.createImage(url));
	}
	@Override
	public void drawClipRect(Graphics g) {
		g.setColor(0xff00ff00);
		// Subtracting 1 makes the outline cover exactly width by height pixels.
		g.drawRect(posX, posY, width - 1, height - 1);
	}
	
	private int touchX;
	private int touchY;
	private int moveX;
	private int moveY;
	private int releaseX;
	private int releaseY;
	
	public int getTouchX()
	{
		return touchX;
	}
	public int getTouchY()
	{
		return touchY;
	}
	public int getMoveX()
	{
		return moveX;
	}
	public int getMoveY()
	{
		return moveY;
	}
	public int getReleaseX()
	{
		return releaseX;
	}
	public int getReleaseY()
	{
		return releaseY;
	}
	public boolean inClip(int tx,int ty){
		return tx>=posX&&tx<=posX+width&&ty>=posY&&ty<=posY+height;
	}
	public static void free(GameButton[] btn)
	{
		// Only buttons with a listener are unregistered and freed, but every slot is set to null
		// either way.
		if (btn != null) {
			for (int i = 0; i < btn.length; i++) {
				if(btn[i].buttonListener != null)
				{
					TouchDispatcher.getInstance().removeWithTouchInterface(btn[i]);
					btn[i].free();
				}
				btn[i] = null;
			}
		}
	}

	@Override
	public boolean run(boolean b) {
		return false;
	}
	@Override
	public void draw(Graphics g, int lenX, int lenY) {
		Draw(g);
	}
}
