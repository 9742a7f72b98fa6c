// Stand-in for the AMap SDK's AMapException (the real SDK needs Android's native GL renderer): an SDK error with its message.
package com.amap.api.maps;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
