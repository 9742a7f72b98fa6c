package com.jalreza.trdog.ui.app;

import static com.jalreza.trdog.ui.app.RecordListTest.AUDIO;
import static com.jalreza.trdog.ui.app.RecordListTest.HANDHELD;
import static com.jalreza.trdog.ui.app.RecordListTest.REX;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.stubs.Handheld;
import com.jalreza.trdog.ui.dog.DogsTestBase;

import java.io.File;

import org.junit.Test;

/**
 * A recording the handheld reports is downloaded by MainActivity at once, into the folder of the collar that
 * made it. In a class, and so a JVM, of its own: after the recordings list's test in the same JVM, the settings
 * store stayed busy with a write of that test.
 */
public class RecordDownloadTest extends DogsTestBase {
    @Test
    public void theHandheldsRecordingIsDownloadedAtOnce() {
        Handheld handheld = new Handheld("C0:11:22:33:44:55", "TRDog-H1", HANDHELD, "Hand", "7179")
                .collar(new Handheld.Collar(REX, 1, "Rex"));
        int id = server.addRecording(REX, AUDIO);
        MainActivity main = startApp();
        connectHandheld(main, handheld);
        // Frame 0C: the collar's number, the recording's id, its time.
        handheld.push("0C", String.format("01%08X%08X", id, 1700000000L));
        File file = new File(app.getFilesDir(), "record/" + REX + "/1700000000.amr");
        until(() -> main.cacheFile != null);
        assertEquals(file, main.cacheFile);
        assertTrue(file.exists());
    }
}
