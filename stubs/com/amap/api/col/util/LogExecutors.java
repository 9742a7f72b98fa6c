// Stand-in for an AMap SDK internal (renamed LogExecutors): the SDK's report executor slot and the thread factory it is made with, as its merged InfoWindowCache (kind 0, the log report) uses them.
package com.amap.api.col.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

public class LogExecutors {
    public static ThreadPoolExecutor executor;
    public static final ThreadFactory threadFactory = Executors.defaultThreadFactory();
}
