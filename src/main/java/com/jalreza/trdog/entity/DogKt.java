/*
 * Keeps a fixed table of twenty "#RRGGBB" color strings, shared through one static getter.
 */
package com.jalreza.trdog.entity;

public final class DogKt {
    private static final String[] colors = new String[]{"#FF0000", "#00FA9A", "#FF00FF", "#6A5ACD", "#E65954", "#800080", "#00BFFF", "#800000", "#FFB9BB", "#FF1493", "#00FFFF", "#7CFC00", "#C71585", "#EEE8AA", "#BA55D3", "#4682B4", "#FF8C00", "#E292D9", "#AFEEEE", "#9DA34C"};

    /**
     * Returns the same array each call, so any write to it changes what every caller sees.
     */
    public static final String[] getColors() {
        return colors;
    }
}
