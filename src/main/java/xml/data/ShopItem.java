/*
 * Plain record of thirteen shop item fields with a debug dump and a delimited string form. getRms
 * and readRms share one field order, and no other rule ties the fields together. RMBPrice and
 * price are separate fields, and both are stored.
 */
package xml.data;

import iptv.debug.D;

public class ShopItem {
	
	private int iD;
	
	private String name;
	
	private String resource;
	
	private int RMBPrice;
	
	private String explain;
	
	private int type;
	
	private int amount;
	
	public ShopItem(){
		
	}
	
	public void setID(int _id){
		iD = _id;
	}
	
	public int getID(){
		return iD;
	}
	
	public void setName(String _name){
		name = _name;
	}
	
	public String getName(){
		return name;
	}
	
	public void setResource(String _resource){
		resource = _resource;
	}
	
	public String getResource(){
		return resource;
	}
	
	public void setRMBPrice(int _rmb){
		RMBPrice = _rmb;
	}
	
	public int getRMBPrice(){
		return RMBPrice;
	}
	
	public void setExplain(String _explain){
		explain = _explain;
	}
	
	public String getExplain(){
		return explain;
	}
	
	public void setType(int _type){
		type = _type;
	}
	
	public int getType(){
		return type;
	}
	
	public void setAmount(int _amount){
		amount = _amount;
	}
	
	public int getAmount(){
		return amount;
	}
	
	/**
	 * 道具编号
	 */
	private String propCode;
	
	public void setPropCode(String _propCode){
		propCode = _propCode;
	}
	
	public String getPropCode(){
		return propCode;
	}
	
	private int total;
	
	public void setTotal(int _total){
		total = _total;
	}
	
	public int getTotal(){
		return total;
	}
	
	private String itemName;
	
	public void setItemName(String _name){
		itemName = _name;
	}
	
	public String getItemName(){
		return itemName;
	}

	private String condition;
	
	public void setCondition(String _condition){
		condition = _condition;
	}
	
	public String getCondition(){
		return condition;
	}
	
	private String uMengEvent;
	
	public void setUMengEvent(String _event){
		uMengEvent = _event;
	}
	
	public String getUMengEvent(){
		return uMengEvent;
	}
	
	private int price;
	
	public void setPrice(int _price){
		price = _price;
	}
	
	public int getPrice(){
		return price;
	}
	
	/**
	 * Prints every field on its own line, in the same order getRms writes them.
	 */
	public void puts(){
		D.pl("iD = " + getID());
		D.pl("name = " + getName());
		D.pl("resource = " + getResource());
		D.pl("rMBPrice = " + getRMBPrice());
		D.pl("explain = " + getExplain());
		D.pl("type = " + getType());
		D.pl("amount = " + getAmount());
		D.pl("propCode = " + getPropCode());
		D.pl("total = " + getTotal());
		D.pl("itemName = " + getItemName());
		D.pl("condition = " + getCondition());
		D.pl("uMengEvent = " + getUMengEvent());
		D.pl("price = " + getPrice());
	}
	
	/**
	 * Order here must match the indexes readRms reads: id, name, resource, RMBPrice, explain,
	 * type, amount, propCode, total, itemName, condition, uMengEvent, price. A null string field
	 * is written as "null".
	 */
	public String getRms(String regex){
		return getID() + regex + getName() + regex + getResource() + regex + getRMBPrice()
				   + regex + getExplain() + regex + getType() + regex + getAmount()
				   + regex + getPropCode() + regex + getTotal()
				   + regex + getItemName() + regex + getCondition() 
				   + regex + getUMengEvent() + regex + getPrice();
	}
	
	/**
	 * Pieces 0, 3, 5, 6, 8 and 12 are parsed as integers, and the rest are kept as text. An empty
	 * text field in the middle still counts as a piece, because split drops only trailing empty
	 * strings. price, the last piece, is always a number when written by getRms. A separator
	 * inside any text field changes the count, so the method returns false. A bad number throws
	 * after the earlier fields are set.
	 */
	public boolean readRms(String str, String regex){
			
		boolean reaDone = false;
		
		String[] temp = str.split(regex);
		
		// Fields are set only when exactly thirteen pieces come out; any other count leaves the
		// object as it was.
		if(temp.length == 13){
			setID((int)Integer.parseInt(temp[0]));
			setName(temp[1]);
			setResource(temp[2]);
			setRMBPrice((int)Integer.parseInt(temp[3]));
			setExplain(temp[4]);
			setType((int)Integer.parseInt(temp[5]));
			setAmount((int)Integer.parseInt(temp[6]));
			setPropCode(temp[7]);
			setTotal((int)Integer.parseInt(temp[8]));
			setItemName(temp[9]);
			setCondition(temp[10]);
			setUMengEvent(temp[11]);
			setPrice((int)Integer.parseInt(temp[12]));
			
			reaDone = true;
		}
		
		return reaDone;
	}
}
