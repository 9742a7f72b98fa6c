/*
 * End-to-end Robolectric tests of favourite tracks. In the first test a favourite is saved from
 * the track screen through its two dialogs; in the others storeFavourite puts one straight into
 * ObjectBox. Each favourite is then opened from the favourites list for playback, KML sharing or
 * deletion. The helpers openTracks, await, dog, fix and today come from TrackPlayBackTest. Every
 * test seeds the store before startApp, so the screens find that data when they load.
 */
package com.jalreza.trdog.ui.track;

import static com.jalreza.trdog.ui.track.TrackPlayBackTest.IMEI;
import static com.jalreza.trdog.ui.track.TrackPlayBackTest.await;
import static com.jalreza.trdog.ui.track.TrackPlayBackTest.dog;
import static com.jalreza.trdog.ui.track.TrackPlayBackTest.fix;
import static com.jalreza.trdog.ui.track.TrackPlayBackTest.openTracks;
import static com.jalreza.trdog.ui.track.TrackPlayBackTest.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.AppTestBase;
import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.FavoriteTrack;
import com.jalreza.trdog.objectbox.ObjectBox;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The shown track kept as a favourite, then found in the favourites list and played back. */
public class FavoriteTracksTest extends AppTestBase {
    @Test
    public void favouriteTrackIsListedAndPlayedBack() {
        ObjectBox.INSTANCE.putEntity(Dog.class, dog(IMEI, "Rex"));
        long day = today();
        // Four fixes one minute apart from 01:00 local today, each 0.001 degree further north, so
        // they fall in the day the track screen shows first.
        for (int i = 0; i < 4; i++) {
            ObjectBox.INSTANCE.putEntity(DogTrack.class, fix(IMEI, 30.0 + i * 0.001, 120.0, day + 3600 + i * 60, 0));
        }
        MainActivity main = startApp();
        AMapTrackPlayBackFragment track = openTracks(main);
        // Waiting for the dog's name shows the day has loaded on the IO threads before any button
        // is used.
        await(() -> texts(track.requireView()).contains("Rex"));

        // Adding to favourites first asks for confirmation, and its positive button leads on to
        // the naming dialog.
        track.binding.actionAddToFavorites.performClick();
        idle(100);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        // The naming dialog is the latest one shown, and its text field and confirm button are
        // found by id inside it.
        Dialog name = latestDialog();
        ((EditText) name.findViewById(R.id.edittext)).setText("Morning walk");
        name.findViewById(R.id.actionConfirm).performClick();
        // The favourite is saved off the main thread, so the test polls the box until a row
        // appears.
        await(() -> !ObjectBox.boxStore.boxFor(FavoriteTrack.class).getAll().isEmpty());
        List<FavoriteTrack> saved = ObjectBox.boxStore.boxFor(FavoriteTrack.class).getAll();
        assertEquals("Morning walk", saved.get(0).getName());
        // The saved favourite links all four of the day's fixes in its tracks relation.
        assertEquals(4, saved.get(0).tracks.size());

        // The favourites list opens from the track screen's toolbar menu, without a menu view
        // being clicked.
        track.binding.toolbar.getMenu().performIdentifierAction(R.id.action_favorite_tracks_list, 0);
        idle(1000);
        FavoriteTracksListFragment list = (FavoriteTracksListFragment) current(main);
        assertTrue(texts(list.requireView()).contains("Morning walk"));
        RecyclerView items = list.getBinding().recyclerView;
        // Tapping the first row opens that favourite's playback screen.
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(1500);
        FavoriteTracksPlayBackFragment playBack = (FavoriteTracksPlayBackFragment) current(main);
        await(() -> texts(playBack.requireView()).contains("Rex"));
        // Four fixes give a seek bar maximum of 3, the index of the last fix.
        assertEquals(3, playBack.binding.seekBar.getMax());
        playBack.binding.actionPlayState.performClick();
        // Five seconds of playback at the default speed carry progress to the last fix, index 3.
        idle(5000);
        assertEquals(3, playBack.binding.seekBar.getProgress());
    }

