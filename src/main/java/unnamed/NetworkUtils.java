/*
 * Classifies the active network through ConnectivityManager. No active or unconnected network
 * gives TYPE_NONE, WiFi gives TYPE_WIFI, and any other type, Ethernet included, gives TYPE_MOBILE.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 当前网络类型：-1 无网络，3 WiFi，1 其他（移动网络等）。
 */
public abstract class NetworkUtils {
	public static final int TYPE_NONE = -1;
	public static final int TYPE_MOBILE = 1;
	public static final int TYPE_WIFI = 3;

	public static int getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing system service is treated the same as no network.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return TYPE_NONE;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
	}
}
