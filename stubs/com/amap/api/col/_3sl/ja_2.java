// Stand-in for the AMap SDK's obfuscated task base class (ja_2, the SDK's thread task): a Runnable whose work is runTask. Written from the SDK's own decompiled tasks in the tree (a5_2, a7_2, n_2, util/x5).
package com.amap.api.col._3sl;

public abstract class ja_2 implements Runnable {
    public abstract void runTask();

    @Override
    public void run() {
        runTask();
    }
}
