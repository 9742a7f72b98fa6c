package com.jalreza.trdog.ui.app;

import static com.jalreza.trdog.ui.app.RecordListTest.HANDHELD;
import static com.jalreza.trdog.ui.app.RecordListTest.recordFrame;
import static org.junit.Assert.assertEquals;

import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.entity.PendingDownloadRecord;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.ui.dog.DogsTestBase;

import app.ble4.BleProtocolParser;

import org.junit.Test;

/** J34: a recording the server can't give yet is kept to be downloaded later (a JVM of its own, as RecordDownloadTest). */
public class RecordKeptForLaterTest extends DogsTestBase {
    @Test
    public void aRecordingTheServerCannotGiveIsKeptForLater() {
        putDog(HANDHELD, "Hand", 1, "9.0.0", 0);
        MainActivity main = startApp();
        BleProtocolParser.currentImei = HANDHELD;
        BleProtocolParser.receiveBytes(recordFrame(9999, 1700000000L));
        until(() -> ObjectBox.INSTANCE.getBoxStore().boxFor(PendingDownloadRecord.class).count() > 0);
        PendingDownloadRecord pending = ObjectBox.INSTANCE.getBoxStore().boxFor(PendingDownloadRecord.class).getAll().get(0);
        assertEquals(9999, pending.getRecordId());
        assertEquals(HANDHELD, pending.getImei());
        assertEquals(1700000000L, pending.getDate());
    }
}
