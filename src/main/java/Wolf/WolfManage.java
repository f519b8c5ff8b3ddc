/*
 * Owns the list of live wolves and runs the wave spawner for the current MainData.Level. chuBingCD
 * spaces the waves at 200, while skillcd spaces the wolves inside a wave at 40. Logic updates each
 * wolf, then spawns (skipped on level 0), applies group buffs and drops wolves marked Die. Init
 * must run before Logic or Draw, since it creates the list that those methods iterate without a
 * null check.
 */
package Wolf;

import Body.Effects;
import Body.SkillCD;

import Data.MainData;
import Data.Wolf_Data;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.ResManager;

import main.MainCanvas;

public class WolfManage {
	private Wolf_2 wowo;
	public Vector<Wolf_2> wolf;
	public SkillCD skillcd;
	/**
	 * time_i is the current wave index and time_j is the next wolf within that wave.
	 */
	public int time_i;
	public int time_j;
	public SkillCD chuBingCD;
	/**
	 * True while a wave is being spawned one wolf at a time.
	 */
	public boolean isCome;
	public MainCanvas mc;
	/**
	 * load is the spawn route for the next wave, and proLoad is the route of the wave just
	 * finished.
	 */
	public int load;
	public int proLoad;

	public WolfManage(MainCanvas m) {
		this.mc = m;
	}
	
	public void Init() {
		wolf = new Vector<Wolf_2>();
		skillcd = new SkillCD(mc);
		chuBingCD = new SkillCD(mc);
		chuBingCD.Start(200);
	}
	
	/**
	 * Every spawn registers the wolf's character with the map at its start point, so it is drawn
	 * in the scene.
	 */
	public void Addwolf(int state,int x,int y,int dir,int MoveToTime) {
		wowo = new Wolf_2(mc,state,x,y,dir);
		wowo.load = load;
		wowo.MoveToTime=MoveToTime;
		wolf.addElement(wowo);
		mc.gamebody.map.map.addElement(wowo.character,x,y,0);
	}
	
	/**
	 * Uses the previous wave's route proLoad instead of load, and adds a summon effect.
	 */
	public void Addwolf1(int state,int x,int y,int dir,int MoveToTime) {
		wowo = new Wolf_2(mc,state,x,y,dir);
		wowo.load = proLoad;
		wowo.MoveToTime=MoveToTime;
		wolf.addElement(wowo);
		mc.gamebody.map.map.addElement(wowo.character,x,y,0);
		mc.gamebody.Vector_Effects.addElement(new Effects("/zhaohuan.role",x,y));
	}
	
	/**
	 * Gives the wolf the explicit path lulu.
	 */
	public void Addwolf2(int state,int x,int y,int dir,int MoveToTime,int lulu[][]) {
		wowo = new Wolf_2(mc,state,x,y,dir);
		wowo.lulu = lulu;
		wowo.load = load;
		wowo.MoveToTime=MoveToTime;
		wolf.addElement(wowo);
		mc.gamebody.map.map.addElement(wowo.character,x,y,0);
		mc.gamebody.Vector_Effects.addElement(new Effects("/zhaohuan.role",x,y));
	}
	
	public void run(){
		if(skillcd!=null)
		{
			skillcd.run();
		}
		if(chuBingCD!=null)
		{
			chuBingCD.run();
		}
		if(wolf!=null)
		{
			for (int i = 0; i < wolf.size(); i++) {
				wolf.elementAt(i).run();
			}
		}
	}
	
	public void Draw(Graphics g) {
		for (int i = 0; i < wolf.size(); i++) {
			wolf.elementAt(i).Draw(g);
		}
	}
	
	public void Logic() {
		for (int i = 0; i < wolf.size(); i++) {
			wolf.elementAt(i).Logic();
		}
		if(!MainData.Level.equal0())
		chubing();
		wolf_logic();
	}
	
	/**
	 * Cycles the route index through this level's LuXian entries. With 3 entries, load goes 0, 1,
	 * 2, 0; with a single entry it stays 0.
	 */
	public void choseLoad(){
		if(Wolf_Data.LuXian[MainData.Level.getValue()].length>1){
			load ++;
			if(load>=Wolf_Data.LuXian[MainData.Level.getValue()].length)
			load =0;
		}else {
			load=0;
		}

	}
	
