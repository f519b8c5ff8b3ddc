/*
 * Copies game state spread over MainData and Sheep_Data into flat static int arrays, one per save
 * category, and turns those arrays into string arrays or comma-joined strings through Tools. Each
 * category has a make method that copies live values into its array and an update method that
 * copies them back. The getters call make first, so their output is current. The arrays are
 * static, so every NeedSave instance and SaveData share them. SaveData edits one entry in place
 * after a make call and later calls the matching update to push the array back into the game.
 */
package Save;

import Data.MainData;
import Data.Sheep_Data;

import DalroVel.Tools;

import function.HInt;

import mm.qmxy.net.GameData;

public class NeedSave
{
	/**
	 * Category ids stored in Things.saveId; SaveData maps each one to an array here and to the
	 * TOWER_ID key at the same position.
	 */
	public static final int SAVEDATA1 = 0;
	public static final int SAVEDATA2 = 1;
	public static final int SAVEDATA3 = 2;
	public static final int SAVEDATA4 = 3;
	public static final int SAVEDATA5 = 4;
	public static final int SAVEDATA6 = 5;
	public static final int SAVEDATA7 = 6;

	public static final String TOWER_ID_01 = "tower_id_01";
	public static final String TOWER_ID_02 = "tower_id_02";
	public static final String TOWER_ID_03 = "tower_id_03";
	public static final String TOWER_ID_04 = "tower_id_04";
	public static final String TOWER_ID_05 = "tower_id_05";
	public static final String TOWER_ID_06 = "tower_id_06";
	public static final String TOWER_ID_07 = "tower_id_07";
	public static final String TOWER_ID_08 = "tower_id_08";

	/**
	 * Keys under which SaveData.save stores each category in the preferences file; entry k serves
	 * category id k.
	 */
	public static final String[] TOWER_ID =
	{ TOWER_ID_01, TOWER_ID_02, TOWER_ID_03, TOWER_ID_04, TOWER_ID_05, TOWER_ID_06, TOWER_ID_07, TOWER_ID_08 };

	/**
	 * 羊数据
	 */
	public static final int playerLength = 12;
	public static final int equipLength = 5;
	public static final int fashionLength = 6;
	/**
	 * Five sheep rows of playerLength columns: 0 bought flag, 1 worn item, 2 strengthen, 3
	 * physical, 4 stone slot count, 5-10 the six used-stone slots, 11 lock value. SaveData
	 * addresses a cell as row*playerLength+column.
	 */
	public static int[][] PlayerData = new int[5][playerLength];
	public static int[] SheepBuyDara = new int[5];
	/**
	 * makeEquipData replaces both rows with the arrays returned by HInt.parseIntArray, so
	 * equipLength only sizes the initial rows and SaveData's index arithmetic.
	 */
	public static int[][] EquipData = new int[2][equipLength];
	public static int[] FashionData = new int[fashionLength];
	/**
	 * Index 0 holds the level and index 1 the level pass, then one entry per MainData.Strat
	 * element from index 2, so Strat can hold at most 22 values.
	 */
	public static int[] map = new int[24];// level+pass+场景状态
	/**
	 * Layout: 0-6 single item counts, 7-12 baoshi_num[0][0..5], 13-18 baoshi_num[1][0..5], 19-21
	 * three more items, 22 yuanbao.
	 */
	public static int[] ShopData = new int[23];
	/**
	 * 0-3 the four talent values, then one entry per Success_ok element from index 4, and 14-16
	 * the three bear_num counts; Success_ok must have at most 10 entries to avoid overlap, and
	 * indexes 17-23 are left as they are.
	 */
	public static int[] TalentData = new int[24];
	/**
	 * 0 Pet_Level, 1 Pet_State, 2 Pet_level, 3 Food_Full, 4 Experience; updatePetData reverses
	 * this index for index.
	 */
	public static int[] PetData = new int[5];


	public void buyBooleanToInt()
	{
		// Slot 0 is fixed at 0, which booleanInt01 reads as true; buyIntToBoolean reads only slots
		// 1-4.
		SheepBuyDara[0] = 0;
		SheepBuyDara[1] = booleanInt01(MainData.Sheep_Buy_Mei);
		SheepBuyDara[2] = booleanInt01(MainData.Sheep_Buy_Pang);
		SheepBuyDara[3] = booleanInt01(MainData.Sheep_Buy_Li);
		SheepBuyDara[4] = booleanInt01(MainData.Sheep_Buy_Ku);

	}

