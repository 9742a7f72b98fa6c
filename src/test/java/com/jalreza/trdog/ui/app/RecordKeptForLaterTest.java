/*
 * Connects a handheld with one collar and has it report a recording whose id the server was never
 * given. The test then waits until a PendingDownloadRecord is stored, holding that id, the
 * collar's IMEI and the report time.
 */
package com.jalreza.trdog.ui.app;

import static com.jalreza.trdog.ui.app.RecordListTest.HANDHELD;
import static com.jalreza.trdog.ui.app.RecordListTest.REX;
import static org.junit.Assert.assertEquals;

import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.entity.PendingDownloadRecord;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.stubs.Handheld;
import com.jalreza.trdog.ui.dog.DogsTestBase;

import org.junit.Test;

/** A recording the server can't give yet is kept to be downloaded later (a JVM of its own, as RecordDownloadTest). */
public class RecordKeptForLaterTest extends DogsTestBase {
    @Test
    public void aRecordingTheServerCannotGiveIsKeptForLater() {
        Handheld handheld = new Handheld("C0:11:22:33:44:55", "TRDog-H1", HANDHELD, "Hand", "7179")
                .collar(new Handheld.Collar(REX, 1, "Rex"));
        MainActivity main = startApp();
        connectHandheld(main, handheld);
        // The frame 0C payload is collar number 01, then id 9999 and time 1700000000 as eight hex
        // digits each: 01 0000270F 6553F100.
        handheld.push("0C", String.format("01%08X%08X", 9999, 1700000000L));
        // Polls the box count. The get(0) below relies on the box holding no earlier record.
        until(() -> ObjectBox.INSTANCE.getBoxStore().boxFor(PendingDownloadRecord.class).count() > 0);
        PendingDownloadRecord pending = ObjectBox.INSTANCE.getBoxStore().boxFor(PendingDownloadRecord.class).getAll().get(0);
        assertEquals(9999, pending.getRecordId());
        assertEquals(REX, pending.getImei());
        assertEquals(1700000000L, pending.getDate());
    }
}
