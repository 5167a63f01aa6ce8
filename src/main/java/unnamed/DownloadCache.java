/*
 * Keeps one process-wide table of download tasks keyed by URL, loaded from a SQLite database when
 * the singleton is first built and written back through saveTask. Adding or updating a task goes
 * through pauseIfLimitReached, which lets at most three unpaused tasks with status 1 run at once,
 * and resumeWaiting starts unpaused status-3 tasks until that cap is reached. Rows read back from
 * the database are rebuilt by taskFromCursor, which checks each task's temp file to set its
 * downloaded size, progress and status. The task-changing methods synchronize on the singleton,
 * while the map itself is concurrent so readers such as getTask need no lock.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.URLUtil;

import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadCache {
    /**
     * Volatile so the double-checked creation in getInstance never hands out a half-built cache.
     */
    public static volatile DownloadCache instance;
    public boolean changed;
    public SQLiteDatabase database;
    public CacheDatabaseHelper helper;
    /**
     * Keys are task ids, which are the URLs passed to addOrUpdateTask and the id column read back
     * from the database.
     */
    public ConcurrentHashMap tasks;

    public DownloadCache() {
        this.tasks = new ConcurrentHashMap();
        this.changed = false;
        this.helper = new CacheDatabaseHelper();
        // The database is opened before loadTasks, because loadTasks reads it through rawQueryAll,
        // which returns null when the database is not open.
        this.database = this.helper.getWritableDatabase();
        loadTasks(this.tasks);
    }

    public void setListener(String url, DownloadListener downloadListener) {
        // A blank URL, a null listener or an unknown URL leaves every task unchanged.
        if (!AppUtils.isBlank(url) && downloadListener != null) {
            DownloadTask downloadTask = (DownloadTask) this.tasks.get(url);
            if (downloadTask != null) {
                downloadTask.listener = downloadListener;
            }
        }
    }

    public Map getTasks() {
        // Returns the live map itself, not a snapshot, so callers see later changes made by this
        // cache.
        return this.tasks;
    }

    public static String guessFileName(String url) {
        // Only the URL is given; the content-disposition and MIME-type arguments are null.
        return URLUtil.guessFileName(url, null, null);
    }

    public static String getSavePath(String fileName) {
        return new File(AppGlobals.getApplication().getExternalFilesDir(StringDecoder.decode("", "")), fileName).getAbsolutePath();
    }

    /**
     * taskFromCursor derives the temp path the same way, so tasks read back from the database
     * point at the same temp file.
     */
    public static String getTempPath(String savePath) {
        return savePath + StringDecoder.decode("", "");
    }

    public static DownloadCache getInstance() {
        if (instance == null) {
            synchronized (DownloadCache.class) {
                if (instance == null) {
                    instance = new DownloadCache();
                }
            }
        }
        return instance;
    }

    public DownloadTask getTask(String url) {
        if (!AppUtils.isBlank(url)) {
            return (DownloadTask) this.tasks.get(url);
        }
        return null;
    }

    public synchronized void addTask(String url, boolean paused, DownloadListener downloadListener) {
        addOrUpdateTask(url, guessFileName(url), paused, downloadListener);
    }

    public synchronized void addOrUpdateTask(String url, String fileName, boolean paused, DownloadListener downloadListener) {
        // For a task that already exists, the fileName argument is ignored and only paused and
        // listener are replaced.
        DownloadTask downloadTask = (DownloadTask) this.tasks.get(url);
        if (downloadTask == null) {
            DownloadTask downloadTask2 = new DownloadTask();
            downloadTask2.id = url;
            downloadTask2.fileName = fileName;
            downloadTask2.savePath = getSavePath(fileName);
            downloadTask2.paused = paused;
            downloadTask2.listener = downloadListener;
            downloadTask2.tempPath = getTempPath(downloadTask2.savePath);
            // Status -2 is not counted as running, so the new task does not count against the cap
            // in the check below.
            downloadTask2.status = -2;
            // The task goes into the map before the cap check and before saving, so the check and
            // later lookups already see it.
            this.tasks.put(downloadTask2.id, downloadTask2);
            if (!pauseIfLimitReached(downloadTask2)) {
                downloadTask2.start();
            }
            saveTask(downloadTask2);
        } else {
            downloadTask.paused = paused;
            downloadTask.listener = downloadListener;
            if (!pauseIfLimitReached(downloadTask)) {
                // A task already at status 1 is not started a second time.
                if (downloadTask.status != 1) {
                    downloadTask.start();
                }
            }
        }
    }

    public synchronized void resumeWaiting() {
        int countRunning = countRunning();
        // Example: with one task running, the loop below starts at most two unpaused status-3
        // tasks and then returns.
        if (countRunning >= 3) {
            return;
        }
        for (Object url : this.tasks.keySet()) {
            DownloadTask downloadTask = (DownloadTask) this.tasks.get(url);
            if (downloadTask != null && !downloadTask.paused) {
                if (downloadTask.status == 3) {
                    downloadTask.start();
                    // Each started task is counted as running without reading its status again.
                    countRunning++;
                    if (countRunning >= 3) {
                        return;
                    }
                } else {
                    continue;
                }
            }
        }
    }

    // Pauses the given task when three tasks are already running.
    public final boolean pauseIfLimitReached(DownloadTask downloadTask) {
        // A task already marked paused returns false before any counting, so the cap is not
        // checked for it.
        if (downloadTask.paused) {
            return false;
        }
        int running = 0;
        for (Map.Entry value : (Set<Map.Entry>) this.tasks.entrySet()) {
            DownloadTask downloadTask2 = (DownloadTask) value.getValue();
            // Only unpaused tasks with status 1 are counted, which may include the given task
            // itself; two running tasks give false, so the caller's start makes three.
            if (!(downloadTask2.paused || downloadTask2.status != 1)) {
                running++;
                if (running >= 3) {
                    downloadTask.pause();
                    return true;
                }
            }
        }
        return false;
    }

    public synchronized int countRunning() {
        if (this.tasks == null) {
            return 0;
        }
        int running = 0;
        for (Object downloadTask : this.tasks.keySet()) {
            DownloadTask downloadTask2 = (DownloadTask) this.tasks.get(downloadTask);
            if (downloadTask2 != null && !downloadTask2.paused && downloadTask2.status == 1) {
                running++;
            }
        }
        return running;
    }

    public final boolean hasTask(String url) {
        return queryTask(url) != null;
    }

    /**
     * Runs a one-argument selection against the database and rebuilds a task from the first
     * matching row; a closed database, no match or an SQLException gives null, while any other
     * error closes the cursor and is rethrown.
     */
    public final DownloadTask queryTask(String url) {
        if (!isDatabaseOpen()) {
            return null;
        }
        DownloadTask downloadTask = null;
        Cursor query = null;
        try {
            query = this.database.query(StringDecoder.decode("", ""), null, StringDecoder.decode("", ""), new String[]{url}, null, null, null);
            if (query.moveToFirst()) {
                downloadTask = taskFromCursor(query);
                query.close();
                return downloadTask;
            }
            query.close();
            return downloadTask;
        } catch (SQLException unused) {
            if (query != null) {
                query.close();
            }
            return null;
        } catch (Throwable th) {
            if (query != null) {
                query.close();
            }
            throw th;
        }
    }

    /**
     * The caller owns the returned cursor and must close it; null means the database is not open.
     */
    public final Cursor rawQueryAll() {
        if (!isDatabaseOpen()) {
            return null;
        }
        return this.database.rawQuery(StringDecoder.decode("", ""), null);
    }

    public synchronized boolean isDatabaseOpen() {
        return this.database != null && this.database.isOpen();
    }

    /**
     * Duplicate ids overwrite earlier ones; a row that fails to convert is skipped, and any other
     * error is logged, leaving the rows already read in the map.
     */
    public synchronized void loadTasks(ConcurrentHashMap concurrentHashMap) {
        Cursor query = null;
        try {
            query = rawQueryAll();
            if (query != null) {
                while (query.moveToNext()) {
                    DownloadTask taskFromCursor = taskFromCursor(query);
                    if (taskFromCursor != null) {
                        concurrentHashMap.put(taskFromCursor.id, taskFromCursor);
                    }
                }
            }
        } catch (Throwable th) {
            ErrorLogger.log(th);
        } finally {
            if (query != null && !query.isClosed()) {
                query.close();
            }
        }
    }

    public void saveTask(DownloadTask downloadTask) {
        try {
            if (!isDatabaseOpen()) {
                return;
            }
            if (downloadTask != null) {
                ContentValues contentValues = new ContentValues();
                // Existence is checked by save path, and the update below matches rows by that
                // same value.
                if (!hasTask(downloadTask.savePath)) {
                    contentValues.put(StringDecoder.decode("", ""), downloadTask.savePath);
                    // paused is stored as 1 or 0, and taskFromCursor reads it back as true only
                    // for 1.
                    contentValues.put(StringDecoder.decode("", ""), Integer.valueOf(downloadTask.paused ? 1 : 0));
                    contentValues.put(StringDecoder.decode("", ""), downloadTask.fileName);
                    contentValues.put(StringDecoder.decode("", ""), Integer.valueOf(downloadTask.status));
                    contentValues.put(StringDecoder.decode("", ""), Long.valueOf(downloadTask.totalSize));
                    contentValues.put(StringDecoder.decode("", ""), downloadTask.id);
                    this.database.insert(StringDecoder.decode("", ""), null, contentValues);
                } else {
                    // An update rewrites only paused, status and total size; the name, path and id
                    // written at insert are kept.
                    contentValues.put(StringDecoder.decode("", ""), Integer.valueOf(downloadTask.paused ? 1 : 0));
                    contentValues.put(StringDecoder.decode("", ""), Integer.valueOf(downloadTask.status));
                    contentValues.put(StringDecoder.decode("", ""), Long.valueOf(downloadTask.totalSize));
                    this.database.update(StringDecoder.decode("", ""), contentValues, StringDecoder.decode("", ""), new String[]{downloadTask.savePath});
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Any exception while reading a row returns null, which loadTasks skips.
     */
    public final DownloadTask taskFromCursor(Cursor cursor) {
        try {
            DownloadTask downloadTask = new DownloadTask();
            downloadTask.fileName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
            downloadTask.savePath = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
            downloadTask.id = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
            downloadTask.totalSize = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("", "")));
            downloadTask.paused = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("", ""))) == 1;
            downloadTask.status = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("", "")));
            downloadTask.tempPath = getTempPath(downloadTask.savePath);
            // With no temp file, the task restarts from zero with status 4 whatever status was
            // stored.
            if (!FileUtils.exists(downloadTask.tempPath)) {
                downloadTask.downloadedSize = 0;
                downloadTask.progress = 0.0d;
                downloadTask.status = 4;
            } else {
                downloadTask.downloadedSize = FileUtils.getFileLength(downloadTask.tempPath);
                if (downloadTask.status != 4) {
                    // Example: 250 bytes on disk of 1000 gives 0.25; a total size of zero or less
                    // gives 0.0 instead of a division by zero.
                    if (downloadTask.totalSize > 0) {
                        downloadTask.progress = ((double) downloadTask.downloadedSize) / ((double) downloadTask.totalSize);
                    } else {
                        downloadTask.progress = 0.0d;
                    }
                }
                // A task stored as status 1 comes back as status 2, so right after loading
                // countRunning finds no running tasks.
                if (downloadTask.status == 1) {
                    downloadTask.status = 2;
                }
            }
            return downloadTask;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
