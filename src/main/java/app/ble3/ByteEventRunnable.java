/*
 * Carries a byte array and a kind fixed at construction and forwards the bytes to
 * BleProtocolParser when run.
 */
package app.ble3;

import app.ble4.BleProtocolParser;

import com.jalreza.trdog.expansion.ExpansionKt;

import java.util.ArrayList;

public final class ByteEventRunnable implements Runnable {
    public final int kind;
    public final byte[] data;

    public ByteEventRunnable(byte[] bArr, int i) {
        this.kind = i;
        this.data = bArr;
    }

    @Override
    public final void run() {
        int i = this.kind;
        byte[] bArr = this.data;
        // Kind 0 passes the bytes as a hex string to processStream; any other kind passes the raw
        // array to receiveBytes.
        switch (i) {
            case 0:
                ArrayList byteBuffer = BleProtocolParser.byteBuffer;
                BleProtocolParser.processStream(ExpansionKt.toHex(bArr));
                return;
            default:
                BleProtocolParser.receiveBytes(bArr);
                return;
        }
    }
}
