/*
 * Holds one active sub-screen of an area, chosen by adjust_index, and forwards Draw and key events
 * to it. process_set frees and nulls the current screen object, then builds and initialises the
 * new one, with process_lock raised so Draw and Keycode skip while the swap runs. OUTER is never
 * built by a switch: it hands control to MainCanvas via process_set(-5). A static nextState lets a
 * caller choose a screen before Adjust exists; the constructor applies and clears it.
 */
package Interface;

import Body.TouchDispatcher;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;

public class Adjust {
	
	public static final int OUTER=0;
	public static final int TRAINNING=1;
	public static final int RECOVER=2;
	public static final int RESEARCH=3;
	public static final int CLOTH=4;
	public static final int INFO=5;
	public static final int STORE=6;
	public static final int PET=7;
	public static final int STONE=8;
	public static final int CHOOSESTONE=9;
	
	/**
	 * Integer.MIN_VALUE means no pending screen.
	 */
	private static int nextState = Integer.MIN_VALUE;
	
	public A_Outer a_o;
	public A_Trainning a_t;
	public A_Recover a_rec;
	public A_Research a_res;
	public A_Cloth a_c;
	public A_Info a_i;
	public A_Store a_s;
	public A_Stone a_st;
	public ChooseStone chooseStone;
	
	public int whosint;
	
	public boolean process_lock=false;
	
	public MainCanvas mc;
	
	/**
	 * MIN_VALUE matches no case, so the first process_set frees nothing and Draw paints nothing
	 * until a screen is set.
	 */
	public int adjust_index=Integer.MIN_VALUE;
	
	public Adjust(MainCanvas mc)
	{
		this.mc=mc;
		a_o=new A_Outer(mc);
		if(nextState != Integer.MIN_VALUE){
			process_set(nextState);
			nextState=Integer.MIN_VALUE;
		}
	}
	public final void process_set(int index)
	{
		// Returns before taking the lock, so the current screen stays allocated.
		if(index==OUTER){
			mc.process_set(-5);
			return;
		}
		process_lock=true;
		try {
			switch(adjust_index)
			{
				case OUTER:
					a_o.free();
					a_o=null;
					break;
				case TRAINNING:
					a_t.Free();
					a_t=null;
					break;
				case RECOVER:
					a_rec.Free();
					a_rec=null;
					break;
				case RESEARCH:
					a_res.free();
					a_res=null;
					break;
				case CLOTH:
					a_c.free();
					a_c=null;
					break;
				case INFO:
					a_i.free();
					a_i=null;
					break;
				case STORE:
					a_s.Free();
					a_s=null;
					break;	
				case STONE:
					a_st.Free();
					a_st=null;
					break;
				case CHOOSESTONE:
					chooseStone.free();
					chooseStone=null;
					break;
			}
			// The new index is stored before construction; if Init throws, the exception is
			// printed, the lock still drops, and the index keeps the new value.
			adjust_index=index;
			switch(this.adjust_index)
			{
			case OUTER:
				a_o=new A_Outer(mc);
				a_o.Init();
				break;
			case TRAINNING:
				a_t=new A_Trainning(mc);
				a_t.Init();
				break;
			case RECOVER:
				a_rec=new A_Recover(mc);
				a_rec.Init();
				break;
			case RESEARCH:
				a_res=new A_Research(mc);
				a_res.Init();
				break;
			case CLOTH:
				a_c=new A_Cloth(mc);
				a_c.Init();
				break;	
			case INFO:
				a_i=new A_Info(mc);
				a_i.Init();
				break;
			case STORE:
				a_s=new A_Store(mc);
				a_s.Init();
				break;
			case STONE:
				a_st=new A_Stone(mc);
				a_st.Init();
				break;
			case CHOOSESTONE:
				chooseStone=new ChooseStone(mc);
				chooseStone.Init();
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		process_lock=false;
	}
	
	public void Draw(Graphics g)
	{
		// Skipped while process_lock is up so a half-built screen is not drawn.
		if(!process_lock)
			try {
				switch(adjust_index)
				{
					case OUTER:
						a_o.Draw(g);
						break;
					case TRAINNING:
						a_t.Draw(g);
						break;
					case RESEARCH:
						a_res.Draw(g);
						break;
					case CLOTH:
						a_c.Draw(g);
						break;
					case INFO:
						a_i.Draw(g);
						break;	
					case RECOVER:
						a_rec.Draw(g);
						break;	
					case STORE:
						a_s.Draw(g);
						break;
					case STONE:
						a_st.Draw(g);
						break;
					case CHOOSESTONE:
						chooseStone.Draw(g);
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	
	public void Keycode(int keycode)
	{
		// CHOOSESTONE has no case here, so keys never reach that screen.
		if(!process_lock)
			try {
				switch(adjust_index)
				{
					case OUTER:
						a_o.KeyCode(keycode);
						break;
					case TRAINNING:
						a_t.KeyCode(keycode);
						break;
					case RESEARCH:
						a_res.KeyCode(keycode);
						break;
					case CLOTH:
						a_c.KeyCode(keycode);
						break;
					case INFO:
						a_i.KeyCode(keycode);
						break;
					case RECOVER:
						a_rec.KeyCode(keycode);
						break;
					case STORE:
						a_s.KeyCode(keycode);
						break;
					case STONE:
						a_st.KeyCode(keycode);
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	
	public void free()
	{
		// Only the OUTER screen object is freed here; every touch listener is then cleared from
		// TouchDispatcher regardless.
		if(adjust_index == OUTER)
		a_o.free();
		TouchDispatcher.getInstance().clearAllTouchInterface();
	}
	
	/**
	 * Takes effect only when the next Adjust is constructed.
	 */
	public static void setNextState(int s){
		nextState=s;
	}
}
