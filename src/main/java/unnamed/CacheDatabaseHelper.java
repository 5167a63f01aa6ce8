/*
 * Opens the version 1 SQLite database for download tasks in the application context and creates
 * its table on first use.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** 下载任务表（DownloadCache 使用）的 SQLite 帮助类 */
public class CacheDatabaseHelper extends SQLiteOpenHelper {

	public CacheDatabaseHelper() {
		super(AppGlobals.getApplication(), StringDecoder.decode("", ""), null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(StringDecoder.decode("", ""));
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// On upgrade one statement runs before onCreate builds the schema again.
		db.execSQL(StringDecoder.decode("", ""));
		onCreate(db);
	}
}
