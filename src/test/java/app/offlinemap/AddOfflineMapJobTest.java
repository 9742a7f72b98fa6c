/*
 * Runs AddOfflineMapJob directly: the four corners and the centre go in as Positions, and
 * invokeSuspend runs synchronously. Every OfflineMap the ObjectBox store then holds is read back.
 * spans groups a map's stored tiles by zoom into the smallest and largest x and y and a count, and
 * the tests compare those to worked numbers. The view model reports the outcome: currentMap and a
 * Success state for a new area, an Error state with code -100 for a repeated name.
 */
package app.offlinemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalreza.trdog.AppTestBase;
import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.entity.OfflineMap;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.entity.Tile;
import com.jalreza.trdog.objectbox.ObjectBox;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kotlin.Unit;

import org.junit.Test;

/** The tile-range rule: which tiles an area (its screen corners, as the area screen passes them) needs, zoom 1 to 18. */
public class AddOfflineMapJobTest extends AppTestBase {
    /**
     * Only latitude and longitude matter here; every other Position field is zero.
     */
    static Position at(double lat, double lng) {
        return new Position(lat, lng, 0.0, 0L, 0f, 0L);
    }

    /** Adds the area north..south, west..east under the name; the stored maps afterwards. */
    static List<OfflineMap> add(OfflineMapViewModel model, String name, double north, double west, double south, double east) {
        // Corners go in as north-west, north-east, south-west, south-east, followed by the centre,
        // which is the midpoint of both ranges.
        new AddOfflineMapJob(model, name, at(north, west), at(north, east), at(south, west), at(south, east),
                at((north + south) / 2, (west + east) / 2), "y", null).invokeSuspend(Unit.INSTANCE);
        return ObjectBox.INSTANCE.getBoxStore().boxFor(OfflineMap.class).getAll();
    }

    /** Per zoom: {min x, max x, min y, max y, count}. */
    static Map<Integer, int[]> spans(OfflineMap map) {
        Map<Integer, int[]> out = new TreeMap<>();
        for (Tile t : map.getTiles()) {
            // Minimums start at Integer.MAX_VALUE and maximums at -1, so the first tile of a zoom
            // sets both.
            int[] s = out.computeIfAbsent(t.getZ(), z -> new int[] {Integer.MAX_VALUE, -1, Integer.MAX_VALUE, -1, 0});
            s[0] = Math.min(s[0], t.getX());
            s[1] = Math.max(s[1], t.getX());
            s[2] = Math.min(s[2], t.getY());
            s[3] = Math.max(s[3], t.getY());
            s[4]++;
        }
        return out;
    }

    @Test
    public void everyTileOfTheAreaFromZoom1To18BothEdgesIncluded() {
        OfflineMapViewModel model = new OfflineMapViewModel();
        OfflineMap map = add(model, "Forest", 59.32, 18.00, 59.30, 18.04).get(0);
        Map<Integer, int[]> spans = spans(map);
        // Eighteen keys means one entry for each zoom from 1 to 18.
        assertEquals(18, spans.size());
        assertEquals(1, (int) ((TreeMap<Integer, int[]>) spans).firstKey());
        assertEquals(18, (int) ((TreeMap<Integer, int[]>) spans).lastKey());
        // Each zoom holds a full rectangle of tiles with both edges included. Zoom 12 has
        // (2253-2252+1) x (1205-1204+1) = 4 tiles, and zoom 18 has 30 x 30 = 900. The stored count
        // must equal the number of tiles.
        assertEquals(1257, map.getTiles().size());
        assertEquals(1257, map.getCount());
        assertEquals("[1, 1, 0, 0, 1]", java.util.Arrays.toString(spans.get(1)));
        assertEquals("[2252, 2253, 1204, 1205, 4]", java.util.Arrays.toString(spans.get(12)));
        assertEquals("[144179, 144208, 77106, 77135, 900]", java.util.Arrays.toString(spans.get(18)));
        // currentMap may hold the stored object itself or a copy with the same id; either one
        // passes.
        assertTrue(model.currentMap.getValue() == map || ((OfflineMap) model.currentMap.getValue()).getId() == map.getId());
        assertTrue(model.downloadState.getValue() instanceof LoadState.Success);
    }

    @Test
    public void anAreaAtTheEdgeOfTheWorldKeepsToTheGrid() {
        // The east edge sits at 180.0. At zoom 18 the largest x must be 262143, which is 2^18 - 1,
        // not 262144. Near 85 degrees north, y is 0.
        OfflineMap map = add(new OfflineMapViewModel(), "North", 85.2, 179.9, 85.0, 180.0).get(0);
        int[] z18 = spans(map).get(18);
        assertEquals(262143, z18[1]);
        assertEquals(0, z18[2]);
        // At zoom 1 the whole area still falls in a single tile, x 1 and y 0.
        assertEquals("[1, 1, 0, 0, 1]", java.util.Arrays.toString(spans(map).get(1)));
    }

    @Test
    public void aSecondAreaOfTheSameNameIsRefused() {
        OfflineMapViewModel model = new OfflineMapViewModel();
        add(model, "Forest", 59.32, 18.00, 59.30, 18.04);
        // This is the same name on a different area. The store keeps only the first map (top-left
        // latitude 59.32), and the state turns to Error with code -100.
        List<OfflineMap> maps = add(model, "Forest", 59.42, 18.10, 59.40, 18.14);
        assertEquals(1, maps.size());
        assertEquals(59.32, maps.get(0).getTopLeftLat(), 0);
        assertTrue(model.downloadState.getValue() instanceof LoadState.Error);
        assertEquals(-100, ((LoadState) model.downloadState.getValue()).getCode());
    }
}
