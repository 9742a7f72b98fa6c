// Stand-in for an AMap SDK internal (renamed StatsTask): the SDK's stats upload task, with one record (mode 1) or a list (mode 2), as its ErrorUtils fills it in (the SDK's upload is not here).
package com.amap.api.col.util;

import android.content.Context;

import java.util.ArrayList;

public class StatsTask implements Runnable {
    public final Context context;
    public final int mode;
    public ErrorRecord record;
    public ArrayList records;

    public StatsTask(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void run() {
    }
}
