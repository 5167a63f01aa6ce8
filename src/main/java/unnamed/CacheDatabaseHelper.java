package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** 下载任务表（DownloadCache 使用）的 SQLite 帮助类 */
public class CacheDatabaseHelper extends SQLiteOpenHelper {

	public CacheDatabaseHelper() {
		super(AppGlobals.getApplication(), "download_cache.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS download_task (save_path TEXT PRIMARY KEY, paused INTEGER, file_name TEXT, status INTEGER, total_size INTEGER, url TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS download_task");
		onCreate(db);
	}
}
