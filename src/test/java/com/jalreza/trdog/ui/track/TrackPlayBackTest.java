/*
 * Robolectric tests of the track playback screen, driven through its real views: playback,
 * stepping, choosing a day, KML export, speed and dog choice. The package-level helpers here are
 * shared by the other track tests. dog and fix build entities with fixed values apart from the
 * IMEI, name, position and times. today gives the local midnight the screen counts from,
 * openTracks navigates to the screen, and await polls a condition while running the main looper.
 * Most tests put their data into ObjectBox before startApp, so the screen finds it on its first
 * load.
 */
package com.jalreza.trdog.ui.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.AppTestBase;
import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.DogTrack_;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.stubs.Handheld;

import app.ble3.DogBle;
import app.dialog.QueryTrackDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import org.junit.Test;

/** A dog's stored track of the day played back on the track screen. */
public class TrackPlayBackTest extends AppTestBase {
    /**
     * The default dog IMEI, which the other track tests import statically.
     */
    static final String IMEI = "860000000000001";

    /**
     * Builds a Dog from the given IMEI and name, with every other field fixed, including the
     * colour #FF0000 that the KML export shows. The last argument is the IMEI's hash, so dogs with
     * different IMEIs normally differ in it.
     */
    static Dog dog(String imei, String name) {
        return new Dog(imei, name, 2, 0, "1", 1, 1, "#FF0000", "", 0.0, 0.0, -1, false, true, false,
                -1f, 0, 0L, 0, 0, -1, 0, "000", "0", "0", "0", "0", "0", "0", "0", "0", "0", "-1", -1, -1, 0L,
                2500, 0, 0, 0, imei.hashCode());
    }

    /**
     * Builds one fix at altitude 50, the third number of each exported KML coordinate. time and
     * stayTime are in seconds, and the last argument is hashed from the IMEI and the time.
     */
    static DogTrack fix(String imei, double lat, double lng, long time, long stayTime) {
        return new DogTrack(imei, 1, lat, lng, 50, 90, 0, 0, 0, 0, time, stayTime, false, false, 0, 0, 0, 0, -1, -1, 0,
                (imei + "+" + time).hashCode());
    }

