package app.navigation;

import app.offlinemap.OfflineTileProvider;

import com.amap.api.maps.model.TileOverlayOptions;
import com.jalreza.trdog.entity.OfflineMap;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.ui.offline.ShowAMapFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The offline map screen's observer of the map list (kind 9): the map of the screen's
 * OFFLINE_MAP_ID (the last one of that id) is laid over the map from its stored tiles, and the
 * camera goes to its centre at zoom 16.
 */
public final class FragmentAction implements Function1 {
    public final int kind;
    public final ShowAMapFragment fragment;

    public FragmentAction(int kind, ShowAMapFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        OfflineMap current = null;
        for (Object item : (List) obj) {
            OfflineMap offlineMap = (OfflineMap) item;
            if (fragment.offlineMapId != null && offlineMap.getId() == fragment.offlineMapId) {
                current = offlineMap;
            }
        }
        if (current != null) {
            OfflineTileProvider tileProvider = new OfflineTileProvider(fragment.requireContext().getFilesDir(),
                    current.getLyrs(), current.getMapType());
            fragment.aMap.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider));
            ExpansionKt.myLog(new Object[]{"offline map " + current});
            fragment.mapTool.moveCamera(new Position(current.getCenterLat(), current.getCenterLon(), 0.0, 0L, -1.0f, 0L), 16f);
        }
        return Unit.INSTANCE;
    }
}
