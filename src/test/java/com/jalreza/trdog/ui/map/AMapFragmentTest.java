/*
 * Robolectric tests of AMapFragment, the home map, built on HomeMapTestBase, whose stub handheld
 * relays the collar Rex into the app's notify callback. Most tests open the home map, then feed
 * fixes, tap views or pick rows in the fragment's dialogs, and then read the fragment's fields and
 * stored settings. Fixes go in as WGS-84, and marker and line points are compared, to within 1e-9,
 * with MapImageUtils.wgs84ToGcj02 of those fixes. Dialogs are found by tag in the map's child
 * fragment manager, and their rows are matched by text prefix through row.
 */
package com.jalreza.trdog.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.FenceEntity;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.map.model.MyMarker;
import com.jalreza.trdog.map.model.MyPolyline;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.stubs.Handheld;
import com.jalreza.trdog.utils.DataStoreUtils;

import app.ble3.DogBle;
import app.map.MapImageUtils;

import java.util.List;

import kotlin.Pair;

import org.junit.Test;

public class AMapFragmentTest extends HomeMapTestBase {
    /** The handheld's collar is placed on the map at each new fix (on a phone, whose main looper runs each post at once), listed in the drawer and shown on its card. */
    @Test
    public void dogFromTheHandheldIsOnTheMap() {
        openHomeMap();
        handheldReports(22.5400, 113.9300);

        MyMarker marker = map.dogMarkers.get(rex.imei);
        assertNotNull(marker);
        // The AMap marker holds the GCJ-02 conversion of the reported fix, not the fix's own
        // numbers.
        Pair<Double, Double> gcj = MapImageUtils.wgs84ToGcj02(22.5400, 113.9300);
        LatLng at = marker.getAMarker().getPosition();
        assertEquals(gcj.getFirst(), at.latitude, 1e-9);
        assertEquals(gcj.getSecond(), at.longitude, 1e-9);
        assertEquals(View.VISIBLE, map.binding.actionOpenDrawer.getVisibility());

        View card = openDogCard();
        assertTrue(texts(map.binding.dogListView).contains("Rex"));
        assertTrue(texts(card).contains("Rex"));
        // Opening the card moves the camera onto the dog, so the camera target's latitude equals
        // the marker's.
        assertEquals(at.latitude, map.aMap.getCameraPosition().target.latitude, 1e-9);

        moveRex(22.5410, 113.9305);
        LatLng moved = map.dogMarkers.get(rex.imei).getAMarker().getPosition();
        // moveRex appends a fix to Rex's track and sends it, and the same marker entry then holds
        // the new fix's conversion.
        assertEquals(MapImageUtils.wgs84ToGcj02(22.5410, 113.9305).getFirst(), moved.latitude, 1e-9);
    }

    /** The handheld connected the usual way (Bluetooth tab, its row, back), its collar is on the new map and in the drawer. */
    @Test
    public void dogsAreOnTheMapAgainAfterConnecting() {
        openHomeMap();
        // A second handheld, with another address, is connected through the UI instead of being
        // attached to the callback directly; Rex's first fix is already in its track.
        handheld = new Handheld("C0:11:22:33:44:55", "TRDog-H1", "0860000000000001", "Trail", "7179");
        rex = new Handheld.Collar("1122334455667788", 1, "Rex");
        rex.track.add(new Handheld.Fix(22.5400, 113.9300, 30, System.currentTimeMillis() / 1000));
        connectHandheld(main, handheld.collar(rex));
        // Waits, up to the 5000 given, for DogBle to list a dog before the position is sent.
        runUntil(() -> !DogBle.dogs.isEmpty(), 5000);
        handheld.sendPosition(rex);
        // Read again after connecting, because the map shown by then is a new AMapFragment.
        map = (AMapFragment) current(main);
        runUntil(() -> map.dogMarkers.containsKey(rex.imei), 5000);

        View card = openDogCard();
        assertTrue(texts(map.binding.dogListView).contains("Rex"));
        assertTrue(texts(card).contains("Rex"));
        // The marker is also among those the map draws on screen, not only in dogMarkers.
        assertTrue(map.aMap.getMapScreenMarkers().contains(map.dogMarkers.get(rex.imei).getAMarker()));
    }

