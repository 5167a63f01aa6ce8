/*
 * Reads the network type fresh through NetworkUtils on every call.
 */
package unnamed;

/** 请求发出时的网络状态，-1 表示无网络 */
public class RequestState {

	public int getState() {
		return NetworkUtils.getNetworkType(AppGlobals.getApplication());
	}
}