    /** Local midnight of today, in seconds, as the track screen counts its day. */
    static long today() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // Calendar works in the default time zone, and dividing by 1000 gives seconds, the unit
        // fix times use, so today() + 3600 is 01:00 local.
        return day.getTimeInMillis() / 1000;
    }

    /** From the home map: Features, then the track history tile. */
    static AMapTrackPlayBackFragment openTracks(MainActivity main) {
        main.findViewById(R.id.tabFeature).performClick();
        idle(500);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Position 1 of the features list is the track history tile.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The longer idle lets the navigation finish before the shown fragment is fetched.
        idle(1500);
        return (AMapTrackPlayBackFragment) current(main);
    }

    /**
     * The screens load on Dispatchers.IO (real threads, with real delays): runs the main looper until the
     * condition holds, for at most 10 s.
     */
    static void await(java.util.function.BooleanSupplier condition) {
        // The deadline is taken from nanoTime, so changes to the wall clock do not shorten or
        // stretch the 10 s limit.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            // Each pass runs the main looper for 50 ms, then parks 10 ms of real time so the IO
            // threads can make progress.
            idle(50);
            java.util.concurrent.locks.LockSupport.parkNanos(10_000_000L);
        }
    }

    @Test
    public void playsBackTheDaysTrackOfADog() {
        ObjectBox.INSTANCE.putEntity(Dog.class, dog(IMEI, "Rex"));
        long day = today();
        // Five fixes a minute apart from 01:00 today.
        for (int i = 0; i < 5; i++) {
            ObjectBox.INSTANCE.putEntity(DogTrack.class, fix(IMEI, 30.0 + i * 0.001, 120.0, day + 3600 + i * 60, 0));
        }
        MainActivity main = startApp();
        AMapTrackPlayBackFragment track = openTracks(main);
        View screen = track.requireView();
        await(() -> texts(screen).contains("Rex"));
        assertTrue(texts(screen).contains("Rex"));
        // Five fixes give a seek bar maximum of 4, the index of the last fix.
        assertEquals(4, track.binding.seekBar.getMax());

        track.binding.actionPlayState.performClick();
        // After five seconds, playback has reached the last fix.
        idle(5000);
        assertEquals(4, track.binding.seekBar.getProgress());
        assertTrue(track.binding.actionPlayState.isSelected());
    }

    /** Next on the last fix stays there, so Previous steps back from it at once. */
    @Test
    public void previousStepsBackAfterNextOnTheLastFix() {
        ObjectBox.INSTANCE.putEntity(Dog.class, dog(IMEI, "Rex"));
        for (int i = 0; i < 3; i++) {
            ObjectBox.INSTANCE.putEntity(DogTrack.class, fix(IMEI, 30.0 + i * 0.001, 120.0, today() + 3600 + i * 60, 0));
        }
        AMapTrackPlayBackFragment track = openTracks(startApp());
        await(() -> texts(track.requireView()).contains("Rex"));
        // Four Next presses on three fixes: progress stops at index 2 rather than going past the
        // end.
        for (int i = 0; i < 4; i++) {
            track.binding.actionNext.performClick();
        }
        assertEquals(2, track.binding.seekBar.getProgress());
        track.binding.actionPre.performClick();
        assertEquals(1, track.binding.seekBar.getProgress());
    }

    /** A collar's fixes of yesterday, as the handheld relays them: the query calendar offers yesterday, which plays. */
    @Test
    public void aDayTheHandheldReportedCanBeChosen() {
        String collarImei = "0860000000000003";
        Handheld.Collar rex = new Handheld.Collar(collarImei, 1, "Rex");
        rex.status = 2;
        // The first fix is 61 s before today's midnight, at 23:58:59 yesterday.
        rex.track.add(new Handheld.Fix(30.0, 120.0, 50, today() - 61));
        ObjectBox.INSTANCE.putEntity(Dog.class, dog(collarImei, "Rex"));
        MainActivity main = startApp();
        Handheld handheld = new Handheld("C0:11:22:33:44:56", "TRDog-H1", "0860000000000001", "Trail", "7179").collar(rex);
        connectHandheld(main, handheld);
        // Waits until the handheld's collar appears in DogBle.dogs before any position is sent.
        runUntil(() -> !DogBle.dogs.isEmpty(), 5000);
        handheld.sendPosition(rex);
        // A second fix, one second before midnight, is added and sent, so the stored day ends up
        // with two fixes.
        rex.track.add(new Handheld.Fix(30.001, 120.0, 50, today() - 1));
        handheld.sendPosition(rex);
        runUntil(() -> ObjectBox.boxStore.boxFor(DogTrack.class).query(DogTrack_.imei.equal(collarImei)).build().find().size() == 2, 5000);
        AMapTrackPlayBackFragment track = openTracks(main);
        await(() -> track.isLoading);

        track.binding.actionTime.performClick();
        idle(500);
        QueryTrackDialog query = (QueryTrackDialog) track.getChildFragmentManager().findFragmentByTag("QueryTrackDialog");
        // today() - 1 falls on yesterday, the day both fixes lie in.
        com.haibin.calendarview.Calendar day = QueryTrackDialog.toCalendarDay(today() - 1);
        // the day is taken once the calendar has marked it (the marks load on Dispatchers.IO)
        await(() -> {
            query.calendarView.scrollToCalendar(day.year, day.month, day.day);
            // selectedTime is divided by 1000 and so compared as seconds; the scroll is repeated
            // until the selection lands on yesterday.
            return QueryTrackDialog.toCalendarDay(query.selectedTime / 1000).equals(day);
        });
        query.requireView().findViewById(R.id.actionQuery).performClick();
        // Two fixes give a seek bar maximum of 1.
        await(() -> track.binding.seekBar.getMax() == 1);
        assertTrue(texts(track.requireView()).contains("Rex"));
    }

    @Test
    public void exportsTheShownTrackAsKmlAndSharesIt() throws Exception {
        ObjectBox.INSTANCE.putEntity(Dog.class, dog(IMEI, "Rex"));
        long day = today();
        ObjectBox.INSTANCE.putEntity(DogTrack.class, fix(IMEI, 30.001, 120.001, day + 3600, 0));
        // The middle fix has a 300 s stay, above the 60 s default, so the export writes it as a
        // stay point.
        ObjectBox.INSTANCE.putEntity(DogTrack.class, fix(IMEI, 30.002, 120.002, day + 3660, 300));
        ObjectBox.INSTANCE.putEntity(DogTrack.class, fix(IMEI, 30.003, 120.003, day + 3720, 0));
        MainActivity main = startApp();
        AMapTrackPlayBackFragment track = openTracks(main);
        await(() -> texts(track.requireView()).contains("Rex"));

        track.binding.actionShare.performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The share URI uses the app's provider authority, and its last segment names the file in
        // the cache directory.
        assertEquals("com.jalreza.trdog.provider", uri.getAuthority());
        String kml = new String(Files.readAllBytes(new File(main.getCacheDir(), uri.getLastPathSegment()).toPath()),
                StandardCharsets.UTF_8);
        // Start, the stay point, End, then the line through every point (KML: longitude,latitude,altitude;
        // colour aabbggrr).
        assertTrue(kml, kml.contains("<name>Start</name><Point><coordinates>120.001,30.001,50</coordinates>"));
        assertTrue(kml, kml.contains("<Placemark><Point><coordinates>120.002,30.002,50</coordinates>"));
        assertTrue(kml, kml.contains("<name>End</name><Point><coordinates>120.003,30.003,50</coordinates>"));
        // Read as aabbggrr, FF0000FF is alpha FF, blue 00, green 00 and red FF, which is the dog's
        // colour #FF0000.
        assertTrue(kml, kml.contains("<color>FF0000FF</color>"));
        assertTrue(kml, kml.contains("<coordinates>120.001,30.001,50 120.002,30.002,50 120.003,30.003,50 </coordinates>"));
    }

    @Test
    public void theChosenSpeedSetsTheStepTime() {
        ObjectBox.INSTANCE.putEntity(Dog.class, dog(IMEI, "Rex"));
        long day = today();
        for (int i = 0; i < 6; i++) {
            ObjectBox.INSTANCE.putEntity(DogTrack.class, fix(IMEI, 30.0 + i * 0.001, 120.0, day + 3600 + i * 60, 0));
        }
        AMapTrackPlayBackFragment track = openTracks(startApp());
        await(() -> texts(track.requireView()).contains("Rex"));

        track.binding.actionSpeed.performClick();
        idle(500);
        androidx.fragment.app.DialogFragment speed =
                (androidx.fragment.app.DialogFragment) track.getChildFragmentManager().findFragmentByTag("TrackSpeedDialog");
        RecyclerView speeds = speed.requireView().findViewById(R.id.recyclerView);
        // Row 0 of the speed list is 1X.
        speeds.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(500);
        assertEquals("1X", track.binding.actionSpeed.getText().toString());

        // 1X: a step each 700 ms (8X, the default, would be through the 6 fixes in 215 ms)
        track.binding.actionPlayState.performClick();
        idle(1500);
        // At 700 ms a step, 1500 ms covers two steps (1400 ms), so progress is 2.
        assertEquals(2, track.binding.seekBar.getProgress());
        idle(3000);
        // By 4500 ms six steps would have passed, but six fixes end at index 5, so playback stops
        // there.
        assertEquals(5, track.binding.seekBar.getProgress());
    }

    @Test
    public void chosenDogsAreLoadedAndEachPlaysItsOwnTrack() {
        String other = "860000000000002";
        ObjectBox.INSTANCE.putEntity(Dog.class, dog(IMEI, "Rex"));
        ObjectBox.INSTANCE.putEntity(Dog.class, dog(other, "Bella"));
        long day = today();
        for (int i = 0; i < 5; i++) {
            ObjectBox.INSTANCE.putEntity(DogTrack.class, fix(IMEI, 30.0 + i * 0.001, 120.0, day + 3600 + i * 60, 0));
        }
        for (int i = 0; i < 3; i++) {
            ObjectBox.INSTANCE.putEntity(DogTrack.class, fix(other, 30.0, 120.0 + i * 0.001, day + 3600 + i * 60, 0));
        }
        AMapTrackPlayBackFragment track = openTracks(startApp());
        await(() -> texts(track.requireView()).contains("Rex"));
        // only the first dog is chosen at first
        assertEquals(1, track.dogList.size());

        track.binding.actionDogSelect.performClick();
        idle(500);
        androidx.fragment.app.DialogFragment select =
                (androidx.fragment.app.DialogFragment) track.getChildFragmentManager().findFragmentByTag("SelectDogDialog");
        select.requireView().findViewById(R.id.allSelect).performClick();
        select.requireView().findViewById(R.id.actionQuery).performClick();
        // Selecting all in the dog dialog and then querying loads both dogs.
        await(() -> track.dogList.size() == 2);

        track.binding.dogImageView.performClick();
        idle(500);
        androidx.fragment.app.DialogFragment dogs =
                (androidx.fragment.app.DialogFragment) track.getChildFragmentManager().findFragmentByTag("TrackDogListDialog");
        RecyclerView list = dogs.requireView().findViewById(R.id.recyclerView);
        String shown = track.binding.dogNameView.getText().toString();
        // Picks the list row of the dog not shown now, so the tap must switch dogs; this relies on
        // the dialog listing dogs in dogList order.
        int pick = ((Dog) track.dogList.get(0)).getName().equals(shown) ? 1 : 0;
        list.findViewHolderForAdapterPosition(pick).itemView.performClick();
        idle(1000);
        String picked = track.dogList.get(pick).getName();
        assertEquals(picked, track.binding.dogNameView.getText().toString());
        // Rex has five fixes (maximum 4) and Bella three (maximum 2), so the maximum shows whose
        // track is loaded.
        assertEquals(picked.equals("Rex") ? 4 : 2, track.binding.seekBar.getMax());
    }
}