    /** A favourite's track shared as a KML file. */
    @Test
    public void favouriteTrackIsSharedAsKml() throws Exception {
        // The favourite is stored before start-up, so the list reads it when it first opens.
        storeFavourite();
        MainActivity main = startApp();
        openFavourites(main).getBinding().recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(1500);
        FavoriteTracksPlayBackFragment playBack = (FavoriteTracksPlayBackFragment) current(main);
        await(() -> texts(playBack.requireView()).contains("Rex"));

        // Sharing starts a chooser, and the send intent wrapped inside it carries the KML file's
        // URI as its stream.
        playBack.binding.actionShare.performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is read from the cache directory, using the URI's last path segment as its
        // name.
        String kml = new String(Files.readAllBytes(new File(main.getCacheDir(), uri.getLastPathSegment()).toPath()),
                StandardCharsets.UTF_8);
        assertTrue(kml, kml.contains("<kml xmlns=\"http://www.opengis.net/kml/2.2\"><Document>"));
        // These are the three fixes of storeFavourite, each written as longitude,latitude,altitude
        // with the altitude 50 that fix sets.
        assertTrue(kml, kml.contains("<coordinates>120.0,30.0,50 120.0,30.001,50 120.0,30.002,50 </coordinates>"));
        assertTrue(kml, kml.trim().endsWith("</Document></kml>"));
    }

    @Test
    public void aDeletedFavouriteLeavesTheStoreAndTheList() {
        storeFavourite();
        MainActivity main = startApp();
        FavoriteTracksListFragment list = openFavourites(main);
        list.getBinding().recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(1500);
        FavoriteTracksPlayBackFragment playBack = (FavoriteTracksPlayBackFragment) current(main);
        await(() -> texts(playBack.requireView()).contains("Rex"));

        // Deleting is an item in the playback screen's toolbar menu and is confirmed in an alert
        // dialog.
        playBack.binding.toolbar.getMenu().performIdentifierAction(R.id.action_delete_favorite_track, 0);
        idle(100);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1500);
        assertTrue(ObjectBox.boxStore.boxFor(FavoriteTrack.class).getAll().isEmpty());
        // After the delete the app is back on the same list fragment instance, which must have
        // dropped the row and shown its empty view.
        assertSame(list, current(main));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getBinding().emptyView.getVisibility());
    }

    /** A favourite of three fixes of Rex, stored as the app keeps it. */
    private static void storeFavourite() {
        ObjectBox.INSTANCE.putEntity(Dog.class, dog(IMEI, "Rex"));
        long day = today();
        // Multiplying by 1000 turns today's midnight from seconds into milliseconds; IMEI is the
        // only dog in the list.
        FavoriteTrack walk = new FavoriteTrack("Evening walk", day * 1000, Arrays.asList(IMEI), 0L);
        for (int i = 0; i < 3; i++) {
            // Fixes at 22:00, 22:01 and 22:02 local yesterday (7200 s before midnight, then a
            // minute apart). Each one is put in the DogTrack box and also added to the favourite's
            // tracks.
            DogTrack fix = fix(IMEI, 30.0 + i * 0.001, 120.0, day - 7200 + i * 60, 0);
            ObjectBox.INSTANCE.putEntity(DogTrack.class, fix);
            walk.tracks.add(fix);
        }
        // The favourite is put last, so it is stored together with its three linked fixes.
        ObjectBox.boxStore.boxFor(FavoriteTrack.class).put(walk);
    }

    /** The track screen's favourites list opened. */
    private static FavoriteTracksListFragment openFavourites(MainActivity main) {
        AMapTrackPlayBackFragment track = openTracks(main);
        // Waits until the fragment's isLoading flag reads true before its menu is used.
        await(() -> track.isLoading);
        track.binding.toolbar.getMenu().performIdentifierAction(R.id.action_favorite_tracks_list, 0);
        idle(1000);
        return (FavoriteTracksListFragment) current(main);
    }
}
