/*
 * Callbacks for the end of a purchase: success, failure or cancel, each given a result text.
 */
package mm.qmxy.net;

public interface PayListener {
	public void onSuccess(String result);

	public void onFailed(String result);

	public void onCancel(String result);
}
