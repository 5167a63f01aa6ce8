/*
 * Wraps a ReadWriteTask as a Runnable whose run does nothing, using the inherited synchronizer
 * only to record an owner thread and delegating toString to the task.
 */
package unnamed;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class OwnedRunnable extends AbstractOwnableSynchronizer implements Runnable
{

    public final ReadWriteTask task;
    public OwnedRunnable(ReadWriteTask task, TaskContext context)
    {
        this.task = task;
    }

    @Override
    public final void run()
    {

    }

    /**
     * Exposes the protected setExclusiveOwnerThread so callers outside can mark a thread as owner.
     */
    public static void setOwner(OwnedRunnable owned, Thread thread){owned.setExclusiveOwnerThread(thread);}

    @Override
    public final String toString()
    {
        return task.toString();     // delegate
    }
}
