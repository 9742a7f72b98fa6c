/*
 * Registers a new offline map area as a coroutine body. invokeSuspend marks downloadState as
 * loading and stops with an error state if a map with the same name is already stored. Otherwise
 * it builds an OfflineMap from the four corners and the centre, and attaches one Tile for each
 * coordinate in the range computed at each zoom. It then saves the map through ObjectBox and
 * publishes it on currentMap before reporting success. create copies the captured arguments into a
 * fresh job, and invoke runs that copy.
 */
package app.offlinemap;

import androidx.lifecycle.MutableLiveData;

import app.map.MapImageUtils;
import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.entity.OfflineMap;
import com.jalreza.trdog.entity.OfflineMap_;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.entity.Tile;
import com.jalreza.trdog.objectbox.ObjectBox;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Property;
import io.objectbox.query.Query;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AddOfflineMapJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OfflineMapViewModel viewModel;
    /**
     * Used both as the name stored on the new OfflineMap and as the value the duplicate check
     * matches against.
     */
    public final String $preferenceKey;
    public final Position $northWest;
    public final Position $northEast;
    public final Position $southEast;
    public final Position $southWest;
    public final Position $center;
    public final String $description;

    public AddOfflineMapJob(OfflineMapViewModel offlineMapViewModel, String preferenceKey, Position northWest, Position northEast, Position southEast, Position southWest, Position center, String description, Continuation continuation) {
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
    public final Continuation create(Object value, Continuation continuation) {
        Position center = this.$center;
        String description = this.$description;
        // The incoming value is ignored, and the copy carries the same captured arguments with the
        // new continuation, so each invoke works on its own instance.
        return new AddOfflineMapJob(viewModel, this.$preferenceKey, this.$northWest, this.$northEast, this.$southEast, this.$southWest, center, description, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        final MutableLiveData state = viewModel.downloadState;
        state.getClass();
        // Observers see loading before the store work starts. LiveData.setValue must run on the
        // main thread, so this job must run there too.
        state.setValue(new LoadState.Loading(null, 1, null));

        Property name = OfflineMap_.name;
        BoxStore boxStore = ObjectBox.INSTANCE.getBoxStore();
        // The ObjectBox store must be initialised before this job runs; otherwise the
        // uninitialised-property exception ends the job with downloadState left at loading.
        if (boxStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("boxStore");
            throw null;
        }
        Query query = boxStore.boxFor(OfflineMap.class).query(name.equal(this.$preferenceKey)).build();
        Object found = query.findUnique();
        // The query is closed before its result is inspected, so it is released on both the
        // duplicate path and the normal path.
        query.close();
        OfflineMap existing = (OfflineMap) found;
        if (existing != null) {
            // A matching name ends the job with an Error carrying -100; nothing is written and
            // currentMap keeps its old value.
            state.setValue(new LoadState.Error(null, -100, 1, null));
            return Unit.INSTANCE;
        }

        // Id 0 marks the map as new, so ObjectBox assigns an id on put. Coordinates go in
        // north-west, north-east, south-east, south-west, centre order, each as latitude then
        // longitude.
        OfflineMap newMap = new OfflineMap(0L, this.$preferenceKey, this.$northWest.getLat(), this.$northWest.getLng(), this.$northEast.getLat(), this.$northEast.getLng(), this.$southEast.getLat(), this.$southEast.getLng(), this.$southWest.getLat(), this.$southWest.getLng(), this.$center.getLat(), this.$center.getLng(), this.$description, 2, 0, 0, false, false, false, 0L, 1032193, null);

        // collect every tile covered by the area for zoom levels 1 to 18
        for (int zoom = 1; zoom < 19; zoom++) {
            // At each zoom the tile bounds come from the north-west and south-west corners only,
            // each converted to an (x, y) tile pair.
            Pair northWestTile = MapImageUtils.latLngToTile(this.$northWest.getLat(), this.$northWest.getLng(), zoom);
            Pair southWestTile = MapImageUtils.latLngToTile(this.$southWest.getLat(), this.$southWest.getLng(), zoom);

            int northWestX = ((Number) northWestTile.getFirst()).intValue();
            int southWestX = ((Number) southWestTile.getFirst()).intValue();
            int northWestY = ((Number) northWestTile.getSecond()).intValue();
            int southWestY = ((Number) southWestTile.getSecond()).intValue();

            // Ordering the two corner indices lets both loops count upward. For example, tiles (3,
            // 5) and (3, 8) give x from 3 to 3 and y from 5 to 8, which is four tiles.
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

        // The count is the total across all 18 zoom levels; for example, four tiles at each level
        // gives 72.
        newMap.setCount(newMap.getTiles().size());

        BoxStore store = ObjectBox.INSTANCE.getBoxStore();
        if (store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("boxStore");
            throw null;
        }
        final Box box = store.boxFor(OfflineMap.class);
        box.put(newMap);

        // currentMap is set only after put, so observers receive the stored instance.
        viewModel.currentMap.setValue(newMap);
        state.setValue(new LoadState.Success(null, 1, null));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A fresh copy runs to completion with Unit as its resume value, and Unit is returned.
        AddOfflineMapJob job = (AddOfflineMapJob) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }
}
