/*
 * Thread whose run behaviour is fixed by which constructor built it. The Runnable-only form sets
 * mode 1, the Runnable-and-name form sets mode 0, and the name-only form sets mode 2, which runs
 * the timeout watchdog loop instead of a Runnable.
 */
package com.amap.api.col.util;

import android.os.Process;

import java.util.concurrent.locks.ReentrantLock;

import common.WatchdogState;
import timeout.PendingTimeout;

public final class x6_2 extends Thread {
    public final int a;

    public x6_2(Runnable runnable) {
        super(runnable);
        this.a = 1;
    }

    @Override
    public final void run() {
        int mode = this.a;
        // Mode 0 swallows anything the Runnable throws, so the thread ends quietly.
        if (mode == 0) {
            try {
                super.run();
                return;
            } catch (Throwable unused) {
                return;
            }
        }
        if (mode == 1) {
            // Mode 1 lowers the thread to nice value 9, below the default 0; throwables are not
            // caught.
            Process.setThreadPriority(9);
            super.run();
            return;
        }
        // Watchdog loop: hands expired timeouts to their owners until the queue is empty.
        while (true) {
            try {
                WatchdogState state = PendingTimeout.state;
                ReentrantLock lock = PendingTimeout.lock;
                lock.lock();
                PendingTimeout expired;
                try {
                    expired = d6_2.l();
                    // When d6_2.l returns the current head, the head is cleared and the thread
                    // exits; finally releases the lock either way.
                    if (expired == PendingTimeout.head) {
                        PendingTimeout.head = null;
                        return;
                    }
                } finally {
                    lock.unlock();
                }
                if (expired != null) {
                    // timedOut runs after unlocking, so owner callbacks never execute while the
                    // lock is held.
                    expired.timedOut();
                }
            } catch (InterruptedException unused2) {
            }
        }
    }

    public x6_2(Runnable runnable, String str) {
        super(runnable, str);
        this.a = 0;
    }

    public x6_2(String str) {
        super(str);
        this.a = 2;
    }
}
