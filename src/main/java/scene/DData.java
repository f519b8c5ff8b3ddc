/*
 * Holds a map cell x/y index with a byte type tag.
 */
package scene;

public class DData {
	public int mapIdx, mapIdy;
	public byte type;
	public DData(int mapIdx, int mapIdy, byte type){
		this.mapIdx = mapIdx;
		this.mapIdy = mapIdy;
		this.type = type;
	}
}
