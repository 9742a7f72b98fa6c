/*
 * Drives the recordings list. One test stores a pending download, opens Rex's section and taps the
 * row. This fetches the audio into record/<imei>/<date>.amr and starts playing it, and the test
 * then deletes it from the long-press menu. The other test checks that a playing row still opens
 * no long-press menu after a section above it opens. The constants are also imported by the other
 * recording tests.
 */
package com.jalreza.trdog.ui.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.PendingDownloadRecord;
import com.jalreza.trdog.entity.RecordItem;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.ui.dog.DogsTestBase;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The recordings list; a recording the handheld reports is downloaded by MainActivity. */
public class RecordListTest extends DogsTestBase {
    /**
     * Serve both as the dogs' ids and as folder names under record/.
     */
    static final String HANDHELD = "8600000000000010";
    static final String REX = "8600000000000020";
    static final String BELLA = "8600000000000030";
    /**
     * Bytes starting with the AMR header line, compared byte for byte once downloaded.
     */
    static final byte[] AUDIO = "#!AMR\nbark".getBytes(StandardCharsets.US_ASCII);

    /**
     * Opens Features, taps the Recordings tile by its text, and waits until the list fragment's
     * adapter has rows before returning its list.
     */
    RecyclerView openRecordings(MainActivity main) {
        tap(main.findViewById(R.id.tabFeature));
        tap(row(current(main).getView().findViewById(R.id.recyclerView), main.getString(R.string.recordings)));
        until(() -> current(main) instanceof RecordListFragment && ((RecordListFragment) current(main)).adapter.getItemCount() > 0);
        return current(main).getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void downloadsPlaysAndDeletesARecording() throws Exception {
        putDog(HANDHELD, "Hand", 1, "9.0.0", 0);
        putDog(REX, "Rex", 2, "1", 1);
        int id = server.addRecording(REX, AUDIO);
        // In seconds, because the downloaded file is named by the date in seconds.
        long date = System.currentTimeMillis() / 1000;
        ObjectBox.INSTANCE.putEntity(PendingDownloadRecord.class, new PendingDownloadRecord(id, REX, date, 0));
        MainActivity main = startApp();
        RecyclerView list = openRecordings(main);
        RecordListFragment screen = (RecordListFragment) current(main);
        tap(row(list, "Rex"));
        // Opening Rex's section gives 2 rows: the header and his one recording.
        assertEquals(2, screen.adapter.getItemCount());

        // Lays the list out so getChildAt finds the row views.
        layout(list);
        // Tapping the voice view of a recording not yet on disk downloads it and starts playback.
        tap(list.getChildAt(1).findViewById(R.id.voiceView));
        File file = new File(app.getFilesDir(), "record/" + REX + "/" + date + ".amr");
        until(file::exists);
        assertArrayEquals(AUDIO, Files.readAllBytes(file.toPath()));
        RecordItem item = (RecordItem) screen.adapter.getItems().get(1);
        assertTrue(item.isPlaying());
        // Once the file is downloaded, the pending record is gone.
        assertTrue(ObjectBox.INSTANCE.getBoxStore().boxFor(PendingDownloadRecord.class).count() == 0);

        // Closes and reopens the section before the long press.
        tap(row(list, "Rex"));
        tap(row(list, "Rex"));
        layout(list);
        list.getChildAt(1).performLongClick();
        idle(500);
        ((AlertDialog) latestDialog()).getListView().performItemClick(null, 1, 1);
        idle(500);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
        assertFalse(file.exists());
        // The file is deleted and only the header row is left.
        assertEquals(1, screen.adapter.getItemCount());
        assertEquals(main.getString(R.string.successfully_deleted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePlayingRecordingKeepsItsGuardWhenASectionAboveOpens() throws Exception {
        putDog(HANDHELD, "Hand", 1, "9.0.0", 0);
        putDog(REX, "Rex", 2, "1", 1);
        putDog(BELLA, "Bella", 2, "1", 2);
        // Both collars get a file already on disk, so no download is involved.
        for (String imei : new String[] {REX, BELLA}) {
            File dir = new File(app.getFilesDir(), "record/" + imei);
            dir.mkdirs();
            Files.write(new File(dir, "1700000000.amr").toPath(), AUDIO);
        }
        MainActivity main = startApp();
        RecyclerView list = openRecordings(main);
        RecordListFragment screen = (RecordListFragment) current(main);
        // With Bella's section open, the rows are Rex's header, Bella's header and her recording,
        // so child 2 is the recording.
        tap(row(list, "Bella"));
        layout(list);
        tap(list.getChildAt(2).findViewById(R.id.voiceView));
        tap(row(list, "Rex"));
        // Bella's recording plays on, one row lower: a long press on it still opens no menu.
        layout(list);
        assertTrue(((RecordItem) screen.adapter.getItems().get(3)).isPlaying());
        list.getChildAt(3).performLongClick();
        idle(500);
        // longPressPosition stays at -1, so the press was not taken up as a menu press.
        assertEquals(-1, screen.longPressPosition);
    }
}
