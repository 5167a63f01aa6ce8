package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadCacheTest {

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
        DownloadCache cache = new DownloadCache();
        for (int i = 0; i < 3; i++) {
            cache.tasks.put("run" + i, task("run" + i, 1, false));
        }
        // a task the user paused does not count
        cache.tasks.put("held", task("held", 1, true));
        DownloadTask next = task("next", -2, false);
        cache.tasks.put("next", next);

        assertEquals(3, cache.countRunning());
        assertTrue(cache.pauseIfLimitReached(next));
        assertEquals(3, next.status);
        // a paused task is never held back
        assertFalse(cache.pauseIfLimitReached(task("other", -2, true)));
    }
}
