/*
 * Tests the rules behind drawing and querying tracks, mostly through the track screen. Fixes at
 * 0,0 are left out, a long step starts a new line overlay, and stay markers follow the chosen stay
 * time. The query calendar refuses days outside its window, which the last test checks by calling
 * TrackPointFilter directly with days built by QueryTrackDialog.toCalendarDay.
 */
package com.jalreza.trdog.ui.track;

import static com.jalreza.trdog.ui.track.TrackPlayBackTest.IMEI;
import static com.jalreza.trdog.ui.track.TrackPlayBackTest.await;
import static com.jalreza.trdog.ui.track.TrackPlayBackTest.dog;
import static com.jalreza.trdog.ui.track.TrackPlayBackTest.fix;
import static com.jalreza.trdog.ui.track.TrackPlayBackTest.openTracks;
import static com.jalreza.trdog.ui.track.TrackPlayBackTest.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;

import com.jalreza.trdog.AppTestBase;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.objectbox.ObjectBox;

import app.dialog.QueryTrackDialog;
import app.dialog.TrackPointFilter;

import java.util.List;

import org.junit.Test;

/** The rules the track playback rests on: which fixes are drawn and how, stay points, the days one may query. */
public class TrackRulesTest extends AppTestBase {
    /**
     * Seconds in a day, because toCalendarDay takes epoch seconds.
     */
    private static final long DAY = 86400;

    @Test
    public void fixesWithoutPositionAreLeftOutAndAGapOf400mBreaksTheLine() {
        ObjectBox.INSTANCE.putEntity(Dog.class, dog(IMEI, "Rex"));
        // Fixes a minute apart from 01:00 today.
        long day = today() + 3600;
        ObjectBox.INSTANCE.putEntity(DogTrack.class, fix(IMEI, 30.0, 120.0, day, 0));
        // A fix at 0,0 counts as having no position.
        ObjectBox.INSTANCE.putEntity(DogTrack.class, fix(IMEI, 0.0, 0.0, day + 60, 0));
        ObjectBox.INSTANCE.putEntity(DogTrack.class, fix(IMEI, 30.001, 120.0, day + 120, 0));
        // 0.010 degree north of the last kept fix, about 1.1 km and well over 400 m; each of the
        // other kept steps is 0.001 degree, about 111 m.
        ObjectBox.INSTANCE.putEntity(DogTrack.class, fix(IMEI, 30.011, 120.0, day + 180, 0));
        ObjectBox.INSTANCE.putEntity(DogTrack.class, fix(IMEI, 30.012, 120.0, day + 240, 0));
        AMapTrackPlayBackFragment track = openTracks(startApp());
        await(() -> texts(track.requireView()).contains("Rex"));

        // four fixes play (the one at 0,0 is left out); the 1.1 km step between the 2nd and 3rd is a line of its own
        assertEquals(3, track.binding.seekBar.getMax());
        // trackOverlaysByImei holds the dog's drawn lines, and three are expected for the four
        // kept fixes.
        List<?> lines = (List<?>) track.trackOverlaysByImei.get(IMEI);
        assertEquals(3, lines.size());
    }

    @Test
    public void stayPointsShowFromTheChosenStayTime() {
        ObjectBox.INSTANCE.putEntity(Dog.class, dog(IMEI, "Rex"));
        long day = today() + 3600;
        // Stays of 9 s, 30 s and 120 s.
        ObjectBox.INSTANCE.putEntity(DogTrack.class, fix(IMEI, 30.0, 120.0, day, 9));
        ObjectBox.INSTANCE.putEntity(DogTrack.class, fix(IMEI, 30.001, 120.0, day + 60, 30));
        ObjectBox.INSTANCE.putEntity(DogTrack.class, fix(IMEI, 30.002, 120.0, day + 120, 120));
        AMapTrackPlayBackFragment track = openTracks(startApp());
        await(() -> texts(track.requireView()).contains("Rex"));
        // 60 s by default: only the 2 minute stay
        assertEquals(1, track.stayMarkers.size());
        // The map's total marker count is kept so that the later check looks only at the change.
        int markers = track.aMap.getMapScreenMarkers().size();

        track.binding.actionStaySetting.performClick();
        idle(500);
        DialogFragment stay = (DialogFragment) track.getChildFragmentManager().findFragmentByTag("StayTimePreferenceDialog");
        // Thirty Reduce presses bring the 60 s default down to the 30 s named below.
        for (int i = 0; i < 30; i++) {
            stay.requireView().findViewById(R.id.actionReduce).performClick();
        }
        // The new stay time takes effect even though the dialog is closed with Cancel.
        stay.requireView().findViewById(R.id.actionCancel).performClick();
        idle(500);
        // 30 s: the 30 s stay shows too; 9 s is no stay at all
        assertEquals(markers + 1, track.aMap.getMapScreenMarkers().size());
    }

    @Test
    public void onlyTheLast15DaysUpToTodayMayBeQueried() {
        long now = System.currentTimeMillis() / 1000;
        // onCalendarIntercept returns true for a day that may not be chosen.
        TrackPointFilter filter = new TrackPointFilter(QueryTrackDialog.toCalendarDay(now), 1);
        assertFalse(filter.onCalendarIntercept(QueryTrackDialog.toCalendarDay(now)));
        // The window is today and the 15 days before it, so day 16 back and tomorrow are refused.
        assertFalse(filter.onCalendarIntercept(QueryTrackDialog.toCalendarDay(now - 15 * DAY)));
        assertTrue(filter.onCalendarIntercept(QueryTrackDialog.toCalendarDay(now - 16 * DAY)));
        assertTrue(filter.onCalendarIntercept(QueryTrackDialog.toCalendarDay(now + DAY)));
    }
}
