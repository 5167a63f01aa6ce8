/*
 * Lets another thread wake the loop's owner thread by unparking it; calls from the owner thread
 * itself do nothing.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

public abstract class ParkingEventLoop extends l20 {

    public abstract Thread getOwnerThread();

    public final void unparkThread() {
        Thread thread = getOwnerThread();
        if (Thread.currentThread() != thread) {
            q0.a();
            LockSupport.unpark(thread);
        }
    }
}