	public void chubing() {
		// After the last wave the stage ends only when no wolf is left with Dead false.
		if(time_i>=Wolf_Data.kind[MainData.Level.getValue()].length)
		{
			for (int i = 0; i < wolf.size(); i++) {
				if(!wolf.elementAt(i).Dead)
				{
					return;
				}
			}
			mc.gamebody.set_process(3);
		}
		else
		if(chuBingCD.CDtrue==false&&chackIsHaveWolf()&&!isCome) {
			isCome = true;
			// free the previous wave's wolf resources before the next wave spawns
			removeDongHua(time_i);
			if(time_i+1==Wolf_Data.kind[MainData.Level.getValue()].length)
			{
				mc.gamebody.promptAll.addPro(0,"最后一波");
			}
			else
			{
				// The prompt shows the one-based wave number time_i+1; the final wave gets its own
				// text.
				mc.gamebody.promptAll.addPro(0,"第" + (time_i+1) + "波");			
			}
		}
		if(isCome&&!skillcd.CDtrue) {
			if(time_j<Wolf_Data.kind[MainData.Level.getValue()][time_i].length)
			{
				// The spawn point and direction come from start_place for the current route load.
				Addwolf(Wolf_Data.kind[MainData.Level.getValue()][time_i][time_j],Wolf_Data.start_place[MainData.Level.getValue()][load][0]
					,Wolf_Data.start_place[MainData.Level.getValue()][load][1],Wolf_Data.start_place[MainData.Level.getValue()][load][2],0);
				time_j++;
				skillcd.Start(40);
			}
			else {
				// The wave is done: the route is saved to proLoad before choseLoad advances it,
				// and the wave cooldown restarts.
				proLoad = load;
				choseLoad();
				isCome = false;
				chuBingCD.Start(200);
				time_j = 0;
				time_i ++;
				
			}
		}
	}
	
	/**
	 * Maps selected levels to a row of Wolf_Data.ziyuanlang, not in order: level 17 uses row 9 and
	 * level 18 uses row 6. Other levels spawn nothing. State 900 starts at the path's first point
	 * and gets the whole path as lulu.
	 */
	public void ziyuanlang() {
		int temps = -1;
		switch (MainData.Level.getValue()) {
		case 4:
			temps = 0;break;
		case 5:
			temps = 1;break;
		case 9:
			temps = 2;break;
		case 12:
			temps = 3;break;
		case 15:
			temps = 4;break;
		case 16:
			temps = 5;break;
		case 17:
			temps = 9;break;
		case 18:
			temps = 6;break;
		case 19:
			temps = 7;break;
		case 20:
			temps = 8;break;
		case 21:
			temps = 10;break;

		default:
			
			break;
		}
		if(temps!=-1) {
			Addwolf2(900,Wolf_Data.ziyuanlang[temps][0][0][0],Wolf_Data.ziyuanlang[temps][0][0][1],1,0,Wolf_Data.ziyuanlang[temps][0]);
		}
	}
	
	
	/**
	 * Clears the whole wolf list and releases every wolf resource from ResManager before
	 * collecting garbage.
	 */
	public void removeDongHua(int tempi){
		wolf.removeAllElements();
		for (int i = 0; i <Wolf_Data.WolfcharRes.length; i++) {
			
			ResManager.Remove(Wolf_Data.WolfcharRes[i]);
		}
		System.gc();
	}
	
	public void wolf_logic() {
		for (int i = 0; i < this.wolf.size(); i++) {
			// While a wolf in states 147 to 150 is Dead and its JiNengcd is not running, each
			// Logic call buffs every wolf in those states. Each buff adds 5% of base atk and def,
			// at most ten times per wolf. With atk 100 that is +5 each time, up to +50; an atk of
			// 15 gains nothing, since 0.75 truncates to 0.
			if(wolf.elementAt(i).State==147||wolf.elementAt(i).State==148
					||wolf.elementAt(i).State==149||wolf.elementAt(i).State==150)
			if(wolf.elementAt(i).Dead&&!wolf.elementAt(i).JiNengcd.CDtrue)
			{
					for (int j = 0; j < wolf.size(); j++) {
						if(wolf.elementAt(j).State==147||wolf.elementAt(j).State==148
								||wolf.elementAt(j).State==149||wolf.elementAt(j).State==150)
						{
							if(wolf.elementAt(j).buff_i<=9)
							{
						    wolf.elementAt(j).ATK.changeValue((int)(wolf.elementAt(j).atk*0.05));
						    wolf.elementAt(j).DEF.changeValue((int)(wolf.elementAt(j).def*0.05));
						    wolf.elementAt(j).buff_i++;
							}
						}
					}				
				}
			}
		remove_Die();
	}
	
	public void remove_Die() {
		for (int i = 0; i < wolf.size(); i++) {
			Wolf_2 temp = wolf.elementAt(i);
			if(wolf.elementAt(i).Die)
			{
				wolf.removeElement(temp);
				// Stepping back keeps the element that shifted into slot i from being skipped.
				i--;
			}
		}
	}
	
	/**
	 * Returns true when the list is empty or every wolf has Die set.
	 */
	public boolean chackIsHaveWolf() {
		for (int i = 0; i < wolf.size(); i++) {
			if(!wolf.elementAt(i).Die)
			{
				return false;
			}
		}
		return true;
	}
	
	public void Free() {
		
	}

}