    /** Live tracks: a collar first seen live, its track shown (a long press on its row), grows with each fix. */
    @Test
    public void liveTrackGrowsWithEachFix() {
        openHomeMap();
        handheldReports(22.5500, 113.9400);
        map.binding.actionOpenDrawer.performClick();
        idle(500);
        // A long press on the drawer's first row, Rex's, shows his live track.
        map.binding.recyclerView.getChildAt(0).performLongClick();
        idle(500);
        rex.status = 2;
        moveRex(22.5510, 113.9400);
        moveRex(22.5520, 113.9400);

        List<MyPolyline> lines = map.trackLinesByImei.get(rex.imei);
        List<LatLng> points = lines.get(lines.size() - 1).getAPolyline().getPoints();
        // Three points: the first fix at 22.5500 plus the two moves, the last point being the
        // conversion of 22.5520. The last polyline in Rex's list is the one that grows.
        assertEquals(3, points.size());
        assertEquals(MapImageUtils.wgs84ToGcj02(22.5520, 113.9400).getFirst(), points.get(2).latitude, 1e-9);
    }

    /** The handheld's marker stands at the handheld's own fix (number 255). */
    @Test
    public void handheldMarkerStandsAtItsOwnFix() {
        putSetting("SHOW_HANDHELD_TRACK", true);
        openHomeMap();
        handheldReports(22.5400, 113.9300);
        // A collar numbered 255 carrying the handheld's own IMEI and name sends the handheld's
        // fix, so handheldMarkerOld must stand at 22.5300, 113.9200 and not at Rex's 22.5400.
        Handheld.Collar itself = new Handheld.Collar(handheld.imei, 255, handheld.name);
        itself.track.add(new Handheld.Fix(22.5300, 113.9200, 30, System.currentTimeMillis() / 1000));
        handheld.sendPosition(itself);
        settle();

        LatLng at = map.handheldMarkerOld.getAMarker().getPosition();
        assertEquals(MapImageUtils.wgs84ToGcj02(22.5300, 113.9200).getFirst(), at.latitude, 1e-9);
        assertEquals(MapImageUtils.wgs84ToGcj02(22.5300, 113.9200).getSecond(), at.longitude, 1e-9);
    }

    @Test
    public void tileLayerChoiceIsKept() {
        openHomeMap();
        chooseTile(R.string.normal_map);
        assertEquals(AMap.MAP_TYPE_NORMAL, map.aMap.getMapType());
        assertEquals("MAP_NORMAL", map.tileType);

        chooseTile(R.string.satellite_map);
        assertEquals("MAP_SATELLITE_1", map.tileType);
        // The satellite choice is both held by the fragment and stored under TILE_TYPE_AMAP.
        assertEquals("MAP_SATELLITE_1", DataStoreUtils.getSyncData("TILE_TYPE_AMAP", ""));
        assertNotEquals(AMap.MAP_TYPE_NORMAL, map.aMap.getMapType());
    }

    /** Measuring: each tap adds a point to the red line; the back button takes the last one away. */
    @Test
    public void measuringLineFollowsTheTaps() {
        openHomeMap();
        map.binding.actionCalculate.performClick();
        assertEquals(View.VISIBLE, map.binding.actionPre.getVisibility());
        // The camera target's screen point is the centre; the three taps trace an L of 200 pixels
        // each way, each adding one marker and one line point.
        Point centre = map.aMap.getProjection().toScreenLocation(map.aMap.getCameraPosition().target);
        tap(centre.x, centre.y);
        tap(centre.x + 200, centre.y);
        tap(centre.x + 200, centre.y + 200);
        assertEquals(3, map.measureMarkers.size());
        assertEquals(3, map.measureLine.getAPolyline().getPoints().size());

        // actionPre takes away only the last point, leaving two markers and two line points.
        map.binding.actionPre.performClick();
        assertEquals(2, map.measureMarkers.size());
        assertEquals(2, map.measureLine.getAPolyline().getPoints().size());

        // A second click on actionCalculate ends measuring: all markers are cleared and the back
        // button is hidden again.
        map.binding.actionCalculate.performClick();
        assertTrue(map.measureMarkers.isEmpty());
        assertEquals(View.GONE, map.binding.actionPre.getVisibility());
    }

