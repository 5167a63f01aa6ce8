/*
 * Wraps an Executor in a new k30 and returns it as up.
 */
package unnamed;

import java.util.concurrent.Executor;

public abstract class DispatcherFactory {

    public static final up createDispatcher(Executor executor) {
        return new k30(executor);
    }
}
