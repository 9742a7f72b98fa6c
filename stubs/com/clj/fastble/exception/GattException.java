// Stand-in for library FastBle (not served by the registry): the GATT layer answered with a failure status.
package com.clj.fastble.exception;

public class GattException extends BleException {
    private int gattStatus;

    public GattException(int gattStatus) {
        super(ERROR_CODE_GATT, "Gatt Exception Occurred! ");
        this.gattStatus = gattStatus;
    }

    public int getGattStatus() {
        return gattStatus;
    }

    public GattException setGattStatus(int gattStatus) {
        this.gattStatus = gattStatus;
        return this;
    }
}