	public void buyIntToBoolean()
	{
		MainData.Sheep_Buy_Mei = booleanInt01(SheepBuyDara[1]);
		MainData.Sheep_Buy_Pang = booleanInt01(SheepBuyDara[2]);
		MainData.Sheep_Buy_Li = booleanInt01(SheepBuyDara[3]);
		MainData.Sheep_Buy_Ku = booleanInt01(SheepBuyDara[4]);

	}

	/**
	 * Encoding is inverted: 1 reads as false and any other value reads as true, e.g. 0 -> true, 1
	 * -> false, 2 -> true.
	 */
	public boolean booleanInt01(int i)
	{
		return i != 1;
	}

	/**
	 * Inverse mapping: true stores 0, false stores 1.
	 */
	public int booleanInt01(boolean b)
	{
		return b ? 0 : 1;
	}

	public void makePlayerData()
	{
		// Column 0 comes from SheepBuyDara, so the purchase flags must be refreshed first; the
		// loop assumes wear, lock and the Sheep_Data arrays have at least five entries.
		buyBooleanToInt();
		for (int i = 0; i < PlayerData.length; i++)
		{
			PlayerData[i][0] = SheepBuyDara[i];// 是否购买
			PlayerData[i][1] = MainData.wear[i].getValue();
			PlayerData[i][2] = Sheep_Data.Strengthen[i];
			PlayerData[i][3] = Sheep_Data.Physical[i];
			PlayerData[i][4] = Sheep_Data.stonekong[i];
			PlayerData[i][5] = Sheep_Data.isused_stone[i][0];
			PlayerData[i][6] = Sheep_Data.isused_stone[i][1];
			PlayerData[i][7] = Sheep_Data.isused_stone[i][2];
			PlayerData[i][8] = Sheep_Data.isused_stone[i][3];
			PlayerData[i][9] = Sheep_Data.isused_stone[i][4];
			PlayerData[i][10] = Sheep_Data.isused_stone[i][5];
			PlayerData[i][11] = MainData.lock[i].getValue();
		}
	}

	public String[] getPlayerdataArray()
	{
		makePlayerData();
		return Tools.getStringArrayData(PlayerData);
	}

	/**
	 * 获取玩家数据
	 * 
	 * @return 玩家数据
	 */
	public String getPlayerDataString()
	{
		return Tools.addString(",", getPlayerdataArray());
	}

	/**
	 * 更新玩家数据
	 */
	public void updatePlayerData()
	{
		// Column 0 goes into SheepBuyDara inside this loop, so buyIntToBoolean must run after it
		// to turn the flags for sheep 1-4 back into MainData booleans.
		for (int i = 0; i < PlayerData.length; i++)
		{
			SheepBuyDara[i] = PlayerData[i][0];// 是否购买
			MainData.wear[i].setValue(PlayerData[i][1]);// 穿戴
			Sheep_Data.Strengthen[i] = PlayerData[i][2];
			Sheep_Data.Physical[i] = PlayerData[i][3];
			Sheep_Data.stonekong[i] = PlayerData[i][4];
			Sheep_Data.isused_stone[i][0] = PlayerData[i][5];
			Sheep_Data.isused_stone[i][1] = PlayerData[i][6];
			Sheep_Data.isused_stone[i][2] = PlayerData[i][7];
			Sheep_Data.isused_stone[i][3] = PlayerData[i][8];
			Sheep_Data.isused_stone[i][4] = PlayerData[i][9];
			Sheep_Data.isused_stone[i][5] = PlayerData[i][10];
			MainData.lock[i].setValue(PlayerData[i][11]);
		}
		buyIntToBoolean();
	}

	public void makeEquipData()
	{
		// The rows are reassigned rather than filled in place, so any reference held to an old row
		// stops tracking the data.
		EquipData[0] = HInt.parseIntArray(MainData.Equipment_one);
		EquipData[1] = HInt.parseIntArray(MainData.Equipment_two);
	}

