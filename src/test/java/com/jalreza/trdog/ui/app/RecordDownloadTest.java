package com.jalreza.trdog.ui.app;

import static com.jalreza.trdog.ui.app.RecordListTest.AUDIO;
import static com.jalreza.trdog.ui.app.RecordListTest.HANDHELD;
import static com.jalreza.trdog.ui.app.RecordListTest.recordFrame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.ui.dog.DogsTestBase;

import app.ble4.BleProtocolParser;

import java.io.File;

import org.junit.Test;

/**
 * J34: a recording the handheld reports is downloaded by MainActivity at once. In a class, and so a JVM, of its own:
 * after the recordings list's test in the same JVM, the settings store stayed busy with a write of that test.
 */
public class RecordDownloadTest extends DogsTestBase {
    @Test
    public void theHandheldsRecordingIsDownloadedAtOnce() {
        putDog(HANDHELD, "Hand", 1, "9.0.0", 0);
        int id = server.addRecording(HANDHELD, AUDIO);
        MainActivity main = startApp();
        BleProtocolParser.currentImei = HANDHELD;
        BleProtocolParser.receiveBytes(recordFrame(id, 1700000000L));
        File file = new File(app.getFilesDir(), "record/" + HANDHELD + "/1700000000.amr");
        until(() -> main.cacheFile != null);
        assertEquals(file, main.cacheFile);
        assertTrue(file.exists());
    }
}
