/*
 * Declares three track constants and returns them from getEntries as one EnumEntries list built
 * once from values().
 */
package com.jalreza.trdog.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TrackType {

    SOLID_LINE,

    DOTTED_LINE,

    UNDEFINED;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
