/*
 * Adds package name, version name, channel, SDK level, device model and language to a request
 * parameter map, and never replaces entries the caller already set.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Map;

/**
 * 请求里附带的设备与版本参数（已有的键不覆盖）。
 */
public abstract class DeviceParams {

	public static void addTo(Context context, Map map) {
		String version = null;
		// If the package lookup fails, the error is logged and version stays null, so that key is
		// simply left out.
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			ErrorLogger.log(e);
		}
		putIfAbsent(map, StringDecoder.decode("", ""), context.getPackageName());
		putIfAbsent(map, StringDecoder.decode("", ""), version);
		putIfAbsent(map, StringDecoder.decode("", ""), BuildInfo.channel);
		putIfAbsent(map, StringDecoder.decode("", ""), String.valueOf(Build.VERSION.SDK_INT));
		putIfAbsent(map, StringDecoder.decode("", ""), Build.MODEL);
		putIfAbsent(map, StringDecoder.decode("", ""), AppUtils.getLanguage());
	}

	public static void putIfAbsent(Map map, String key, String value) {
		// Null values are skipped, and a key mapped to null counts as absent and gets filled.
		if (value != null && map.get(key) == null) {
			map.put(key, value);
		}
	}
}
