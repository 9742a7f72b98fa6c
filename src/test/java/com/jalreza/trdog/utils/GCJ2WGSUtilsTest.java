package com.jalreza.trdog.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GCJ2WGSUtilsTest {

    // WGS-84 points and their GCJ-02 positions, worked out beforehand with the published GCJ-02
    // forward formula (a = 6378245, ee = 0.00669342162296594323).
    private static final double[][] WGS_AND_GCJ = {
            {39.908692, 116.397477, 39.910095494, 116.403720567},  // Beijing
            {22.543096, 114.057865, 22.540378752, 114.062978957},  // Shenzhen
            {31.230416, 121.473701, 31.228473742, 121.478224057},  // Shanghai
    };

    @Test
    public void aMapPointInChinaGoesBackToItsGpsPosition() {
        for (double[] p : WGS_AND_GCJ) {
            assertEquals(p[0], GCJ2WGSUtils.WGSLat(p[2], p[3]), 1e-6);
            assertEquals(p[1], GCJ2WGSUtils.WGSLon(p[2], p[3]), 1e-6);
        }
    }

    @Test
    public void aPointOutsideChinaIsLeftAsItIs() {
        assertEquals(48.8566, GCJ2WGSUtils.WGSLat(48.8566, 2.3522), 0.0);
        assertEquals(2.3522, GCJ2WGSUtils.WGSLon(48.8566, 2.3522), 0.0);
    }
}
