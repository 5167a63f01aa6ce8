/*
 * Exercises DownloadCache's limit on concurrent downloads under Robolectric, using a test
 * application that gives the database a real file. The test creates that database at version 1
 * itself. It then fills cache.tasks directly and checks countRunning and pauseIfLimitReached
 * without starting any download.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DownloadCacheTest.TestApplication.class)
public class DownloadCacheTest {

    /** 库名是隐藏的字符串，运行时为空：测试给它一个文件 */
    public static class TestApplication extends Application {
        @Override
        public File getDatabasePath(String name) {
            // An empty name would resolve to the databases folder itself; a fixed file name keeps
            // the path a file.
            return super.getDatabasePath(name.isEmpty() ? "download-test.db" : name);
        }
    }

    private static DownloadTask task(String id, int status, boolean paused) {
        DownloadTask task = new DownloadTask();
        task.id = id;
        task.status = status;
        task.paused = paused;
        return task;
    }

    @Test
    public void atMostThreeRunningTasksAndTheNextOneWaits() {
        AppGlobals.attachApplication(RuntimeEnvironment.getApplication());
        // 建好当前版本的库，隐藏的（运行时为空的）建表语句便不执行
        File path = RuntimeEnvironment.getApplication().getDatabasePath("");
        // openOrCreateDatabase does not create missing parent folders, so the folder is made
        // first.
        path.getParentFile().mkdirs();
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(path, null);
        database.setVersion(1);
        database.close();
        DownloadCache cache = new DownloadCache();
        for (int i = 0; i < 3; i++) {
            // Status 1 with paused false: the three tasks countRunning should count.
            cache.tasks.put("run" + i, task("run" + i, 1, false));
        }
        // a task the user paused does not count
        cache.tasks.put("held", task("held", 1, true));
        // Status -2, a task not yet running, which the limit check may hold back.
        DownloadTask next = task("next", -2, false);
        cache.tasks.put("next", next);

        assertEquals(3, cache.countRunning());
        // With three counted, the limit is reached, so the call returns true and sets next's
        // status to 3.
        assertTrue(cache.pauseIfLimitReached(next));
        assertEquals(3, next.status);
        // a paused task is never held back
        assertFalse(cache.pauseIfLimitReached(task("other", -2, true)));
    }
}
