/*
 * Holds one type record of five fields and turns it into, and back from, one delimited line in the
 * fixed order id, name, gray resource, light resource, index.
 */
package xml.data;

import iptv.debug.D;

public class SType {
	
	private int iD;
	
	private String name;
	
	private String resGray;
	
	private String resLight;
	
	private int index;
	
	public SType(){
		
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
	
	public void setResGray(String _resGray){
		resGray = _resGray;
	}
	
	public String getResGray(){
		return resGray;
	}
	
	public void setResLight(String _resLight){
		resLight = _resLight;
	}
	
	public String getResLight(){
		return resLight;
	}
	
	public void setIndex(int _index){
		index = _index;
	}
	
	public int getIndex(){
		return index;
	}
	
	public void puts(){
		D.pl("iD = " + getID());
		D.pl("name = " + getName());
		D.pl("resGray = " + getResGray());
		D.pl("resLight = " + getResLight());
		D.pl("index = " + getIndex());
	}
	
	/**
	 * A null name or resource is written as the text "null" and comes back from readRms as that
	 * text, not as null.
	 */
	public String getRms(String regex){
		return getID() + regex + getName() + regex + getResGray() + regex + getResLight()
				   + regex + getIndex();
	}
	
	/**
	 * split reads regex as a pattern, but getRms inserts it as plain text. For example "3#A#g#l#0"
	 * with "#" sets id 3 and index 0. A name holding "#" gives six pieces, so nothing is set and
	 * the method returns false. A non-numeric last piece throws NumberFormatException after the
	 * first four fields are already set.
	 */
	public boolean readRms(String str, String regex){
			
		boolean reaDone = false;
		
		String[] temp = str.split(regex);
		
		if(temp.length == 5){
			setID(Integer.parseInt(temp[0]));
			setName(temp[1]);
			setResGray(temp[2]);
			setResLight(temp[3]);
			setIndex(Integer.parseInt(temp[4]));
			
			reaDone = true;
		}
		
		return reaDone;
	}
}
