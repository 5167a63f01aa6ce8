/*
 * A FutureTask ordered for a priority queue. High-priority tasks sort before others, and among
 * tasks of equal priority the lower index sorts first. Indexes come from a shared counter at
 * construction, so submission order is kept. A failure is logged with the task name before the
 * future completes exceptionally.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PrioritizedFutureTask extends FutureTask implements Comparable {

    public final u23 owner;
    public final long index;
    public final String taskName;
    public final boolean highPriority;

    public PrioritizedFutureTask(u23 owner, Callable callable, boolean highPriority, String taskName) {
        super(fn2.a().a(callable));
        this.owner = owner;
        j71.k(taskName);
        index = u23.G().getAndIncrement();
        this.taskName = taskName;
        this.highPriority = highPriority;

        // The counter just handed out the largest long, so the next index wraps to a negative
        // value; this is only logged.
        if (index == Long.MAX_VALUE) {
            owner.e().H().a("Tasks index overflow");
        }
    }

    public PrioritizedFutureTask(u23 owner, Runnable runnable, boolean highPriority, String taskName) {
        super(fn2.a().b(runnable), null);
        this.owner = owner;
        j71.k(taskName);
        index = u23.G().getAndIncrement();
        this.taskName = taskName;
        this.highPriority = highPriority;

        if (index == Long.MAX_VALUE) {
            owner.e().H().a("Tasks index overflow");
        }
    }

    @Override
    public final void setException(Throwable error) {
        owner.e().H().b(taskName, error);
        super.setException(error);
    }

    @Override
    public final int compareTo(Object obj) {
        // For example, two tasks of equal priority with indexes 5 and 7: the one with 5 returns -1
        // and runs first.
        PrioritizedFutureTask other = (PrioritizedFutureTask) obj;
        boolean otherPriority = other.highPriority;
        if (highPriority != otherPriority) {
            if (highPriority) {
                return -1;
            }

            return 1;
        }

        long idx = index;
        long otherIndex = other.index;
        if (idx < otherIndex) {
            return -1;
        }

        if (idx > otherIndex) {
            return 1;
        }

        // Equal indexes should not occur. They are logged and treated as equal.
        owner.e().J().b("Two tasks share the same index. index", Long.valueOf(index));
        return 0;
    }
}
