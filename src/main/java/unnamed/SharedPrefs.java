/*
 * Wraps the application's default SharedPreferences in one lazily created, process-wide instance.
 * Reads pass straight through with the caller's default. Each put opens its own editor and applies
 * it, so the value is readable at once while the disk write runs in the background.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用默认 SharedPreferences 的封装；put* 立即写入内存并异步落盘。
 */
public class SharedPrefs {
	public static SharedPrefs instance;
	public final SharedPreferences prefs;

	public SharedPrefs(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	/**
	 * Synchronized so two threads cannot both see null and build two wrappers.
	 */
	public static synchronized SharedPrefs getInstance() {
		if (instance == null) {
			instance = new SharedPrefs(PreferenceManager.getDefaultSharedPreferences(AppGlobals.getApplication()));
		}
		return instance;
	}

	public String getString(String key, String def) {
		return prefs.getString(key, def);
	}

	public int getInt(String key, int def) {
		return prefs.getInt(key, def);
	}

	public long getLong(String key, long def) {
		return prefs.getLong(key, def);
	}

	public boolean getBoolean(String key, boolean def) {
		return prefs.getBoolean(key, def);
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}

	public void putInt(String key, int value) {
		prefs.edit().putInt(key, value).apply();
	}

	public void putLong(String key, long value) {
		prefs.edit().putLong(key, value).apply();
	}

	public void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).apply();
	}

	/**
	 * 同步提交，等此前所有异步写入落盘后返回。
	 */
	public void flush() {
		// Commits an empty edit, which blocks the calling thread on disk I/O, so calling it on the
		// UI thread can stall the UI.
		prefs.edit().commit();
	}
}