	public void updateEquipData()
	{
		MainData.Equipment_one = HInt.newHInt(EquipData[0]);
		MainData.Equipment_two = HInt.newHInt(EquipData[1]);
	}

	public String[] getEquipDataArray()
	{
		makeEquipData();
		return Tools.getStringArrayData(EquipData);
	}

	public String getEquipDataString()
	{
		return Tools.addString(",", getEquipDataArray());
	}

	public void makeFashionData()
	{
		// Fills FashionData.length entries, while updateFashionData walks MainData.Fashion.length,
		// so Fashion needs at least six entries here.
		for (int i = 0; i < FashionData.length; i++)
		{
			FashionData[i] = MainData.Fashion[i].getValue();
		}
	}

	public void updateFashionData()
	{
		for (int i = 0; i < MainData.Fashion.length; i++)
		{
			MainData.Fashion[i].setValue(FashionData[i]);
		}
	}

	public String[] getFashionDataArray()
	{
		makeFashionData();
		return Tools.getStringArray(FashionData);
	}

	public String getFashionDataString()
	{
		return Tools.addString(",", getFashionDataArray());
	}

	public void makeMapData()
	{
		map[0] = MainData.Level.getValue();
		map[1] = MainData.LevelPass.getValue();
		for (int i = 0; i < MainData.Strat.length; i++)
		{
			map[i + 2] = MainData.Strat[i].getValue();
		}
	}

	public void updateMapData()
	{
		MainData.Level.setValue(map[0]);
		MainData.LevelPass.setValue(map[1]);
		for (int i = 0; i < MainData.Strat.length; i++)
		{
			MainData.Strat[i].setValue(map[i + 2]);
		}
	}

	public String[] getMapDataArray()
	{
		makeMapData();
		return Tools.getStringArray(map);
	}

	public String getMapDataString()
	{
		makeMapData();
		return Tools.addString(",", Tools.getStringArray(map));
	}

	public void makeShopData()
	{
		ShopData[0] = MainData.nengliangshuijing.getValue();
		ShopData[1] = MainData.yangzushenshi.getValue();
		ShopData[2] = MainData.yangzujiangzhang.getValue();
		ShopData[3] = MainData.qianghuabaozhu.getValue();
		ShopData[4] = MainData.huifuyaoji.getValue();
		ShopData[5] = MainData.chongzhiyaoshui.getValue();
		ShopData[6] = MainData.lock_key.getValue();
		int i = 0;
		// Two fixed blocks of six gems at i+7 and i+13; for example, baoshi_num[1][2] lands at
		// index 15.
		for (i = 0; i < 6; i++)
		{
			ShopData[i + 7] = MainData.baoshi_num[0][i].getValue();
		}
		for (i = 0; i < 6; i++)
		{
			ShopData[i + 13] = MainData.baoshi_num[1][i].getValue();
		}

		ShopData[19] = MainData.ChongWuKouLiang.getValue();
		ShopData[20] = MainData.WuCaiYuMao.getValue();
		ShopData[21] = MainData.MengHuanBaoShi.getValue();

		GameData.getInstance();
		ShopData[22] = MainData.yuanbao.getValue();
	}

	public void updateShopData()
	{
		MainData.nengliangshuijing.setValue(ShopData[0]);
		MainData.yangzushenshi.setValue(ShopData[1]);
		MainData.yangzujiangzhang.setValue(ShopData[2]);
		MainData.qianghuabaozhu.setValue(ShopData[3]);
		MainData.huifuyaoji.setValue(ShopData[4]);
		MainData.chongzhiyaoshui.setValue(ShopData[5]);
		MainData.lock_key.setValue(ShopData[6]);
		int i = 0;
		for (i = 0; i < 6; i++)
		{
			MainData.baoshi_num[0][i].setValue(ShopData[i + 7]);
		}
		for (i = 0; i < 6; i++)
		{
			MainData.baoshi_num[1][i].setValue(ShopData[i + 13]);
		}

		MainData.ChongWuKouLiang.setValue(ShopData[19]);
		MainData.WuCaiYuMao.setValue(ShopData[20]);
		MainData.MengHuanBaoShi.setValue(ShopData[21]);

		MainData.yuanbao.setValue(ShopData[22]);
	}

