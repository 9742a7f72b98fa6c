package com.jalreza.trdog.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.ble3.DogBle;

/**
 * CmdService's worker handler: from the service's start until its handler is cleared, it writes the
 * frames queued on DogBle.sendQueue to the handheld, one at a time, each once the last write has
 * finished (DogBle.dataWriteComplete).
 */
public final class SendQueueHandler extends Handler {
    /** Between two looks at the queue, in ms. */
    public static final long INTERVAL = 50L;

    public SendQueueHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (DogBle.dataWriteComplete) {
            byte[] data = (byte[]) DogBle.sendQueue.poll();
            if (data != null) {
                DogBle.writeBytes(data);
            }
        }
        // One loop whatever the number of starts.
        removeMessages(msg.what);
        sendEmptyMessageDelayed(msg.what, INTERVAL);
    }
}
