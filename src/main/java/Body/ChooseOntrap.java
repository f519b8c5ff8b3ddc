/*
 * Shows a three-row picker beside the player's character: each row has an image button, a
 * background image and four drawn numbers, and releasing a button passes its tag to the player as
 * the choice. Init must run before Draw or moveOut, because it looks up the canvas, player and
 * character and builds the buttons. Draw repositions the buttons every frame from the character's
 * screen position, and a release acts only while the player's index_choose is 3.
 */
package Body;

import Data.MainData;

import DalroVel.ImageCreat;

import Sheep.Player;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.MainCanvas;

import scene.DCharacter;

public class ChooseOntrap {
	public GameButton[] chooseOntrapBtn;
	private Image shoujia;
	private Image mogu;
	private Image luzhang;
	private Image lineBG;
	private Player player;
	private MainCanvas mc;
	private DCharacter character;
	
	public void Init(){
		mc=MainCanvas.getInstance();
		player=mc.gamebody.player;
		character=player.character;
		
		shoujia=ImageCreat.createImage("/shoujia_i.png");
		mogu=ImageCreat.createImage("/mogu_i.png");
		luzhang=ImageCreat.createImage("/luzhang_i.png");
		lineBG=ImageCreat.createImage("/m41.png");
		chooseOntrapBtn=new GameButton[3];
		chooseOntrapBtn[0]=GameButton.createWithImage(shoujia);
		
		chooseOntrapBtn[1]=GameButton.createWithImage(mogu);
		chooseOntrapBtn[2]=GameButton.createWithImage(luzhang);
		
		// Parks all three buttons at (-300, -300) until Draw gives them real positions.
		moveOut();
		for (int i = 0; i < chooseOntrapBtn.length; i++) {
			// tags skip the value 1
			if (i==0) {
				// The resulting tags are 0, 2 and 3 for buttons 0, 1 and 2, and the tag is the
				// value written to player.choose_xuanze.
				chooseOntrapBtn[i].setTag(i);
			}else {
				chooseOntrapBtn[i].setTag(i+1);
			}
			chooseOntrapBtn[i].addButtonListener(new GameButtonListener() {
				
				@Override
				public boolean buttonTouchUp(GameButton button) {
					// Releases in any other choice state do nothing; the tag is stored first, then
					// key code 23 goes to the tutorial object on level 0 or to the player
					// otherwise.
					if (player.index_choose==3) {
						player.choose_xuanze=button.getTag();
						if (MainData.Level.getValue()==0) {
							mc.gamebody.teach.KeyCode(23);
						}else{
							player.keycode_chooseontrap(23);
						}
						
					}

					return false;
				}
				
				@Override
				public boolean buttonTouchMove(GameButton button) {
					return false;
				}
				
				@Override
				public boolean buttonTouchDown(GameButton button) {
					// Returning true here becomes GameButton.touchDown's result for this press.
					return true;
				}
			});
		}
		
	}
	
	public void Draw(Graphics g){
		// shift the panel left when it would run off the right edge
		if (character.getScrPixcurx()+500>1280) {
			// Example: with the character at screen x 800, 800 + 500 = 1300 exceeds 1280, so
			// buttons move to 800 + 92 - 167 = 725 and row backgrounds to 800 + 200 - 620 = 380.
			tempLeft = -167;
			tempLeft2= -620;
		}else {
			tempLeft = 0;
			tempLeft2=0;
		}
		
		// Rows sit 100 pixels apart around the character's y, with numbers at x offsets 200, 300,
		// 400 and 500; the first three get isHave's result for gold, wood and crystal against the
		// same number, and the fourth always gets true.
		chooseOntrapBtn[0].setPosXY(character.getScrPixcurx()+92+tempLeft, character.getScrPixcury()-100);
		g.drawImage(lineBG, character.getScrPixcurx()+200+tempLeft2, character.getScrPixcury()-100, 0);
		player.drawNum(g, 20,character.getScrPixcurx()+200+tempLeft2, character.getScrPixcury()-100,player.isHave(mc.gamebody.getSysGold(), 20));
		player.drawNum(g, 20,character.getScrPixcurx()+300+tempLeft2, character.getScrPixcury()-100,player.isHave(mc.gamebody.getSysWood(), 20));
		player.drawNum(g, 20,character.getScrPixcurx()+400+tempLeft2, character.getScrPixcury()-100,player.isHave(mc.gamebody.getSysCrystal(), 20));
		player.drawNum(g, 4,character.getScrPixcurx()+500+tempLeft2, character.getScrPixcury()-100,true);
		
		chooseOntrapBtn[1].setPosXY(character.getScrPixcurx()+92+tempLeft, character.getScrPixcury());
		g.drawImage(lineBG, character.getScrPixcurx()+200+tempLeft2, character.getScrPixcury(), 0);
		player.drawNum(g, 30,character.getScrPixcurx()+200+tempLeft2, character.getScrPixcury(),player.isHave(mc.gamebody.getSysGold(), 30));
		player.drawNum(g, 30,character.getScrPixcurx()+300+tempLeft2, character.getScrPixcury(),player.isHave(mc.gamebody.getSysWood(), 30));
		player.drawNum(g, 30,character.getScrPixcurx()+400+tempLeft2, character.getScrPixcury(),player.isHave(mc.gamebody.getSysCrystal(), 30));
		player.drawNum(g, 4,character.getScrPixcurx()+500+tempLeft2, character.getScrPixcury(),true);
		
		chooseOntrapBtn[2].setPosXY(character.getScrPixcurx()+92+tempLeft, character.getScrPixcury()+100);
		g.drawImage(lineBG, character.getScrPixcurx()+200+tempLeft2, character.getScrPixcury()+100, 0);
		player.drawNum(g, 40,character.getScrPixcurx()+200+tempLeft2, character.getScrPixcury()+100,player.isHave(mc.gamebody.getSysGold(), 40));
		player.drawNum(g, 20,character.getScrPixcurx()+300+tempLeft2, character.getScrPixcury()+100,player.isHave(mc.gamebody.getSysWood(), 20));
		player.drawNum(g, 40,character.getScrPixcurx()+400+tempLeft2, character.getScrPixcury()+100,player.isHave(mc.gamebody.getSysCrystal(), 40));
		player.drawNum(g, 4,character.getScrPixcurx()+500+tempLeft2, character.getScrPixcury()+100,true);
		
		for (int i = 0; i < chooseOntrapBtn.length; i++) {
			chooseOntrapBtn[i].Draw(g);
		}
	}
	public void moveOut(){
		for (int i = 0; i < chooseOntrapBtn.length; i++) {
			chooseOntrapBtn[i].setPosXY(-300, -300);
		}
	}
	
	/**
	 * Horizontal shifts set by Draw; both stay 0 until the character nears the right edge.
	 */
	int tempLeft = 0;
	int tempLeft2 =0;
}
