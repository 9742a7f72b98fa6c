/*
 * Checks the map helpers at fixed coordinates: the WGS-84 to GCJ-02 shift and its inverse, the
 * bearing from one point to another, and the distance between two points with its display text.
 */
package com.jalreza.trdog.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.jalreza.trdog.utils.MathUtils;

import app.map.MapImageUtils;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The map's rules: the datum shift of positions in China, the bearing towards a dog, distances as shown. */
@RunWith(RobolectricTestRunner.class)
public class MapRulesTest {
    @Test
    public void positionsInChinaAreShiftedToGcj02AndBack() {
        Pair<Double, Double> gcj = MapImageUtils.wgs84ToGcj02(22.54, 113.93);
        float[] shift = new float[1];
        // The shift is only checked as a range, 100 to 1000 metres, measured with the platform's
        // distance between the original and converted pairs.
        Location.distanceBetween(22.54, 113.93, gcj.getFirst(), gcj.getSecond(), shift);
        assertTrue("shift " + shift[0], shift[0] > 100 && shift[0] < 1000);

        // Converting back must land within 1e-6 degrees of the start, so the inverse undoes the
        // forward shift at this point.
        Pair<Double, Double> back = MapImageUtils.gcj02ToWgs84(gcj.getFirst(), gcj.getSecond());
        assertEquals(22.54, back.getFirst(), 1e-6);
        assertEquals(113.93, back.getSecond(), 1e-6);
    }

    @Test
    public void positionsOutsideChinaStayAsTheyAre() {
        // Points outside the shifted region come back as equal pairs in both directions.
        assertEquals(new Pair<>(48.85, 2.35), MapImageUtils.wgs84ToGcj02(48.85, 2.35));
        assertEquals(new Pair<>(-33.9, 151.2), MapImageUtils.gcj02ToWgs84(-33.9, 151.2));
    }

    /** Clockwise from north, in [0, 360): every quadrant and the four axes. */
    @Test
    public void bearingTowardsADog() {
        // A step of +1 in the third argument alone gives 0 and +1 in the fourth alone gives 90, so
        // those two coordinates point north and east.
        assertEquals(0.0, MathUtils.INSTANCE.calculateAngle(0, 0, 1, 0), 1e-9);
        assertEquals(45.0, MathUtils.INSTANCE.calculateAngle(0, 0, 1, 1), 1e-9);
        assertEquals(90.0, MathUtils.INSTANCE.calculateAngle(0, 0, 0, 1), 1e-9);
        assertEquals(135.0, MathUtils.INSTANCE.calculateAngle(0, 0, -1, 1), 1e-9);
        assertEquals(180.0, MathUtils.INSTANCE.calculateAngle(0, 0, -1, 0), 1e-9);
        assertEquals(225.0, MathUtils.INSTANCE.calculateAngle(0, 0, -1, -1), 1e-9);
        assertEquals(270.0, MathUtils.INSTANCE.calculateAngle(0, 0, 0, -1), 1e-9);
        assertEquals(315.0, MathUtils.INSTANCE.calculateAngle(0, 0, 1, -1), 1e-9);
    }

    /** Metres below a kilometre are cut to whole metres; from a kilometre on, kilometres to one place. */
    @Test
    public void distancesAsShown() {
        // 999.9 m prints as 999m, so metres are truncated, while 1250 m prints as 1.3km, so 1.25
        // rounds up.
        assertEquals("999m", MapTool.Companion.formatDistance(999.9f));
        assertEquals("1.3km", MapTool.Companion.formatDistance(1250f));
        // 0.01 degree of latitude is about 1110 m; the check allows 5 m either way, and the same
        // pair formats as 1.1km.
        float metres = MapTool.Companion.getDistance(22.54, 113.93, 22.55, 113.93);
        assertEquals(1110, metres, 5);
        assertEquals("1.1km", MapTool.Companion.getDistanceFormat(22.54, 113.93, 22.55, 113.93));
    }
}
