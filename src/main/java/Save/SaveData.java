/*
 * Queues single-value edits to saved game state and writes them out one at a time through a small
 * state machine driven by logic(). Each saveX call refreshes the matching NeedSave array and
 * queues a Things with a category id, a flat index, a value and an add-or-replace type. start()
 * arms the machine. Each logic() tick then edits the array entry, stores the whole category in
 * SharedPreferences, waits for the completion flag, and copies the array back into the game
 * globals before moving to the next queued item. The queue is emptied when a run ends.
 */
package Save;

import DalroVel.Tools;

import android.content.Context;
import android.content.SharedPreferences;

import iptv.debug.D;

import java.util.Vector;

import main.MainCanvas;
import main.MainMIDlet;

import mm.qmxy.net.GameData;

/**
 * 该储存为事件储存，即需要执行储存时，无需改变游戏状态或者更新细节变量，而直接修改需要保存的全局变量，统一一并储存
 * 
 * @see Save.Things
 */
public class SaveData
{
	public boolean stop;
	public boolean needShow;
	public boolean isSaving;

	public final int SEND = 0;
	public final int SAVING = 1;
	public final int END = 2;
	public final int SUCCESS = 3;
	public final int FAILED = 4;

	/**
	 * Position in things of the item being processed; reset to 0 when a run ends.
	 */
	public int saveLoop;
	/**
	 * One of SEND, SAVING, END, SUCCESS or FAILED; it starts at 0, which is SEND.
	 */
	public int sendState;

	/**
	 * 1->success 2->failed
	 */
	public int sendType;

	public MainCanvas mc;
	public NeedSave needSave;
	public GameData gameData;

	public Vector<Things> things;

	public SaveData(MainCanvas mc)
	{
		this.mc = mc;
		needSave = new NeedSave();
		things = new Vector<Things>();
	}

	public void savePlayerData(int whitch, int saveIndex, int value, int type)
	{
		// The make call takes a fresh snapshot so the edit applies to current values. The index is
		// flattened: sheep 2, column 5 gives 29, which saving() splits back into 29/12=2 and
		// 29%12=5.
		needSave.makePlayerData();
		int tempIndex = whitch * NeedSave.playerLength + saveIndex;
		Things thing = new Things(NeedSave.SAVEDATA1, tempIndex, value, type);
		things.addElement(thing);
	}

	public void saveEquipData(int whitch, int saveIndex, int value, int type)
	{
		needSave.makeEquipData();
		int tempIndex = whitch * NeedSave.equipLength + saveIndex;
		Things thing = new Things(NeedSave.SAVEDATA2, tempIndex, value, type);
		things.addElement(thing);
	}

	public void saveFashionData(int whitch, int saveIndex, int value, int type)
	{
		needSave.makeFashionData();
		int tempIndex = whitch * NeedSave.fashionLength + saveIndex;
		Things thing = new Things(NeedSave.SAVEDATA3, tempIndex, value, type);
		things.addElement(thing);
	}

	public void saveMapData(int saveIndex, int value, int type)
	{
		needSave.makeMapData();
		Things thing = new Things(NeedSave.SAVEDATA4, saveIndex, value, type);
		things.addElement(thing);
	}

	public void saveShopData(int saveIndex, int value, int type)
	{
		needSave.makeShopData();
		Things thing = new Things(NeedSave.SAVEDATA5, saveIndex, value, type);
		things.addElement(thing);
	}

	public void saveTalent(int saveIndex, int value, int type)
	{
		needSave.makeTalentData();
		Things thing = new Things(NeedSave.SAVEDATA6, saveIndex, value, type);
		things.addElement(thing);
	}

	public void savePet(int saveIndex, int value, int type)
	{
		needSave.makePatData();
		Things thing = new Things(NeedSave.SAVEDATA7, saveIndex, value, type);
		things.addElement(thing);
	}

	public void start()
	{
		// An empty queue leaves the machine idle; otherwise processing resumes at saveLoop.
		if (!things.isEmpty())
		{
			stop = false;
			isSaving = true;
			needShow = true;
			changeState(SEND);
		}
	}

	public void stop()
	{
		isSaving = false;
	}

	public void logic()
	{
		if (isSaving)
		{
			switch (sendState)
			{
			case SEND:
				if (!things.isEmpty())
				{
					Things thing = things.elementAt(saveLoop);
					saving(thing.saveId, thing.saveIndex, thing.saveValue, thing.type);
					changeState(SAVING);
				}
				break;
			case SAVING:
				// saving() returns 1, and clears getData, once both getData and GameData.save_over
				// are set; otherwise it returns 0 and the state stays SAVING for the next tick.
				if (saving() == 1)
				{
					changeState(END);
				} else if (saving() == 2)
				{
					changeState(FAILED);
				}
				break;
			default:
				break;
			}
		}
	}

	public void changeState(int state)
	{
		// The new state is stored before acting on it. END copies the finished category into the
		// game with change(), then either moves to SEND for the next item, handled on the next
		// tick, or recurses into SUCCESS.
		switch (sendState)
		{
		default:
			sendState = state;
			switch (sendState)
			{
			case END:
				Things thing = things.elementAt(saveLoop);
				change(thing.saveId);
				if (saveLoop < things.size() - 1)
				{
					saveLoop++;
					changeState(SEND);
				}else {
					changeState(SUCCESS);
				}
				break;
			case SUCCESS:
				// Both end states empty the whole queue and reset saveLoop; sendType records 1 for
				// success or 2 for failure, and stop() clears isSaving so logic() idles.
				saveLoop = 0;
				stop = true;
				things.removeAllElements();
				sendType = 1;
				stop();
				break;
			case FAILED:
				saveLoop = 0;
				stop = true;
				things.removeAllElements();
				sendType = 2;
				stop();
				break;
			default:
				break;
			}
			break;
		}
	}

