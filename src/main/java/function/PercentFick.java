/*
 * Turns the tick counter into a triangle wave: count climbs from 0 to 100 by step, then falls back
 * to 0, and light() is on while count is below 50.
 */
package function;

public class PercentFick extends Fick{
	public PercentFick(byte step) {
		super();
		this.step = (byte) Math.abs(step);
		if(step == 0 || step >= 100)
			new IllegalArgumentException().printStackTrace();
		reset();
	}
	private byte step;
	boolean add;
	@Override
	public void run() {
		if(add){
			count = (byte) Math.min(100, count + step);
			if(count >= 100){
				count = 100;
				add = !add;
			}
		}else{
			count -= step;
			if(count <= 0){
				count = 0;
				add = !add;
			}
		}
	}
	@Override
	public boolean light() {
		return count < 50;
	}
	@Override
	public void reset() {
		add = true;
		count = 0;
	}
	public byte getNumerator(){
		return count;
	}
}
