/*
 * Reads one stat column of a fashion item's row in MainData.FashionData; for index 0 to 5, getById
 * calls the private getter for that column, so the result equals FashionData[id][index].
 */
package Body;

import Data.MainData;

public class Fashion {
	
	public static int getById(int id,int index)
	{
		int temp = 0;
		// An index outside 0 to 5 matches no case and returns 0 instead of throwing.
		switch(index){
		case 0:
			temp = getAtkById(id);
			break;
		case 1:
			temp = getDEFById(id);
			break;
		case 2:
			temp = getLuckById(id);
			break;
		case 3:
			temp = getHPById(id);
			break;	
		case 4:
			temp = getBuildById(id);
			break;
		case 5:
			temp = getCaijiById(id);
			break;
		}
		return temp;
	}
	
	private static int getAtkById(int id){
		return MainData.FashionData[id][0];
	}
	private static int getDEFById(int id){
		return MainData.FashionData[id][1];
	}
	private static int getLuckById(int id){
		return MainData.FashionData[id][2];
	}
	private static int getHPById(int id){
		return MainData.FashionData[id][3];
	}
	private static int getBuildById(int id){
		return MainData.FashionData[id][4];
	}
	private static int getCaijiById(int id){
		return MainData.FashionData[id][5];
	}

}
