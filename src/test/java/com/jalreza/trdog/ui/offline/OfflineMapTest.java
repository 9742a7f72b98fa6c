package com.jalreza.trdog.ui.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileProvider;
import com.jalreza.trdog.AppTestBase;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.OfflineMap;
import com.jalreza.trdog.entity.Tile;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.service.DownloadService;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OfflineMapTest extends AppTestBase {
    static Fragment current(OfflineActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_offline);
        List<Fragment> shown = host.getChildFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    static View screen(OfflineActivity activity) {
        return current(activity).getView();
    }

    static View row(RecyclerView list, int index) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(index);
    }

    static List<OfflineMap> maps() {
        return ObjectBox.INSTANCE.getBoxStore().boxFor(OfflineMap.class).getAll();
    }

    @Test
    public void chooseAnAreaDownloadItsTilesShowItAndDeleteIt() throws IOException {
        startApp();
        // The download service, bound as the map list binds it.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                service.onBind(new Intent(app, DownloadService.class)));
        OfflineActivity offline = Robolectric.buildActivity(OfflineActivity.class).setup().get();
        idle(500);

        // Map type, the (empty) list, add an area: the visible map, named, satellite layer.
        screen(offline).findViewById(R.id.satelliteLayerView).performClick();
        idle(1000);
        assertTrue(texts(screen(offline)).contains(offline.getString(R.string.offline_map_list)));
        ((Toolbar) screen(offline).findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_add, 0);
        idle(1000);
        screen(offline).findViewById(R.id.actionToDownload).performClick();
        idle(500);
        DialogFragment dialog = (DialogFragment) current(offline).getChildFragmentManager().findFragmentByTag("CreateOfflineMapDialog");
        ((EditText) dialog.getDialog().findViewById(R.id.areaEditText)).setText("Forest");
        dialog.getDialog().findViewById(R.id.satelliteLayerImage).performClick();
        dialog.getDialog().findViewById(R.id.actionDownload).performClick();
        idle(1000);

        // Back on the list, the area downloads from the tile server; the row shows it done.
        OfflineMapFragment list = (OfflineMapFragment) current(offline);
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end && !(list.adapter.getItemCount() == 1 && ((OfflineMap) list.adapter.getData().get(0)).isDownloaded())) {
            idle(100);
        }
        OfflineMap map = maps().get(0);
        assertEquals("Forest", map.getName());
        assertEquals("y", map.getLyrs());
        assertTrue(map.isDownloaded());
        assertEquals(map.getCount(), map.getDownloadCount());
        assertTrue(texts(screen(offline)).contains(offline.getString(R.string.completed)));

        // Shown: the map's tile layer reads the stored tiles.
        row(screen(offline).findViewById(R.id.recyclerView), 0).performClick();
        idle(1000);
        assertTrue(current(offline) instanceof ShowAMapFragment);
        List<TileOverlay> layers = ((TextureMapView) screen(offline).findViewById(R.id.textureMapView)).getMap().getTileOverlays();
        TileProvider stored = layers.get(layers.size() - 1).getTileProvider();
        Tile tile = map.getTiles().get(map.getTiles().size() - 1);
        com.amap.api.maps.model.Tile shown = stored.getTile(tile.getX(), tile.getY(), tile.getZ());
        assertNotSame(TileProvider.NO_TILE, shown);
        assertTrue(shown.data.length > 0);
        assertSame(TileProvider.NO_TILE, stored.getTile(tile.getX() + 100, tile.getY(), tile.getZ()));

        // Deleted with a long press.
        offline.getOnBackPressedDispatcher().onBackPressed();
        idle(1000);
        row(screen(offline).findViewById(R.id.recyclerView), 0).performLongClick();
        ((AlertDialog) latestDialog()).getListView().performItemClick(null, 0, 0);
        idle(500);
        assertTrue(maps().isEmpty());
        row(screen(offline).findViewById(R.id.recyclerView), 0);
        assertTrue(texts(screen(offline)).contains(offline.getString(R.string.to_download)));
    }
}
