/*
 * Stores one int as a stack of independent HInt copies, each with its own offset, and checks them
 * against each other. Writes go to every copy through setValue, while reads and all comparison
 * helpers use only the first copy. verify compares the other copies with the first, and the method
 * that throws Error relies on it. The static builders and parseIntArray mirror those in HInt for
 * one to three dimensions.
 */
package function;

import java.util.Stack;

// Keeps several HInt copies of the same value so that tampering can be detected.
public class SInt{
	/**
	 * Holds size.getValue() copies built by init; nothing is pushed or popped afterwards, so the
	 * stack is never empty once constructed.
	 */
	private Stack<HInt> value;
	/**
	 * Copy count, defaulting to 2; the field initializer runs before any constructor body, so the
	 * two-argument constructor can overwrite it before init reads it.
	 */
	private HInt size = new HInt(2);
	public SInt(int value){
		init(value);
	}
	public SInt(int value, int size){
		// With a single copy there would be nothing to compare in verify, so sizes below two are
		// rejected.
		if(size < 2)
			throw new IllegalArgumentException("shadow size must be >1");
		else
			this.size.setValue(size);
		init(value);
	}

	public boolean verify(){
		// Decodes the first copy and returns false at the first copy that decodes differently;
		// e.g. copies reading 7, 7, 9 fail at index 2.
		int tmp = value.elementAt(0).getValue();
		for(int i = 1 ; i<value.size(); i++){
			if(tmp != value.elementAt(i).getValue())
				return false;
		}
		return true;
	}
	/**
	 * Throws Error rather than an Exception, so ordinary catch (Exception) blocks around callers
	 * do not intercept a failed check.
	 */
	public void fuck(){
		if(!verify()){
			String str = "\u4f60\u60f3\u6b7b\u554a?!";
			throw new Error(str);
		}
	}

	/**
	 * Reads only the first copy; a change to any other copy is detected only through verify.
	 */
	public int getValue(){
		return value.elementAt(0).getValue();
	}

	public void setValue(int value){
		// Every copy is rewritten through its own offset, so the copies agree again after any
		// write.
		for(int i = 0; i < this.value.size(); i++){
			this.value.elementAt(i).setValue(value);
		}
	}

	public void setValue(HInt value){
		setValue(value.getValue());
	}

	private void init(int value){
		this.value = new  Stack<HInt>();
		// Each new HInt draws its own random offset, so the copies hold different stored ints for
		// the same value.
		for(int i = 0 ; i < size.getValue(); i++)
			this.value.addElement(new HInt(value));
	}

	public SInt(HInt value){
		this(value.getValue());
	}

	/**
	 * Only the value is copied; the new object uses the default of two copies, whatever the
	 * source's size.
	 */
	public SInt(SInt value){
		this(value.getValue());
	}

	public SInt(HInt value, int size){
		this(value.getValue(), size);
	}

	public SInt(){
		this(0);
	}

	public void changeValue(int cValue){
		// Decodes the first copy, adds the change and writes the sum back to every copy.
		setValue(getValue() + cValue);
	}
	public void changeValue(SInt cValue){
		changeValue(cValue.getValue());
	}
	public boolean equal(int value){
		return value == getValue();
	}
	public boolean equal(SInt value){
		return equal(value.getValue());
	}
	public boolean equal(HInt value){
		return equal(value.getValue());
	}

	public boolean equal0(){
		return equal(0);
	}

	public boolean higherThan(int value){
		return getValue() > value;
	}
	public boolean higherThan(SInt value){
		return higherThan(value.getValue());
	}
	public boolean higherThan(HInt value){
		return higherThan(value.getValue());
	}
	public boolean lessThan(int value){
		return getValue() < value;
	}
	public boolean lessThan(SInt value){
		return lessThan(value.getValue());
	}
	public boolean lessThan(HInt value){
		return lessThan(value.getValue());
	}
	public boolean higherOrEqualThan(int value){
		return getValue() >= value;
	}
	public boolean higherOrEqualThan(SInt value){
		return higherOrEqualThan(value.getValue());
	}
	public boolean higherOrEqualThan(HInt value){
		return higherOrEqualThan(value.getValue());
	}
	public boolean lessOrEqualThan(int value){
		return getValue() <= value;
	}
	public boolean lessOrEqualThan(SInt value){
		return lessOrEqualThan(value.getValue());
	}
	public boolean lessOrEqualThan(HInt value){
		return lessOrEqualThan(value.getValue());
	}
	public boolean higherThan0(){
		return higherThan(0);
	}
	public boolean lessThan0(){
		return lessThan(0);
	}
	public boolean higherOrEqualThan0(){
		return higherOrEqualThan(0);
	}
	public boolean lessOrEqualThan0(){
		return lessOrEqualThan(0);
	}
	public static SInt newSInt(int value){
		return new SInt(value);
	}
	public static SInt[] newSIntArray(int[] value){
		SInt[] sInt = new SInt[value.length];
		for(int i = 0; i < sInt.length; i++){
			sInt[i] = new SInt(value[i]);
		}
		return sInt;
	}
	public static SInt[] newSInt(int ... value){
		SInt[] sInt = new SInt[value.length];
		for(int i = 0; i < sInt.length; i++){
			sInt[i] = new SInt(value[i]);
		}
		return sInt;
	}
	public static SInt[][] newSIntArray(int[][] value){
		SInt[][] sInt = new SInt[value.length][];
		for(int i = 0; i < sInt.length; i++){
			sInt[i] = newSIntArray(value[i]);
		}
		return sInt;
	}
	public static SInt[][] newSInt(int[] ... value){
		SInt[][] sInt = new SInt[value.length][];
		for(int i = 0; i < sInt.length; i++){
			sInt[i] = newSInt(value[i]);
		}
		return sInt;
	}
	/**
	 * Row references are reused, so the SInt objects are shared with the caller's arrays.
	 */
	public static SInt[][] newSInt(SInt[] ... value){
		SInt[][] sInt = new SInt[value.length][];
		for(int i = 0; i < sInt.length; i++){
			sInt[i] = value[i];
		}
		return sInt;
	}
	public static SInt[][][] newSInt(int[][][] value){
		SInt[][][] sInt = new SInt[value.length][][];
		for(int i = 0; i < sInt.length; i++){
			sInt[i] = newSIntArray(value[i]);
		}
		return sInt;
	}
	public static int[] parseIntArray(SInt[] sInt){
		int[] ret = new int[sInt.length];
		for(int i = 0; i < ret.length; i++)
			ret[i] = sInt[i].getValue();
		return ret;
	}
	public static int[][] parseIntArray(SInt[][] sInt){
		int[][] ret = new int[sInt.length][];
		for(int i = 0; i < ret.length; i++)
			ret[i] = parseIntArray(sInt[i]);
		return ret;
	}
	public static int[][][] parseIntArray(SInt[][][] sInt){
		int[][][] ret = new int[sInt.length][][];
		for(int i = 0; i < ret.length; i++)
			ret[i] = parseIntArray(sInt[i]);
		return ret;
	}
	public String toString(){
		return Integer.toString(getValue());
	}
	public void destroy() {
		
	}
}
