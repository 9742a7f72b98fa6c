package com.jalreza.trdog.entity;

import enums.EnumEntries;
import helpers.NavigationHelper;

public enum TrackType {

    SOLID_LINE,

    DOTTED_LINE,

    UNDEFINED;

    /**
     * Entries follow declaration order, so reordering constants changes their ordinals and
     * positions.
     */
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = NavigationHelper.enumEntries(values());
}
