/*
 * Lazily created registry of TouchInterface receivers, with the main list exposed by reference
 * through getAllTouchInterface. While locked, new registrations wait in a separate list that
 * unLock appends to the main list. tempClearAllTouchInterface parks the whole main list and
 * clearTempTouchInterface puts it back. A teach list, created on first use, is unaffected by lock
 * and by the temporary clear.
 */
package Body;

import Interface.TouchInterface;

import java.util.ArrayList;

/**
 * 触控事件接口的注册与分发管理
 */
public class TouchDispatcher {
	private static TouchDispatcher touchDispatcher = null;
	private ArrayList<TouchInterface> touchClips;
	private boolean isLocked = false;
	private ArrayList<TouchInterface> touchClipsLocked;
	private ArrayList<TouchInterface> touchClipsTemp;
	private ArrayList<TouchInterface> touchTeachClips;

	private TouchDispatcher() {
		touchClips = new ArrayList<TouchInterface>();

		touchClipsLocked = new ArrayList<TouchInterface>();

		touchClipsTemp = new ArrayList<TouchInterface>();
	}

	public static TouchDispatcher getInstance() {
		if (touchDispatcher == null) {
			touchDispatcher = new TouchDispatcher();
		}
		return touchDispatcher;
	}

	/**
	 * 将接口加入接收触控事件的列表中
	 * 
	 * @param touchInterface
	 */
	public void registerWithTouchInterface(TouchInterface touchInterface) {
		// Null and anything already in the main list are ignored; the waiting list checks only
		// itself for duplicates.
		if (touchInterface != null && !touchClips.contains(touchInterface)) {
			if (isLocked) {// 如果触摸已经被锁定了,则加到被锁定列表中
				if (!touchClipsLocked.contains(touchInterface)) {
					touchClipsLocked.add(touchInterface);
				}
			} else {// 否则加到触摸列表中
				touchClips.add(touchInterface);
			}
		}
	}

	/**
	 * 将接口从接收触控事件的列表中移除
	 * 
	 * @param touchInterface
	 */
	public void removeWithTouchInterface(TouchInterface touchInterface) {
		if (touchInterface != null && touchClips.contains(touchInterface)) {
			touchClips.remove(touchInterface);
		}
		// Also dropped from the waiting list so a later unLock does not add it; the temporary list
		// is untouched, so clearTempTouchInterface can bring it back.
		touchClipsLocked.remove(touchInterface);
	}

	/**
	 * 获得所有已经注册了的touchInterface接口列表
	 * 
	 * @return 所有已经注册了的touchInterface接口列表
	 */
	public ArrayList<TouchInterface> getAllTouchInterface() {
		return touchClips;
	}

	/**
	 * 清除所有注册了的接口
	 */
	public void clearAllTouchInterface() {
		// Clears only the main list; the waiting, temporary and teach lists keep their entries.
		touchClips.clear();
	}

	/**
	 * 暂时清除所有注册了的接口,有运用场景需要使用该方法来暂时清除所有接口后,使用clearTempTouchInterface方法
	 * 将所有先前已经清除了的接口还原 该方法将已经注册了的接口保持在缓存起来的列表中,便于暂时禁用所有原注册了的接口事件
	 */
	public void tempClearAllTouchInterface() {
		// Appends to whatever is already parked; interfaces registered while parked stay in the
		// main list alongside the restored ones.
		touchClipsTemp.addAll(touchClips);
		touchClips.clear();
	}

	/**
	 * 清除暂时存放的接口
	 */
	public void clearTempTouchInterface() {
		// Appends without a duplicate check.
		touchClips.addAll(touchClipsTemp);
		touchClipsTemp.clear();
	}

	/**
	 * 锁定触摸
	 */
	public void lock() {
		// Affects only registration: interfaces already in the main list stay there, and removal
		// still works.
		isLocked = true;
	}

	/**
	 * 解锁触摸
	 */
	public void unLock() {
		isLocked = false;
		if (touchClipsLocked.size() == 0) {
			return;
		}
		// Waiting interfaces are appended in the order they were registered.
		for (TouchInterface touch : touchClipsLocked) {
			touchClips.add(touch);
		}
		touchClipsLocked.clear();
	}

	/**
	 * 将接口加入接收触控事件的列表中(该接口仅用于教学,不受lock影响)
	 * 
	 * @param touchInterface
	 */
	public void teachRegisterWithTouchInterface(TouchInterface touchInterface) {
		// Each of the three teach methods creates the list if it does not exist yet.
		if (touchTeachClips == null) {
			touchTeachClips = new ArrayList<TouchInterface>();
		}
		if (touchInterface != null && !touchTeachClips.contains(touchInterface)) {
			touchTeachClips.add(touchInterface);
		}
	}

	/**
	 * 将接口从接收触控事件的列表中移除(教学用)
	 * 
	 * @param touchInterface
	 */
	public void teachRemoveWithTouchInterface(TouchInterface touchInterface) {
		if (touchTeachClips == null) {
			touchTeachClips = new ArrayList<TouchInterface>();
		}
		if (touchInterface != null && touchTeachClips.contains(touchInterface)) {
			touchTeachClips.remove(touchInterface);
		}
	}

	/**
	 * 获得所有已经注册了的touchInterface接口列表(教学用)
	 * 
	 * @return 所有已经注册了的touchInterface接口列表
	 */
	public ArrayList<TouchInterface> getAllTeachTouchInterface() {
		if (touchTeachClips == null) {
			touchTeachClips = new ArrayList<TouchInterface>();
		}
		return touchTeachClips;
	}

}
