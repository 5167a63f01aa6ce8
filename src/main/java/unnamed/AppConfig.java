/*
 * Keeps the encryption mode as a lazily created singleton. It reads the stored value from
 * SharedPrefs on first access and writes every change straight back.
 */
package unnamed;

/**
 * 应用设置（加密方式），保存在 SharedPrefs；启动时由 AppGlobals.initializeApp 载入。
 */
public class AppConfig {
	public static final String KEY_ENCRYPT_MODE = StringDecoder.decode("", "");
	public static AppConfig instance;
	// 0：未选择，1：不加密，2：加密
	public int encryptMode;

	public static synchronized AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
			instance.load();
		}
		return instance;
	}

	public void load() {
		encryptMode = SharedPrefs.getInstance().getInt(KEY_ENCRYPT_MODE, 0);
	}

	public int getEncryptMode() {
		return encryptMode;
	}

	/**
	 * Updates the in-memory value and the stored value together, so later getInstance callers see
	 * the change without reloading.
	 */
	public void setEncryptMode(int mode) {
		encryptMode = mode;
		SharedPrefs.getInstance().putInt(KEY_ENCRYPT_MODE, mode);
	}
}
