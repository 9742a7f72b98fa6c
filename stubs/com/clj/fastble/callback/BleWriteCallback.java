// Stand-in for library FastBle (not served by the registry): the outcome of each packet written, on the main thread.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback extends BleBaseCallback {
    /** current: 1-based number of the packet written, of total packets; justWrite: its bytes. */
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
