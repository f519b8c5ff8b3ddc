/*
 * Build menu shown beside the player's character. Init loads the icons, creates four GameButtons
 * and has each send its slot to the player or tutorial on touch-up. Draw places the buttons each
 * call relative to the character's screen position and prints each option's gold, wood, crystal
 * and build-time costs. Button 0 uses the Tower_Data row given by MainData.Sheep_State; the others
 * use rows 5, 6 and 7. Init must run before Draw, since Draw reads character, player and the
 * buttons.
 */
package Body;

import Data.MainData;
import Data.Tower_Data;

import DalroVel.ImageCreat;

import Sheep.Player;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.MainCanvas;

import scene.DCharacter;

public class ChooseBuild {
	/**
	 * Number of menu rows shown, from 1 to 4, fixed in Init from the player's CanBuild flags.
	 */
	private int canBuildTowers = 1;
	private MainCanvas mc;
	private Player player;
	public GameButton chooseBuildBtn[];
	public Image p_1t;
	public Image p_2t;
	public Image p_3t;
	public Image p_4t;
	public Image p_5t;
	public Image p_6t;
	public Image p_7t;
	public Image p_8t;
	private Image icon_jinzi;
	private Image icon_mutou;
	private Image icon_shuijing;
	private Image icon_time;
	private DCharacter character;
	public void Init() {
		mc = MainCanvas.getInstance();
		player = mc.gamebody.player;
		character = player.character;
		p_1t = ImageCreat.createImage("/p_1t.png");
		p_2t = ImageCreat.createImage("/p_2t.png");
		p_3t = ImageCreat.createImage("/p_3t.png");
		p_4t = ImageCreat.createImage("/p_4t.png");
		p_5t = ImageCreat.createImage("/p_5t.png");
		p_6t = ImageCreat.createImage("/p_6t.png");
		p_7t = ImageCreat.createImage("/p_7t.png");
		p_8t = ImageCreat.createImage("/p_8t.png");
		icon_jinzi = ImageCreat.createImage("/j_s.png");
		icon_mutou = ImageCreat.createImage("/m_s.png");
		icon_shuijing = ImageCreat.createImage("/s_s.png");
		
		icon_time = ImageCreat.createImage("/h_s.png");
		
		// All four slots are used by the loops below. Slot 0 only gets a button when Sheep_State
		// is 0 to 4, and its image depends on that value.
		this.chooseBuildBtn = new GameButton[4];
		switch (MainData.Sheep_State.getValue()) {
		case 0:
			this.chooseBuildBtn[0] = GameButton.createWithImage(p_3t);
			break;
		case 1:
			this.chooseBuildBtn[0] = GameButton.createWithImage(p_4t);
			break;
		case 2:
			this.chooseBuildBtn[0] = GameButton.createWithImage(p_8t);
			break;
		case 3:
			this.chooseBuildBtn[0] = GameButton.createWithImage(p_5t);
			break;
		case 4:
			this.chooseBuildBtn[0] = GameButton.createWithImage(p_7t);
			break;
		default:
			break;
		}
		this.chooseBuildBtn[1] = GameButton.createWithImage(this.p_6t);
		this.chooseBuildBtn[2] = GameButton.createWithImage(this.p_2t);
		this.chooseBuildBtn[3] = GameButton.createWithImage(this.p_1t);
		// Parks every button at (-300,-300), so none sits on screen until Draw places it.
		moveOut();
		for (int i = 0; i < this.chooseBuildBtn.length; i++) {
			// The tag is the slot index. The listener copies it into player.choose_xuanze before
			// sending key code 23.
			this.chooseBuildBtn[i].setTag(i);
			this.chooseBuildBtn[i].addButtonListener(new GameButtonListener() {
				
				public boolean buttonTouchUp(GameButton button) {
					// Reacts only while player.index_choose is 1. On level 0 the key goes to the
					// tutorial's KeyCode instead of the player.
					if (player.index_choose == 1) {
						player.choose_xuanze = button.getTag();
						if (MainData.Level.getValue()==0) {
							mc.gamebody.teach.KeyCode(23);
						}else{
							player.keycode_choosebuild(23);
						}
						
					}
					return false;
				}
				
				public boolean buttonTouchMove(GameButton button) {
					
					
					return false;
				}
				
				public boolean buttonTouchDown(GameButton button) {
					return true;
				}
			});
		}
		// Later checks overwrite earlier ones, so the last true flag wins. RIGHT gives 2, UP 3 and
		// LEFT 4, and no flag leaves 1.
		if (player.CanBuildRIGHT) {
			this.canBuildTowers = 2;
		}
		if (player.CanBuildUP) {
			this.canBuildTowers = 3;
		}
		if (player.CanBuildLEFT) {
			this.canBuildTowers = 4;
		}
	}
	public void goBack(){
		
		
		
	}
	public void Logic() {
		
	}
	public void moveOut(){
		for (int i = 0; i < this.chooseBuildBtn.length; i++) {
			this.chooseBuildBtn[i].setPosXY(-300, -300);
		}
	}
	/**
	 * Horizontal shifts used when the menu would cross x=1280: tempLeft moves the buttons and
	 * tempLeft2 moves the cost rows.
	 */
	int tempLeft = 0;
	int tempLeft2 = 0;
	public void Draw(Graphics g) {
		// Recomputed on every Draw. For example, a character at x=900 gives 1400 > 1280, so
		// buttons shift by -167 and costs by -620.
		if ((character.getScrPixcurx()+500)>1280) {
			tempLeft = -167;
			tempLeft2 = -620;
		}else{
			tempLeft = 0;
			tempLeft2 = 0;
		}
		// Rows are 100 px apart and centered on the character's y. With 4 rows, buttons 0 to 3
		// land at y-150, y-50, y+50 and y+150; with 2 rows they land at y-50 and y+50.
		chooseBuildBtn[0].setPosXY(character.getScrPixcurx() + 92+tempLeft, character.getScrPixcury()-(canBuildTowers-1)*50);
		// Button 0's costs come from the Sheep_State row. Each cost cell gets isHave(current
		// total, cost) as drawNum's last argument, while the time cell always gets true.
		player.drawNum(g, Tower_Data.gold[MainData.Sheep_State.getValue()], 
				character.getScrPixcurx() + 200 + 40+tempLeft2, character.getScrPixcury()+17-(canBuildTowers-1)*50,
				player.isHave(mc.gamebody.getSysGold(), Tower_Data.gold[MainData.Sheep_State.getValue()]));
	
		player.drawNum(g, Tower_Data.wood[MainData.Sheep_State.getValue()], 
				character.getScrPixcurx() + 320 + 40+tempLeft2, character.getScrPixcury()+17-(canBuildTowers-1)*50,
				player.isHave(mc.gamebody.getSysWood(), Tower_Data.wood[MainData.Sheep_State.getValue()]));
	
		player.drawNum(g, Tower_Data.crystal[MainData.Sheep_State.getValue()], 
				character.getScrPixcurx() + 440 + 40+tempLeft2, character.getScrPixcury()+17-(canBuildTowers-1)*50,
				player.isHave(mc.gamebody.getSysCrystal(), Tower_Data.crystal[MainData.Sheep_State.getValue()]));
		
		// Integer division, so a buildSpeed of 125 shows as 12.
		player.drawNum(g, Tower_Data.buildSpeed[MainData.Sheep_State.getValue()]/10, 
				character.getScrPixcurx() + 560 + 40+tempLeft2, character.getScrPixcury()+17-(canBuildTowers-1)*50, true);
				
		// Icons sit at x+200, 320, 440 and 560, and each number is drawn 40 px right of its icon.
		g.drawImage(icon_jinzi, character.getScrPixcurx() + 200+tempLeft2, character.getScrPixcury()+17-(canBuildTowers-1)*50);	
		g.drawImage(icon_mutou, character.getScrPixcurx() + 320+tempLeft2, character.getScrPixcury()+17-(canBuildTowers-1)*50);
		g.drawImage(icon_shuijing, character.getScrPixcurx() + 440+tempLeft2, character.getScrPixcury()+17-(canBuildTowers-1)*50);
		
		g.drawImage(icon_time, character.getScrPixcurx() + 560+tempLeft2, character.getScrPixcury()+17-(canBuildTowers-1)*50);
		
		// park the extra buttons off screen; the cases below bring back the ones that can be built
		for (int i = 1; i < this.chooseBuildBtn.length; i++) {
			this.chooseBuildBtn[i].setPosXY(-200, -200);
		}
		
		// No case has a break, so each falls into the next. With 4 rows, rows 3, 2 and 1 are
		// drawn; with 3, rows 2 and 1; with 2, only row 1. A value of 1 matches nothing, leaving
		// only button 0.
		switch (canBuildTowers) {
		
		case 4:
		// Row 3 uses button 3 and Tower_Data index 7. It is reached only when canBuildTowers is 4,
		// so the offset term is 0 and it sits at y+150.
		chooseBuildBtn[3].setPosXY(character.getScrPixcurx() + 92+tempLeft, character.getScrPixcury()+150-(canBuildTowers-4)*50);
		player.drawNum(g, Tower_Data.gold[7], 
				character.getScrPixcurx() + 200 + 40+tempLeft2, character.getScrPixcury()+7+150-(canBuildTowers-4)*50, 
				player.isHave(mc.gamebody.getSysGold(), Tower_Data.gold[7]));
	
		player.drawNum(g, Tower_Data.wood[7], 
				character.getScrPixcurx() + 320 + 40+tempLeft2, character.getScrPixcury()+7+150-(canBuildTowers-4)*50, 
				player.isHave(mc.gamebody.getSysWood(), Tower_Data.wood[7]));
	
		player.drawNum(g, Tower_Data.crystal[7], 
				character.getScrPixcurx() + 440 + 40+tempLeft2, character.getScrPixcury()+7+150-(canBuildTowers-4)*50, 
				player.isHave(mc.gamebody.getSysCrystal(), Tower_Data.crystal[7]));
		
		player.drawNum(g, Tower_Data.buildSpeed[7]/10, 
				character.getScrPixcurx() + 560 + 40+tempLeft2, character.getScrPixcury()+7+150-(canBuildTowers-4)*50, true);
		
		// The icons in this row sit at +17, while its numbers above sit at +7.
		g.drawImage(icon_jinzi, character.getScrPixcurx() + 200+tempLeft2, character.getScrPixcury() + 150 + 17-(canBuildTowers-4)*50);		
		g.drawImage(icon_mutou, character.getScrPixcurx() + 320+tempLeft2, character.getScrPixcury() + 150 + 17-(canBuildTowers-4)*50);	
		g.drawImage(icon_shuijing, character.getScrPixcurx() + 440+tempLeft2, character.getScrPixcury() + 150 + 17-(canBuildTowers-4)*50);	
		
		g.drawImage(icon_time, character.getScrPixcurx() + 560+tempLeft2, character.getScrPixcury() + 150 + 17-(canBuildTowers-4)*50);	
		
		case 3:
			// Row 2 uses button 2 and index 6. It lands at y+100 with 3 rows, or at y+50 when
			// reached by fall-through from 4.
			chooseBuildBtn[2].setPosXY(character.getScrPixcurx() + 92+tempLeft, character.getScrPixcury()+100-(canBuildTowers-3)*50);
			player.drawNum(g, Tower_Data.gold[6], 
					character.getScrPixcurx() + 200 + 40+tempLeft2, character.getScrPixcury()+7+100-(canBuildTowers-3)*50, 
					player.isHave(mc.gamebody.getSysGold(), Tower_Data.gold[6]));
		
			player.drawNum(g, Tower_Data.wood[6], 
					character.getScrPixcurx() + 320 + 40+tempLeft2, character.getScrPixcury()+7+100-(canBuildTowers-3)*50, 
					player.isHave(mc.gamebody.getSysWood(), Tower_Data.wood[6]));
		
			player.drawNum(g, Tower_Data.crystal[6], 
					character.getScrPixcurx() + 440 + 40+tempLeft2, character.getScrPixcury()+7+100-(canBuildTowers-3)*50, 
					player.isHave(mc.gamebody.getSysCrystal(), Tower_Data.crystal[6]));
			
			player.drawNum(g, Tower_Data.buildSpeed[6]/10, 
					character.getScrPixcurx() + 560 + 40+tempLeft2, character.getScrPixcury()+7+100-(canBuildTowers-3)*50, true);
			
			g.drawImage(icon_jinzi, character.getScrPixcurx() + 200+tempLeft2, character.getScrPixcury() + 100 + 17-(canBuildTowers-3)*50);	
			g.drawImage(icon_mutou, character.getScrPixcurx() + 320+tempLeft2, character.getScrPixcury() + 100 + 17-(canBuildTowers-3)*50);	
			g.drawImage(icon_shuijing, character.getScrPixcurx() + 440+tempLeft2, character.getScrPixcury() + 100 + 17-(canBuildTowers-3)*50);	
			
			g.drawImage(icon_time, character.getScrPixcurx() + 560+tempLeft2, character.getScrPixcury() + 100 + 17-(canBuildTowers-3)*50);	
	
		case 2:
			// Row 1 uses button 1 and index 5. It lands at y+50 with 2 rows, y with 3 and y-50
			// with 4.
			chooseBuildBtn[1].setPosXY(character.getScrPixcurx() + 92+tempLeft, character.getScrPixcury()+50-(canBuildTowers-2)*50);
			player.drawNum(g, Tower_Data.gold[5], 
					character.getScrPixcurx() + 200 + 40+tempLeft2, character.getScrPixcury()+50+7-(canBuildTowers-2)*50, 
					player.isHave(mc.gamebody.getSysGold(), Tower_Data.gold[5]));
		
			player.drawNum(g, Tower_Data.wood[5], 
					character.getScrPixcurx() + 320 + 40+tempLeft2, character.getScrPixcury()+50+7-(canBuildTowers-2)*50, 
					player.isHave(mc.gamebody.getSysWood(), Tower_Data.wood[5]));
		
			player.drawNum(g, Tower_Data.crystal[5], 
					character.getScrPixcurx() + 440 + 40+tempLeft2, character.getScrPixcury()+50+7-(canBuildTowers-2)*50, 
					player.isHave(mc.gamebody.getSysCrystal(), Tower_Data.crystal[5]));
			
			player.drawNum(g, Tower_Data.buildSpeed[5]/10, 
					character.getScrPixcurx() + 560 + 40+tempLeft2, character.getScrPixcury()+7+50-(canBuildTowers-2)*50, true);
					
			g.drawImage(icon_jinzi, character.getScrPixcurx() + 200+tempLeft2, character.getScrPixcury() + 50 + 17-(canBuildTowers-2)*50);	
			g.drawImage(icon_mutou, character.getScrPixcurx() + 320+tempLeft2, character.getScrPixcury() + 50 + 17-(canBuildTowers-2)*50);	
			g.drawImage(icon_shuijing, character.getScrPixcurx() + 440+tempLeft2, character.getScrPixcury() + 50 + 17-(canBuildTowers-2)*50);	
			
			g.drawImage(icon_time, character.getScrPixcurx() + 560+tempLeft2, character.getScrPixcury() + 50 + 17-(canBuildTowers-2)*50);	
		
		}
		
		// Every button is drawn. Those not placed this call stay at (-200,-200) from the loop
		// above.
		for (int i = 0; i < this.chooseBuildBtn.length; i++) {
			this.chooseBuildBtn[i].Draw(g);
		}
	}

}
