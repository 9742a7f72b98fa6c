package com.jalreza.trdog.entity.eventbus;

import enums.EnumEntries;
import helpers.NavigationHelper;

public enum PaypalStatus {

    SUCCESS,

    ERROR,

    CANCEL;

    /**
     * Entries follow declaration order: SUCCESS, ERROR, CANCEL.
     */
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = NavigationHelper.enumEntries(values());
}