	/**
	 * 结束储存方式
	 */
	public void savingEnd()
	{
	}

	public void saving(int id, int saveIndex, int value, int type)
	{
		// Decodes the flat index for each category and edits the shared NeedSave array in place,
		// then stores the whole array.
		switch (id)
		{
		case NeedSave.SAVEDATA1:
			int tempindex = saveIndex%NeedSave.playerLength;
			int sheepId = saveIndex/NeedSave.playerLength;
			sendValueState(NeedSave.TOWER_ID_01,sheepId,tempindex, NeedSave.PlayerData, value, type);
			break;
		case NeedSave.SAVEDATA2:
			int equipIndex = saveIndex%NeedSave.equipLength;
			int equipId = saveIndex/NeedSave.equipLength;
			sendValueState(NeedSave.TOWER_ID_02,equipId,equipIndex, NeedSave.EquipData, value, type);
			break;
		case NeedSave.SAVEDATA3:
			// Only saveIndex/fashionLength is used as the FashionData index.
			int fashionId = saveIndex / NeedSave.fashionLength;
			sendValueState(NeedSave.TOWER_ID_03, fashionId, NeedSave.FashionData, value, type);
			break;
		case NeedSave.SAVEDATA4:
			sendValueState(NeedSave.TOWER_ID_04, saveIndex, NeedSave.map, value, type);
			break;
		case NeedSave.SAVEDATA5:
			sendValueState(NeedSave.TOWER_ID_05, saveIndex, NeedSave.ShopData, value, type);
			break;
		case NeedSave.SAVEDATA6:
			sendValueState(NeedSave.TOWER_ID_06, saveIndex, NeedSave.TalentData, value, type);
			break;
		case NeedSave.SAVEDATA7:
			sendValueState(NeedSave.TOWER_ID_07, saveIndex, NeedSave.PetData, value, type);
			break;
		default:
			break;
		}
	}

	public void change(int id)
	{
		switch (id)
		{
		case NeedSave.SAVEDATA1:
			needSave.updatePlayerData();
			break;
		case NeedSave.SAVEDATA2:
			needSave.updateEquipData();
			break;
		case NeedSave.SAVEDATA3:
			needSave.updateFashionData();
			break;
		case NeedSave.SAVEDATA4:
			needSave.updateMapData();
			break;
		case NeedSave.SAVEDATA5:
			needSave.updateShopData();
			break;
		case NeedSave.SAVEDATA6:
			needSave.updateTalentData();
			break;
		case NeedSave.SAVEDATA7:
			needSave.updatePetData();
			break;
		default:
			break;
		}
	}
	public boolean getData = false;
	public void sendValueState(String ID,int one,int two,int[][]saveData,int value,int type)
	{
		// getData and GameData.save_over are both set once the save call returns, so the next
		// saving() poll reports completion.
		getData = true;
		String save = Tools.addString(",", setValueState(one, two, saveData, value, type));
		save(ID, save);
		GameData.save_over = true;
	}

	public void sendValueState(String ID,int state,int[] saveData, int value, int type)
	{
		getData = true;
		String save = Tools.addString(",", setValueState(state,saveData,value,type));
		save(ID, save);
		GameData.save_over = true;
	}

	public void readSave()
	{
	}
	/**
	 * Row-major flatten using the width of row 0: entry i comes from [i/width][i%width].
	 */
	public String[] getSaveArrayTwo(int[][]saveData)
	{
		String data[] = new String[saveData.length*saveData[0].length];
		for(int i = 0;i<data.length;i++)
		{
			data[i] = Tools.getString(saveData[i/saveData[0].length][i%saveData[0].length]);
		}
		return data;
	}
	public String[] setValueState(int one,int two,int[][] changeValue,int value,int type)
	{
		String[] data = null;
		// Type 0 adds value to the cell and any other type overwrites it; for example, a cell
		// holding 3 with value 2 becomes 5 with type 0 and 2 with type 1.
		if(type==0)
		{
			changeValue[one][two]+=value;
			data = getSaveArrayTwo(changeValue);
		}
		else
		{
			changeValue[one][two] = value;
			data = getSaveArrayTwo(changeValue);
		}
		return data;
	}
	public String[] setValueState(int state,int[] changeValue,int value,int type)
	{
		String[] data = null;
		if(type==0)
		{
			changeValue[state]+=value;
			data = getSaveData(changeValue);
		}
		else
		{
			changeValue[state] = value;
			data = getSaveData(changeValue);
		}
		return data;
	}
	public String[] getSaveData(int[] savaData)
	{
		String data[] = new String[savaData.length];
		for(int i = 0;i<data.length;i++)
		{
			data[i] = Tools.getString(savaData[i]);
		}
		return data;
	}
	public int saving()
	{
		int i  = 0;
		if(getData&&GameData.save_over)
		{
			getData = false;
			i = 1;
		}
		return i;
	}
	public static void save(String strFileName, String strProfile)
	{
		D.pl("保存");
		// Writes into the private preferences file "ymmlxjrms" under the category key; commit()
		// writes synchronously before returning.
		SharedPreferences.Editor editor = MainMIDlet.getInstance().getSharedPreferences("ymmlxjrms", Context.MODE_PRIVATE).edit();
		editor.putString(strFileName, strProfile);
		editor.commit();
	}
}
