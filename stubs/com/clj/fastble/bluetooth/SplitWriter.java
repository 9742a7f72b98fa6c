// Stand-in for library FastBle (not served by the registry): writes data longer than one packet as a series of
// packets of the manager's split size, each after the previous one succeeded (or after a fixed interval).
package com.clj.fastble.bluetooth;

import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;

public class SplitWriter {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BleBluetooth bleBluetooth;
    private String uuidService;
    private String uuidWrite;
    private boolean sendNextWhenLastSuccess;
    private long interval;
    private BleWriteCallback callback;
    private final Queue<byte[]> packets = new LinkedList<>();
    private int total;

    public void splitWrite(BleBluetooth bleBluetooth, String uuidService, String uuidWrite, byte[] data,
            boolean sendNextWhenLastSuccess, long intervalBetweenTwoPackage, BleWriteCallback callback) {
        this.bleBluetooth = bleBluetooth;
        this.uuidService = uuidService;
        this.uuidWrite = uuidWrite;
        this.sendNextWhenLastSuccess = sendNextWhenLastSuccess;
        this.interval = intervalBetweenTwoPackage;
        this.callback = callback;
        // This stub does not check the split size, null data or a negative interval, whereas
        // FastBle throws IllegalArgumentException for each of them.
        int size = BleManager.getInstance().getSplitWriteNum();
        for (int offset = 0; offset < data.length; offset += size) {
            packets.add(Arrays.copyOfRange(data, offset, Math.min(data.length, offset + size)));
        }
        total = packets.size();
        writeNext();
    }

    private void writeNext() {
        byte[] packet = packets.poll();
        if (packet == null) {
            return;
        }
        int current = total - packets.size();
        bleBluetooth.newBleConnector().withUUIDString(uuidService, uuidWrite).writeCharacteristic(packet, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int c, int t, byte[] justWrite) {
                if (callback != null) callback.onWriteSuccess(current, total, justWrite);
                if (sendNextWhenLastSuccess) handler.postDelayed(SplitWriter.this::writeNext, interval);
            }

            @Override
            public void onWriteFailure(BleException exception) {
                if (callback != null) callback.onWriteFailure(exception);
                if (sendNextWhenLastSuccess) handler.postDelayed(SplitWriter.this::writeNext, interval);
            }
        }, uuidWrite);
        if (!sendNextWhenLastSuccess) handler.postDelayed(this::writeNext, interval);
    }
}
