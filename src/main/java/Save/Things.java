package Save;

/**
 * One queued edit: which record, which slot, the value and the mode.
 */
public class Things
{
	public Things(int id,int index,int value,int type)
	{
		saveId = id;
		saveIndex = index;
		saveValue = value;
		this.type = type;
	}
	/** need to save which data*/
	public int saveId;
	/** save which index*/
	public int saveIndex;
	/**the need to saved value*/
	public int saveValue;
	/** how deal with need save data 0 add ,1 replace*/
	public int type;
}
