/*
 * Abstract base for game units that keeps current and maximum HP, attack and defence, plus attack
 * distance and attack speed, each in an HInt. It also holds plain int state, index and WuXing
 * fields, two death flags, three four-element short arrays and the owning DCharacter. Subclasses
 * supply Draw, Logic and Free.
 */
package Body;

import function.HInt;

import javax.microedition.lcdui.Graphics;

import scene.DCharacter;

public abstract class Attribute {
	public DCharacter character;
	/**
	 * The getters and setters below pass through getValue and setValue, so callers see plain ints.
	 * Current and Max values are separate fields, and no setter here clamps one to the other.
	 */
	public HInt HP=new HInt();
	public HInt HP_Max=new HInt();
	public HInt ATK=new HInt();
	public HInt ATK_Max=new HInt();
	public HInt DEF=new HInt();
	public HInt DEF_Max=new HInt();
	public HInt ATK_distance=new HInt();
	public HInt Attact_speed=new HInt();
	public int State;
	public int Index;
	public int WuXing;
	public boolean Dead;
	public boolean Die;
	public short[] att=new short[4];
	public short[] btt=new short[4];
	public short[] ctt=new short[4];
	public String charRes;
	public int getState() {
		return State;
	}

	public void setState(int state) {
		State = state;
	}

	public int getHP() {
		return HP.getValue();
	}

	public void setHP(int hP) {
		HP.setValue(hP);
	}

	public int getATK() {
		return ATK.getValue();
	}

	public void setATK(int aTK) {
		ATK.setValue(aTK);
	}

	public int getDEF() {
		return DEF.getValue();
	}

	public void setDEF(int dEF) {
		DEF.setValue(dEF);
	}

	public int getATK_distance() {
		return ATK_distance.getValue();
	}

	public void setATK_distance(int aTKDistance) {
		ATK_distance.setValue(aTKDistance);
	}

	public int getAttact_speed() {
		return Attact_speed.getValue();
	}

	public void setAttact_speed(int attactSpeed) {
		Attact_speed.setValue(attactSpeed);
	}

	public int getIndex() {
		return Index;
	}

	public void setIndex(int index) {
		Index = index;
	}

	public int getHP_Max() {
		return HP_Max.getValue();
	}

	public void setHP_Max(int hPMax) {
		HP_Max.setValue(hPMax);
	}

	public int getATK_Max() {
		return ATK_Max.getValue();
	}

	public void setATK_Max(int aTKMax) {
		ATK_Max.setValue(aTKMax);
	}

	public int getDEF_Max() {
		return DEF_Max.getValue();
	}

	public void setDEF_Max(int dEFMax) {
		DEF_Max.setValue(dEFMax);
	}

	public int getWuXing() {
		return WuXing;
	}

	public void setWuXing(int wuXing) {
		WuXing = wuXing;
	}
	
	/**
	 * Drawing, per-call logic and releasing resources are all left to each subclass.
	 */
	public abstract void Draw(Graphics g);
	public abstract void Logic();
	public abstract void Free();
}
