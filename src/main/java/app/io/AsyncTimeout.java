/*
 * Tracks whether each instance is scheduled, guarding that state with one static lock shared by
 * every instance. enter() moves state from 0 to 1 and hands the instance to d6_2.j; exit() puts
 * state back to 0 and removes the instance from the shared segmentPool if it was still in state 1.
 * The calls must alternate, because a second enter() before exit() throws.
 */
package app.io;

import com.amap.api.col.util.d6_2;

import dialog.AlertDialogBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class AsyncTimeout extends Timeout {
    public static AsyncTimeout head;

    public static final long IDLE_TIMEOUT_MILLIS = 60000L;

    /**
     * 60,000 ms is converted once at class load, giving 60,000,000,000 ns.
     */
    public static final long IDLE_TIMEOUT_NANOS =
            TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS);

    public static final Condition condition;

    /**
     * Lock guarding the enter/exit state.
     */
    public static final ReentrantLock lock;

    static {
        final AlertDialogBuilder helper = new AlertDialogBuilder((char) 0, 9);
        helper.items = new AsyncTimeout[8];
        segmentPool = helper;
        lock = new ReentrantLock();
        Condition newCondition = lock.newCondition();
        newCondition.getClass();
        condition = newCondition;
    }

    public int index = -1;

    public long timeoutAt;

    public int state;

    public final void enter() {
        long receivedTimeoutNanos = timeoutNanos;
        boolean hasDeadline = this.hasDeadline;
        // Scheduling is skipped only when timeoutNanos is 0 and there is no deadline; state then
        // stays 0, so a later exit() returns false.
        if (receivedTimeoutNanos == 0L
                && !hasDeadline) {
            return; // No timeout and no deadline: nothing to schedule.
        }

        final ReentrantLock lock = AsyncTimeout.lock;
        lock.lock();
        try {
            if (this.state != 0) {
                throw new IllegalStateException("Unbalanced enter/exit");
            }
            this.state = 1;
            d6_2.j(this);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns true if the timeout occurred.
     */
    public final boolean exit() {
        final ReentrantLock lock = AsyncTimeout.lock;
        lock.lock();
        try {
            int i = this.state;
            boolean b = true;

            this.state = 0;
            // State 1 means the instance is still registered, so it is removed and false is
            // returned; state 2 returns true; any other state, including 0 after an unmatched
            // exit, returns false.
            if (i == 1) {
                segmentPool.remove(this);
                b = false;
            } else if (i != 2) {
                b = false;
            }
            return b;
        } finally {
            lock.unlock();
        }

    }

    public static final AlertDialogBuilder segmentPool;

    public void timedOut()  {
    }

    public IOException newTimeoutException(IOException cause) {
        throw null;
    }
}
