/*
 * Counts ticks from 0 to 7 and wraps to 0, so light() reports on for four ticks and off for the
 * next four.
 */
package function;

public class Fick {
	byte count;
	public Fick(){
		reset();
	}
	public void run(){
		count++;
		if(count > 7)
			count = 0;
	}
	public boolean light(){
		return count < 4;
	}
	public void reset(){
		count = 0;
	}
}
