// Stand-in for an AMap SDK internal (renamed TaskExecutor): the SDK's shared background executor, to which its ErrorUtils submits tasks.
package com.amap.api.col.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    public static final TaskExecutor INSTANCE = new TaskExecutor();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void submit(Runnable task) {
        executor.submit(task);
    }
}
