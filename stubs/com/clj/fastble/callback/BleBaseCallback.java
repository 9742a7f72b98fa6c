// Stand-in for library FastBle (not served by the registry): what notify and write callbacks share: the
// characteristic UUID they are registered for, and the handler their timeout is posted on.
package com.clj.fastble.callback;

import android.os.Handler;

public abstract class BleBaseCallback {
    public String key;
    public Handler handler;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
