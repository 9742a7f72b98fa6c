/*
 * Drives the cache manager screen from the account page under Robolectric. It first writes files
 * of known sizes into the recordings folder, the cache directory and the tile folder, then checks
 * the sizes shown. It clears two of the three caches and checks both the disk and the screen
 * afterwards. The helpers it calls (openAccount, tap, until, screenText, latestDialog) are
 * inherited from the test base.
 */
package com.jalreza.trdog.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.jalreza.trdog.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The cache manager shows the sizes of recordings, KML exports and map tiles and clears the chosen ones. */
public class CacheManagerFragmentTest extends AccountTestBase {

    /**
     * Creates the whole folder chain first, because Files.write fails when the parent is missing.
     * The file holds size zero bytes, so its length is exactly size.
     */
    private File file(File dir, String name, int size) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    @Test
    public void showsTheSizesAndClearsTheCheckedCaches() throws IOException {
        File recording = file(new File(app.getFilesDir(), "record/dog1"), "a.amr", 1024);
        File kml = file(app.getCacheDir(), "track.kml", 2048);
        File tile = file(new File(app.getFilesDir(), "tr_bing"), "1_2_3", 3072);
        openAccount();
        tap(R.id.itemCache);
        // Waits until the tile size is on screen before reading the whole screen text at once.
        until(() -> screenText().contains("3.00KB"));
        // The screen texts are joined with '|'. The 1024, 2048 and 3072 written bytes show as
        // 1.00KB, 2.00KB and 3.00KB.
        assertEquals("Cache|Recordings|1.00KB|Exported tracks (KML)|2.00KB|Map tiles|3.00KB|Clear", screenText());

        // With no box checked, Clear only shows a toast and opens no dialog.
        tap(R.id.actionClean);
        assertEquals(app.getString(R.string.please_select_the_cache_file_that_needs_to_be_removed), ShadowToast.getTextOfLatestToast());
        ((CheckBox) main.findViewById(R.id.audioCacheCb)).setChecked(true);
        ((CheckBox) main.findViewById(R.id.kmlCacheCb)).setChecked(true);
        tap(R.id.actionClean);
        Dialog dialog = latestDialog();
        // The confirmation names the total of the checked caches: 1.00KB of recordings plus 2.00KB
        // of KML gives 3.00KB.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(app.getString(R.string.cache_statistics_reminder, "3.00KB")));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        untilToast(app.getString(R.string.clearing_the_cache_succeeded));
        assertFalse(recording.exists());
        assertFalse(kml.exists());
        // The unchecked map tiles stay on disk.
        assertTrue(tile.exists());
        // Zero bytes prints as 0.00B. The surrounding pipes keep the match from hitting part of
        // another value.
        until(() -> screenText().contains("|0.00B|"));
        assertEquals("Cache|Recordings|0.00B|Exported tracks (KML)|0.00B|Map tiles|3.00KB|Clear", screenText());
    }
}
