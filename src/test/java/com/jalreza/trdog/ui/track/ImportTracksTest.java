/*
 * Tests importing a collar's track from a handheld over the stubbed BLE link. Without a connection
 * the import action only shows a toast and opens no dialog. With a connection the import runs
 * through the date and dog dialogs, and the imported fixes are stored and played back. The
 * Handheld stub supplies the collar and its fixes, and each test also stores a Dog row with the
 * same IMEI.
 */
package com.jalreza.trdog.ui.track;

import static com.jalreza.trdog.ui.track.TrackPlayBackTest.await;
import static com.jalreza.trdog.ui.track.TrackPlayBackTest.dog;
import static com.jalreza.trdog.ui.track.TrackPlayBackTest.openTracks;
import static com.jalreza.trdog.ui.track.TrackPlayBackTest.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;

import com.jalreza.trdog.AppTestBase;
import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.DogTrack_;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.stubs.Handheld;

import java.util.concurrent.locks.LockSupport;

import app.ble3.DogBle;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A collar's track of the day imported from the handheld, then played back. */
public class ImportTracksTest extends AppTestBase {
    /**
     * The collar's IMEI, shared by the stub collar and the Dog row so the imported fixes belong to
     * a known dog.
     */
    private static final String COLLAR = "0860000000000002";

    @Test
    public void importIsRefusedWhileTheHandheldIsNotConnected() {
        ObjectBox.INSTANCE.putEntity(Dog.class, dog(COLLAR, "Rex"));
        AMapTrackPlayBackFragment track = openTracks(startApp());
        track.binding.toolbar.getMenu().performIdentifierAction(R.id.action_import, 0);
        idle(500);
        // With no connectHandheld call, the action is refused with the not-connected toast.
        assertEquals(track.getString(R.string.bluetooth_not_connected), ShadowToast.getTextOfLatestToast());
        assertNull(track.getChildFragmentManager().findFragmentByTag("ImportTrackDialog"));
    }

    @Test
    public void importsTheDaysTrackOfACollarFromTheHandheld() {
        long day = today();
        Handheld.Collar collar = new Handheld.Collar(COLLAR, 1, "Rex");
        for (int i = 0; i < 3; i++) {
            // Three fixes one minute apart from 02:00 local today, each at altitude 50.
            collar.track.add(new Handheld.Fix(30.0 + i * 0.001, 120.0, 50, day + 7200 + i * 60));
        }
        Handheld handheld = new Handheld("C0:11:22:33:44:55", "TRDog-H1", "0860000000000001", "Trail", "7179").collar(collar);
        ObjectBox.INSTANCE.putEntity(Dog.class, dog(COLLAR, "Rex"));
        MainActivity main = startApp();
        // The handheld is connected before the track screen opens.
        connectHandheld(main, handheld);
        AMapTrackPlayBackFragment track = openTracks(main);
        await(() -> track.isLoading);

        track.binding.toolbar.getMenu().performIdentifierAction(R.id.action_import, 0);
        idle(500);
        DialogFragment date = (DialogFragment) track.getChildFragmentManager().findFragmentByTag("ImportTrackDialog");
        // Pressing import in the date dialog leads on to the dog selection dialog.
        date.requireView().findViewById(R.id.action_import).performClick();
        idle(500);
        DialogFragment dogs = (DialogFragment) track.getChildFragmentManager().findFragmentByTag("SelectDogDialog");
        dogs.requireView().findViewById(R.id.allSelect).performClick();
        dogs.requireView().findViewById(R.id.actionQuery).performClick();
        // the BLE exchange until the import ends, then the day reloaded (on Dispatchers.IO, in real time)
        runUntil(() -> {
            // Parking 2 ms on each pass gives the IO threads real time to run.
            LockSupport.parkNanos(2_000_000L);
            // The import is done when DogBle.importStartTime is back to 0, the collar has three
            // stored fixes, and the seek bar ends at 2, the index of the third fix.
            return DogBle.importStartTime == 0L && ObjectBox.boxStore.boxFor(DogTrack.class).query(DogTrack_.imei.equal(COLLAR)).build().find().size() == 3
                    && track.binding.seekBar.getMax() == 2;
        }, 20000);

        assertTrue(texts(track.requireView()).contains("Rex"));
    }
}
