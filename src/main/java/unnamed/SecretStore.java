/*
 * Reads and writes strings in one private SharedPreferences file whose name comes from
 * StringDecoder. put uses apply, so reads see a value at once while the disk write happens
 * asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 密钥等敏感值，单独保存在应用私有的偏好文件里。
 */
public abstract class SecretStore {
	public static final String FILE_NAME = StringDecoder.decode("", "");

	public static SharedPreferences prefs() {
		return AppGlobals.getApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static String get(String key, String def) {
		return prefs().getString(key, def);
	}

	public static void put(String key, String value) {
		prefs().edit().putString(key, value).apply();
	}
}
