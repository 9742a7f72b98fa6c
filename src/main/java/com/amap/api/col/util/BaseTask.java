/*
 * Runs a task body on behalf of a manager and reports back to it afterwards. run skips the body if
 * the thread is already interrupted, calls runTask, and, if still not interrupted, passes this
 * task with false to the manager; cancelTask passes it with true. Any throwable is given to z6_2.h
 * and printed, never rethrown.
 */
package com.amap.api.col.util;

import com.amap.api.col.util.e1_2;
import com.amap.api.col.util.ha;
import com.amap.api.col.util.ia_2;
import com.amap.api.col.util.z6_2;

public abstract class BaseTask implements Runnable {
    /**
     * When null, both methods skip the manager call entirely.
     */
    ia_2 manager;

    /**
     * 取消任务
     */
    public final void cancelTask() {
        try {
            if (manager != null) {
                ((ha) ((e1_2) manager).a).c(this,true);
            }
        } catch (Throwable e) {
            z6_2.h("ThreadTask","cancelTask",e);
            e.printStackTrace();
        }
    }

    @Override
    public final void run() {
        try {
            // Thread.interrupted also clears the current thread's interrupt status.
            if (!Thread.interrupted()) {
                runTask();
                if (!Thread.interrupted()) {
                    if (manager != null) {
                        ((ha) ((e1_2) manager).a).c(this,false);
                    }
                }
            }
        } catch (Throwable e) {
            z6_2.h("ThreadTask","run",e);
            e.printStackTrace();
        }
    }

    /**
     * 任务执行时执行的具体操作
     */
    public abstract void runTask();

}