	public String getShopDataString()
	{
		makeShopData();
		return Tools.addString(",", Tools.getStringArray(ShopData));
	}

	public String[] getShopDataArray()
	{
		makeShopData();
		return Tools.getStringArray(ShopData);
	}

	public void makeTalentData()
	{
		TalentData[0] = Sheep_Data.Talent_Collection;
		TalentData[1] = Sheep_Data.Talent_Attack;
		TalentData[2] = Sheep_Data.Talent_Defense;
		TalentData[3] = Sheep_Data.Talent_Player;
		// Entries from index 4 onward follow Success_ok order, so index 4+i always matches
		// Success_ok[i] in both directions.
		for (int i = 0; i < MainData.Success_ok.length; i++)
		{
			TalentData[i + 4] = MainData.Success_ok[i].getValue();
		}
		TalentData[14] = MainData.bear_num[0].getValue();
		TalentData[15] = MainData.bear_num[1].getValue();
		TalentData[16] = MainData.bear_num[2].getValue();
	}

	public void updateTalentData()
	{
		Sheep_Data.Talent_Collection = TalentData[0];
		Sheep_Data.Talent_Attack = TalentData[1];
		Sheep_Data.Talent_Defense = TalentData[2];
		Sheep_Data.Talent_Player = TalentData[3];
		for (int i = 0; i < MainData.Success_ok.length; i++)
		{
			MainData.Success_ok[i].setValue(TalentData[i + 4]);
		}
		MainData.bear_num[0].setValue(TalentData[14]);
		MainData.bear_num[1].setValue(TalentData[15]);
		MainData.bear_num[2].setValue(TalentData[16]);
	}

	public String getTalentDataString()
	{
		makeTalentData();
		return Tools.addString(",", Tools.getStringArray(TalentData));
	}

	public String[] getTalentDataArray()
	{
		makeTalentData();
		return Tools.getStringArray(TalentData);
	}

	public void makePatData()
	{
		PetData[0] = MainData.Pet_Level.getValue();
		PetData[1] = MainData.Pet_State.getValue();
		PetData[2] = MainData.Pet_level.getValue();
		PetData[3] = Sheep_Data.Food_Full;
		PetData[4] = Sheep_Data.Experience;
	}

	public void updatePetData()
	{
		MainData.Pet_Level.setValue(PetData[0]);
		MainData.Pet_State.setValue(PetData[1]);
		MainData.Pet_level.setValue(PetData[2]);
		Sheep_Data.Food_Full = PetData[3];
		Sheep_Data.Experience = PetData[4];
	}

	public String getPetDataString()
	{
		makePatData();
		return Tools.addString(",", Tools.getStringArray(PetData));
	}

	public String[] getPetDataArray()
	{
		makePatData();
		return Tools.getStringArray(PetData);
	}


	public static int[] netWorkToLocality1(String[] data)
	{
		// The result is only returned; it is not copied into the static arrays here.
		return Tools.getIntArray(data);
	}

	public static int[][] netWorkToLocality2(String[] value, int length)
	{
		return Tools.getIntArrayData(value, length);
	}

	public static int[][] local1ToLocak2(int[] value, int maxRaw)
	{
		// The row count is value.length/maxRaw, so trailing values are dropped; for example, 7
		// values with maxRaw 3 give 2 rows and value[6] is ignored. maxRaw 0 throws
		// ArithmeticException.
		int data[][] = new int[value.length / maxRaw][maxRaw];
		for (int i = 0; i < data.length; i++)
		{
			for (int j = 0; j < data[0].length; j++)
			{
				data[i][j] = value[i * maxRaw + j];
			}
		}
		return data;
	}

	public static int[] local2ToLocal1(int[][] data)
	{
		// Flattens in row-major order using the width of row 0, which must exist; for a 2x3 array,
		// i=4 reads data[4/3][4%3] = data[1][1].
		int[] data1 = new int[data.length * data[0].length];
		for (int i = 0; i < data1.length; i++)
		{
			data1[i] = data[i / data[0].length][i % data[0].length];
		}
		return data1;
	}

}
