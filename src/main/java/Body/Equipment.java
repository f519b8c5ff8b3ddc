/*
 * Static lookups of one stat for a faction and item in EquipmentData.equipments, where the ATK,
 * DEF, Luck, HP, Build and CaiJi getters read columns 0 to 5 in that order; out-of-range indexes
 * throw ArrayIndexOutOfBoundsException.
 */
package Body;

import Data.EquipmentData;

public class Equipment {
	
	public static int getEquipmentATK(int Faction,int num){
		return EquipmentData.equipments[Faction][num][0];
	}
	
	public static int getEquipmentDEF(int Faction,int num){
		return EquipmentData.equipments[Faction][num][1];
	}
	
	public static int getEquipmentLuck(int Faction,int num){
		return EquipmentData.equipments[Faction][num][2];
	}
	
	public static int getEquipmentHP(int Faction,int num){
		return EquipmentData.equipments[Faction][num][3];
	}

	public static int getEquipmentBuild (int Faction,int num){
		return EquipmentData.equipments[Faction][num][4];
	}
	
	public static int getEquipmentCaiJi (int Faction,int num){
		return EquipmentData.equipments[Faction][num][5];
	}
}