    /** The collar menu's copy coordinate: the dog's position in three datums; a tap copies one. */
    @Test
    public void copyCoordinateOfTheDog() {
        openHomeMap();
        handheldReports(22.5400, 113.9300);
        openDogCard().findViewById(R.id.actionNavi).performClick();
        idle(500);
        // actionNavi on the card opens the collar menu, whose copy coordinate row opens a second
        // dialog with one row per datum.
        DialogFragment menu = (DialogFragment) map.getChildFragmentManager().findFragmentByTag("CollarMenuDialog");
        row(menu, app.getString(R.string.copy_coordinate)).performClick();
        idle(500);

        DialogFragment copy = (DialogFragment) map.getChildFragmentManager().findFragmentByTag("CopyCoordinateDialog");
        assertTrue(texts(copy.getDialog().getWindow().getDecorView()).contains("Rex"));
        // Matched by prefix because the row's text continues with the coordinate; tapping it puts
        // that latitude and longitude, comma-separated, on the clipboard.
        row(copy, "高德(GCJ02):").performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("22.54,113.93", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The map preferences' fence switch puts the stored fences on the map and takes them off. */
    @Test
    public void fencesShowWhenSwitchedOn() {
        FenceEntity fence = new FenceEntity();
        fence.setName("Yard");
        fence.positions.add(new Position(22.54, 113.93, 0.0, 0L, 0.0F, 0L, 60, null));
        fence.positions.add(new Position(22.55, 113.93, 0.0, 0L, 0.0F, 0L, 60, null));
        fence.positions.add(new Position(22.55, 113.94, 0.0, 0L, 0.0F, 0L, 60, null));
        // Stored before the map opens, so the store already holds this three-cornered fence when
        // the switch is turned on.
        ObjectBox.boxStore.boxFor(FenceEntity.class).put(fence);
        openHomeMap();
        map.binding.tabMap.performClick();
        idle(500);
        DialogFragment preferences = (DialogFragment) map.getChildFragmentManager().findFragmentByTag("PreferencesDrawerPopupView");
        View fenceSwitch = preferences.getDialog().findViewById(R.id.switchShowFence).findViewById(R.id.switchCompat);

        // The first click stores SHOW_FENCE as true and adds one polygon for the single stored
        // fence, with its three corners; the second click removes every overlay.
        fenceSwitch.performClick();
        idle(500);
        assertEquals(true, DataStoreUtils.getSyncData("SHOW_FENCE", false));
        assertEquals(1, map.fenceOverlays.size());
        assertEquals(3, map.fenceOverlays.get(0).getAPolygon().getPoints().size());

        fenceSwitch.performClick();
        idle(500);
        assertTrue(map.fenceOverlays.isEmpty());
    }

    /** Marker titles: the choice is stored and the map's dog markers take it up. */
    @Test
    public void markerTitleChoiceReachesTheMap() {
        openHomeMap();
        map.binding.tabMap.performClick();
        idle(500);
        DialogFragment preferences = (DialogFragment) map.getChildFragmentManager().findFragmentByTag("PreferencesDrawerPopupView");
        preferences.getDialog().findViewById(R.id.mapDogMarkerTitle).performClick();
        idle(500);
        DialogFragment titles = (DialogFragment) preferences.getChildFragmentManager().findFragmentByTag("MapDogMarkerTitleDialog");
        RecyclerView list = titles.getDialog().findViewById(R.id.recyclerView);
        // The second row is picked; until runs the main looper until the map's labelMode turns 1,
        // the index chosen.
        list.getChildAt(1).performClick();
        until(() -> map.labelMode == 1);
        // The cast makes assertEquals compare two objects, the boxed 1 and the stored value.
        assertEquals((Object) 1, DataStoreUtils.getSyncData("MAP_DOG_MARKER_TITLE_TYPE", 0));
    }

    /**
     * Opens the layer dialog from actionChangeLayer and taps the row whose text starts with the
     * label's string, idling after each click.
     */
    private void chooseTile(int label) {
        map.binding.actionChangeLayer.performClick();
        idle(500);
        DialogFragment tiles = (DialogFragment) map.getChildFragmentManager().findFragmentByTag("SelectTileDialog");
        row(tiles, app.getString(label)).performClick();
        idle(500);
    }

    /** The row of a dialog's list whose texts start with the given one. */
    static View row(DialogFragment dialog, String text) {
        // Searches only the rows the RecyclerView has laid out and returns the first with any text
        // starting with the prefix; a miss fails, listing every text shown.
        RecyclerView list = dialog.getDialog().findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String shown : texts(list.getChildAt(i))) {
                if (shown.startsWith(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    private void tap(float x, float y) {
        // Same touch pair as a finger's tap on the map view, with a longer idle so the map can add
        // its point before the next tap.
        long time = SystemClock.uptimeMillis();
        View view = map.binding.textureMapView;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(500);
    }
}
