package app.offlinemap;

import androidx.lifecycle.i0_2;
import androidx.lifecycle.v0_2;

import app.geo.DistanceFormatter;
import app.util.ImageLoadUtils;
import com.amap.api.col.util.m6_2;
import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.entity.OfflineMap;
import com.jalreza.trdog.entity.OfflineMap_;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.entity.Tile;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.query.Query;

import java.util.List;

/**
 * Stores a new offline map named preferenceKey, with its tile list for zoom levels 1 to 18.
 * Progress is reported through downloadState.
 */
public final class AddOfflineMapJob extends ra.i implements za.p_2 {
    public final OfflineMapViewModel viewModel;
    public final String $preferenceKey;
    public final Position $northWest;
    public final Position $northEast;
    public final Position $southEast;
    public final Position $southWest;
    public final Position $center;
    public final String $description;

    public AddOfflineMapJob(OfflineMapViewModel offlineMapViewModel, String preferenceKey, Position northWest, Position northEast, Position southEast, Position southWest, Position center, String description, pa.c_2 continuation) {
        super(2, continuation);
        this.viewModel = offlineMapViewModel;
        this.$preferenceKey = preferenceKey;
        this.$northWest = northWest;
        this.$northEast = northEast;
        this.$southEast = southEast;
        this.$southWest = southWest;
        this.$center = center;
        this.$description = description;
    }

    @Override
    public final pa.c_2 j(Object value, pa.c_2 continuation) {
        Position center = this.$center;
        String description = this.$description;
        return new AddOfflineMapJob(viewModel, this.$preferenceKey, this.$northWest, this.$northEast, this.$southEast, this.$southWest, center, description, continuation);
    }

    @Override
    public final Object m(Object result) {
        a.a_2.S(result);
        final i0_2 state = viewModel.downloadState;
        v0_2.c(state);
        // Loading is set before the duplicate lookup, so observers see progress even when the job
        // ends early with an error.
        state.setValue(new LoadState.Loading(null, 1, null));

        io.objectbox.k_2 name = OfflineMap_.name;
        BoxStore boxStore = com.bumptech.glide.d_2.b;
        // The shared BoxStore must be set before this job runs; otherwise the job throws here and
        // nothing is stored.
        if (boxStore == null) {
            ab.j_2.d("boxStore");
            throw null;
        }
        Query query = boxStore.c(OfflineMap.class).f(new m6_2(name, this.$preferenceKey)).b();
        Object found = query.f();
        query.close();
        OfflineMap existing = (OfflineMap) found;
        // A map whose name already equals preferenceKey stops the job with code -100 on
        // downloadState. In that case nothing is stored and currentMap is left unchanged.
        if (existing != null) {
            ImageLoadUtils.setErrorState(null, -100, 1, null, state);
            return la.m_2.a;
        }

        // Id 0 marks a new entity, so the store assigns the id on put.
        OfflineMap newMap = new OfflineMap(0L, this.$preferenceKey, this.$northWest.getLat(), this.$northWest.getLng(), this.$northEast.getLat(), this.$northEast.getLng(), this.$southEast.getLat(), this.$southEast.getLng(), this.$southWest.getLat(), this.$southWest.getLng(), this.$center.getLat(), this.$center.getLng(), this.$description, 2, 0, 0, false, false, false, 0L, 1032193, null);

        // collect every tile covered by the area for zoom levels 1 to 18
        for (int zoom = 1; zoom < 19; zoom++) {
            // Each zoom level adds the inclusive rectangle between these two corner tiles. For
            // example, tiles (10, 5) and (10, 8) add four tiles: x 10 with y 5 to 8.
            la.f_2 northWestTile = DistanceFormatter.latLngToTile(this.$northWest.getLat(), this.$northWest.getLng(), zoom);
            la.f_2 southWestTile = DistanceFormatter.latLngToTile(this.$southWest.getLat(), this.$southWest.getLng(), zoom);

            int northWestX = ((Number) northWestTile.a).intValue();
            int southWestX = ((Number) southWestTile.a).intValue();
            int northWestY = ((Number) northWestTile.b).intValue();
            int southWestY = ((Number) southWestTile.b).intValue();

            int minX = southWestX > northWestX ? northWestX : southWestX;

            int minY = southWestY > northWestY ? northWestY : southWestY;

            int maxX = southWestX > northWestX ? southWestX : northWestX;

            int maxY = southWestY > northWestY ? southWestY : northWestY;

            if (minX > maxX) {
                continue;
            }

            int x = minX;
            while (true) {
                if (minY <= maxY) {
                    int y = minY;
                    while (true) {
                        Tile tile = new Tile(0L, x, y, zoom, 0, 17, null);
                        List tiles = newMap.getTiles();
                        tiles.add(tile);

                        // The loop ends on equality only after maxY has been added, so both bounds
                        // are inclusive.
                        if (y != maxY) {
                            y++;
                        } else {
                            break;
                        }
                    }
                }
                if (x != maxX) {
                    x++;
                } else {
                    break;
                }
            }
        }

        // Count is the tile total across all zoom levels. It is set before put, so the stored map
        // carries it.
        newMap.setCount(newMap.getTiles().size());

        BoxStore store = com.bumptech.glide.d_2.b;
        if (store == null) {
            ab.j_2.d("boxStore");
            throw null;
        }
        final io.objectbox.a_2 box = store.c(OfflineMap.class);
        final Cursor cursor = box.d();
        // box.h runs in finally, so it runs whether or not put throws.
        try {
            cursor.put(newMap);
            box.a(cursor);
        } finally {
            box.h(cursor);
        }

        // currentMap is set before Success, so observers reacting to Success already find the new
        // map.
        viewModel.currentMap.setValue(newMap);
        state.setValue(new LoadState.Success(null, 1, null));
        return la.m_2.a;
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        AddOfflineMapJob job = (AddOfflineMapJob) j((kb.v_2) scope, (pa.c_2) continuation);
        la.m_2 unit = la.m_2.a;
        job.m(unit);
        return unit;
    }
}
