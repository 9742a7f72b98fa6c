package com.jalreza.trdog.ui.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.notify.DownloadBinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileProvider;
import com.jalreza.trdog.AppTestBase;
import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.OfflineMap;
import com.jalreza.trdog.entity.Tile;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.service.DownloadService;
import com.jalreza.trdog.utils.GCJ2WGSUtils;
import com.jalreza.trdog.ui.app.FeaturesFragment;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Offline maps: from Features, two areas chosen and downloaded one after the other, shown and deleted (the first while the second downloads). */
public class OfflineMapTest extends AppTestBase {
    static View screen(MainActivity main) {
        return current(main).requireView();
    }

    static RecyclerView list(MainActivity main) {
        return screen(main).findViewById(R.id.recyclerView);
    }

    static List<OfflineMap> maps() {
        return ObjectBox.INSTANCE.getBoxStore().boxFor(OfflineMap.class).getAll();
    }

    /** From the map list: add, the visible map named, the satellite layer, download; back on the list. */
    static OfflineMapFragment addArea(MainActivity main, String name, double north) {
        ((Toolbar) screen(main).findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_add, 0);
        idle(1000);
        AMap map = ((SelectAMapFragment) current(main)).aMap;
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(map.getCameraPosition().target.latitude + north, map.getCameraPosition().target.longitude)));
        screen(main).findViewById(R.id.actionToDownload).performClick();
        idle(500);
        DialogFragment dialog = (DialogFragment) current(main).getChildFragmentManager().findFragmentByTag("CreateOfflineMapDialog");
        ((EditText) dialog.getDialog().findViewById(R.id.areaEditText)).setText(name);
        dialog.getDialog().findViewById(R.id.satelliteLayerImage).performClick();
        dialog.getDialog().findViewById(R.id.actionDownload).performClick();
        idle(1000);
        return (OfflineMapFragment) current(main);
    }

    /** Until the list's download of the area has ended (the list's progress has reached its end). */
    static OfflineMap downloaded(OfflineMapFragment list, int index) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end && !(list.adapter.getItemCount() > index && ((OfflineMap) list.adapter.getData().get(index)).isDownloaded())) {
            idle(100);
        }
        OfflineMap map = maps().get(index);
        assertTrue(map.isDownloaded());
        assertEquals(map.getCount(), map.getDownloadCount());
        return map;
    }

    /** Shown from the list: the map's tile layer reads the stored tiles; back on the list. */
    static void show(MainActivity main, OfflineMap map) throws IOException {
        row(list(main), map.getName()).performClick();
        idle(1000);
        assertTrue(current(main) instanceof ShowAMapFragment);
        List<TileOverlay> layers = ((TextureMapView) screen(main).findViewById(R.id.textureMapView)).getMap().getTileOverlays();
        TileProvider stored = layers.get(layers.size() - 1).getTileProvider();
        Tile tile = map.getTiles().get(map.getTiles().size() - 1);
        com.amap.api.maps.model.Tile shown = stored.getTile(tile.getX(), tile.getY(), tile.getZ());
        assertNotSame(TileProvider.NO_TILE, shown);
        assertTrue(shown.data.length > 0);
        assertSame(TileProvider.NO_TILE, stored.getTile(tile.getX() + 100, tile.getY(), tile.getZ()));
        main.getOnBackPressedDispatcher().onBackPressed();
        idle(1000);
    }

    /** The app started, with the download service bound as the map list binds it: Features > Offline maps > satellite. */
    MainActivity offlineMapList() {
        MainActivity main = startApp();
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                service.onBind(new Intent(app, DownloadService.class)));
        main.findViewById(R.id.tabFeature).performClick();
        idle(500);
        row(((FeaturesFragment) current(main)).getBinding().listView, main.getString(R.string.offline_map)).performClick();
        idle(500);
        screen(main).findViewById(R.id.satelliteLayerView).performClick();
        idle(1000);
        return main;
    }

    static boolean counted(DownloadBinder binder) {
        synchronized (binder) {
            return binder.downloadedCount == binder.offlineMap.getCount();
        }
    }

    @Test
    public void twoAreasOneAfterTheOtherDownloadedShownAndDeleted() throws Exception {
        MainActivity main = offlineMapList();
        assertTrue(texts(screen(main)).contains(main.getString(R.string.offline_map_list)));

        // The first area downloads from the tile server; shown.
        OfflineMap forest = downloaded(addArea(main, "Forest", 0), 0);
        assertEquals("y", forest.getLyrs());
        show(main, forest);

        // The second, elsewhere. The download's threads wait at their first tile's count while the list is looked at.
        DownloadBinder binder = ((OfflineMapFragment) current(main)).downloadBinder;
        OfflineMapFragment list;
        long end = System.currentTimeMillis() + 30000;
        synchronized (binder) {
            list = addArea(main, "Lake", 0.05);
            while (System.currentTimeMillis() < end && !"Lake".equals(binder.offlineMap.getName())) {
                idle(100);
            }
            assertTrue(texts(row(list(main), "Lake")).contains("0.00%"));
        }
        // Once a tile is counted (its row's update queued, the main looper held), the first area, finished, deleted
        // while the threads wait: the download's row moves up to the first.
        while (System.currentTimeMillis() < end && binder.downloadedCount == 0) {
            Thread.sleep(10);
        }
        synchronized (binder) {
            row(list(main), "Forest").performLongClick();
            ((AlertDialog) latestDialog()).getListView().performItemClick(null, 0, 0);
        }
        // Every tile counted (the main looper held), then the list's progress taken one step at a time.
        while (System.currentTimeMillis() < end + 30000 && !counted(binder)) {
            Thread.sleep(10);
        }
        assertTrue(counted(binder));
        while (((OfflineMap) list.adapter.getData().get(0)).getDownloadCount() == 0 && !shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        List<String> progress = texts(row(list(main), "Lake"));
        assertFalse(progress.contains("0.00%"));
        assertFalse(progress.contains(main.getString(R.string.completed)));
        assertTrue(progress.stream().anyMatch(t -> t.endsWith("%")));
        OfflineMap lake = downloaded(list, 0);
        assertTrue(texts(row(list(main), "Lake")).contains(main.getString(R.string.completed)));
        assertTrue(lake.getTopLeftLat() > forest.getTopLeftLat());
        // The list no longer counts a download as running: Add opens the area selection.
        ((Toolbar) screen(main).findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_add, 0);
        idle(1000);
        assertTrue(current(main) instanceof SelectAMapFragment);
        main.getOnBackPressedDispatcher().onBackPressed();
        idle(1000);
        show(main, lake);

        // The second deleted too.
        row(list(main), "Lake").performLongClick();
        ((AlertDialog) latestDialog()).getListView().performItemClick(null, 0, 0);
        idle(500);
        assertTrue(maps().isEmpty());
        layout(list(main));
        assertTrue(texts(screen(main)).contains(main.getString(R.string.to_download)));
    }

    @Test
    public void theAreaStoredIsTheOneTheFrameShows() throws Exception {
        MainActivity main = offlineMapList();
        ((Toolbar) screen(main).findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_add, 0);
        idle(1000);
        // The frame's top-left corner on the map view (the map lies below the toolbar, the frame inside it).
        View frame = screen(main).findViewById(R.id.mapContainer);
        View mapView = screen(main).findViewById(R.id.textureMapView);
        LatLng corner = ((SelectAMapFragment) current(main)).aMap.getProjection()
                .fromScreenLocation(new Point(frame.getLeft() - mapView.getLeft(), frame.getTop() - mapView.getTop()));
        screen(main).findViewById(R.id.actionToDownload).performClick();
        idle(500);
        DialogFragment dialog = (DialogFragment) current(main).getChildFragmentManager().findFragmentByTag("CreateOfflineMapDialog");
        ((EditText) dialog.getDialog().findViewById(R.id.areaEditText)).setText("Forest");
        dialog.getDialog().findViewById(R.id.actionDownload).performClick();
        idle(1000);
        OfflineMap forest = downloaded((OfflineMapFragment) current(main), 0);
        assertEquals(GCJ2WGSUtils.WGSLat(corner.latitude, corner.longitude), forest.getTopLeftLat(), 1e-9);
        assertEquals(GCJ2WGSUtils.WGSLon(corner.latitude, corner.longitude), forest.getTopLeftLon(), 1e-9);
    }
}
