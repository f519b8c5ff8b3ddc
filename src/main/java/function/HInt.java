/*
 * Wraps an int so callers read and write it only through methods that add or remove a per-instance
 * offset. It also provides comparison helpers and static builders that convert between int arrays
 * of one to three dimensions and HInt arrays. Every read goes through getValue and every write
 * through setValue, so the offset is applied in one place each way. The compare and change helpers
 * decode first and then work on the plain int.
 */
package function;

import DalroVel.Tools;

// Holds an int shifted by a random offset so the raw value is not stored directly.
public class HInt {
	private int value;
	/**
	 * Chosen once per object by makeOffset, which only the constructors call, so setValue and
	 * getValue always use the same offset for the life of the object.
	 */
	private int offset;
	public int getValue(){
		// Int arithmetic wraps, so the subtraction recovers the value even when offset + value
		// overflowed; e.g. offset 1000 and value 5 store 1005 and read back 5.
		return value - offset;
	}
	public void setValue(int value){
		this.value = offset + value;
	}
	private void makeOffset(){
		this.offset = Tools.getRandom(432, 5432);
	}
	public void setValue(HInt value){
		setValue(value.getValue());
	}
	public HInt(int value){
		makeOffset();
		setValue(value);
	}

	/**
	 * The copy draws its own fresh offset; only the decoded value is carried over, not the
	 * source's stored field.
	 */
	public HInt(HInt value){
		makeOffset();
		setValue(value.getValue());
	}

	public HInt(){
		makeOffset();
		setValue(0);
	}

	public void changeValue(int cValue){
		setValue(getValue() + cValue);
	}
	
	public void changeValue(HInt cValue){
		changeValue(cValue.getValue());
	}

	public boolean equal(int value){
		return value == getValue();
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
	public boolean higherThan(HInt value){
		return higherThan(value.getValue());
	}
	public boolean lessThan(int value){
		return getValue() < value;
	}
	public boolean lessThan(HInt value){
		return lessThan(value.getValue());
	}

	public boolean higherOrEqualThan(int value){
		return getValue() >= value;
	}
	public boolean higherOrEqualThan(HInt value){
		return higherOrEqualThan(value.getValue());
	}
	public boolean lessOrEqualThan(int value){
		return getValue() <= value;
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

	public static HInt newHInt(int value){
		return new HInt(value);
	}
	public static HInt[] newHIntArray(int[] value){
		HInt[] hInt = new HInt[value.length];
		for(int i = 0; i < hInt.length; i++){
			hInt[i] = new HInt(value[i]);
		}
		return hInt;
	}
	public static HInt[] newHInt(int ... value){
		HInt[] hInt = new HInt[value.length];
		for(int i = 0; i < hInt.length; i++){
			hInt[i] = new HInt(value[i]);
		}
		return hInt;
	}
	public static HInt[][] newHIntArray(int[][] value){
		HInt[][] hInt = new HInt[value.length][];
		for(int i = 0; i < hInt.length; i++){
			hInt[i] = newHIntArray(value[i]);
		}
		return hInt;
	}
	public static HInt[][] newHInt(int[] ... value){
		HInt[][] hInt = new HInt[value.length][];
		for(int i = 0; i < hInt.length; i++){
			hInt[i] = newHInt(value[i]);
		}
		return hInt;
	}
	/**
	 * Only the row references are placed in the new outer array; the HInt objects themselves stay
	 * shared with the caller's arrays.
	 */
	public static HInt[][] newHInt(HInt[] ... value){
		HInt[][] hInt = new HInt[value.length][];
		for(int i = 0; i < hInt.length; i++){
			hInt[i] = value[i];
		}
		return hInt;
	}
	public static HInt[][][] newHInt(int[][][] value){
		HInt[][][] hInt = new HInt[value.length][][];
		for(int i = 0; i < hInt.length; i++){
			hInt[i] = newHIntArray(value[i]);
		}
		return hInt;
	}

	public static int[] parseIntArray(HInt[] hInt){
		int[] ret = new int[hInt.length];
		for(int i = 0; i < ret.length; i++)
			ret[i] = hInt[i].getValue();
		return ret;
	}
	public static int[][] parseIntArray(HInt[][] hInt){
		int[][] ret = new int[hInt.length][];
		for(int i = 0; i < ret.length; i++)
			ret[i] = parseIntArray(hInt[i]);
		return ret;
	}
	public static int[][][] parseIntArray(HInt[][][] hInt){
		int[][][] ret = new int[hInt.length][][];
		for(int i = 0; i < ret.length; i++)
			ret[i] = parseIntArray(hInt[i]);
		return ret;
	}

	public String toString(){
		return Integer.toString(getValue());
	}

}
