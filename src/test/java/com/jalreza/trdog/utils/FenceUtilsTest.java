/*
 * Exercises FenceUtils.isPtInPoly on small rings of latitude/longitude corners built by ring().
 * The fences are a unit square in both windings, points lying on its edges, a diamond whose side
 * corners sit level with the test point, a concave U-shaped fence, and rings with zero or two
 * corners.
 */
package com.jalreza.trdog.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalreza.trdog.entity.Position;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The in-fence rule (a crossing count along the parallel, to the west of the point). */
public class FenceUtilsTest {
    /** A ring of (latitude, longitude) pairs. */
    static List<Position> ring(double... latLng) {
        List<Position> ps = new ArrayList<>();
        // Values are read in pairs, so an odd count reads past the end on the last lone value; the
        // other four Position arguments are zero.
        for (int i = 0; i < latLng.length; i += 2) {
            ps.add(new Position(latLng[i], latLng[i + 1], 0.0, 0L, 0f, 0L));
        }
        return ps;
    }

    static boolean in(double lat, double lng, List<Position> ps) {
        return FenceUtils.INSTANCE.isPtInPoly(lat, lng, ps);
    }

    /**
     * Corners (0,0), (0,1), (1,1), (1,0): latitude and longitude both span 0 to 1.
     */
    static final List<Position> SQUARE = ring(0, 0, 0, 1, 1, 1, 1, 0);

    @Test
    public void insideAndOutsideASquareInEitherWinding() {
        assertTrue(in(0.5, 0.5, SQUARE));
        assertTrue(in(0.5, 0.5, ring(1, 0, 1, 1, 0, 1, 0, 0)));
        assertFalse(in(0.5, 1.5, SQUARE));
        assertFalse(in(0.5, -0.5, SQUARE));
        assertFalse(in(1.5, 0.5, SQUARE));
    }

    @Test
    public void edgesAreHalfOpenSouthAndEastInNorthAndWestOut() {
        // Lat 0 is the south edge and lat 1 the north; lng 1 is the east edge and lng 0 the west.
        assertTrue(in(0.0, 0.5, SQUARE));
        assertFalse(in(1.0, 0.5, SQUARE));
        assertTrue(in(0.5, 1.0, SQUARE));
        assertFalse(in(0.5, 0.0, SQUARE));
    }

    @Test
    public void aVertexLevelWithThePointCountsOnce() {
        List<Position> diamond = ring(0, 1, 1, 2, 2, 1, 1, 0);
        // The corners (1,0) and (1,2) lie on the point's parallel; counting such a corner twice
        // would flip the parity and the result.
        assertTrue(in(1.0, 1.5, diamond));
        assertTrue(in(1.0, 0.5, diamond));
        assertFalse(in(1.0, -0.5, diamond));
        assertFalse(in(1.0, 2.5, diamond));
    }

    @Test
    public void theNotchOfAConcaveFenceIsOutside() {
        // A U open to the north: the notch is lat 1..3, lng 1..2.
        List<Position> u = ring(0, 0, 0, 3, 3, 3, 3, 2, 1, 2, 1, 1, 3, 1, 3, 0);
        // (2, 1.5) falls in the notch between the arms; (2, 0.5) and (2, 2.5) fall in the arms,
        // and (0.5, 1.5) in the base.
        assertFalse(in(2.0, 1.5, u));
        assertTrue(in(2.0, 0.5, u));
        assertTrue(in(2.0, 2.5, u));
        assertTrue(in(0.5, 1.5, u));
    }

    @Test
    public void noFenceOrTooFewCornersHoldsNothing() {
        // Both rings give false rather than throwing.
        assertFalse(in(0.0, 0.0, ring()));
        assertFalse(in(0.5, 0.9, ring(0, 0, 1, 1)));
    }
}
