/*
 * Declares the three constants SUCCESS, ERROR and CANCEL, and returns them from getEntries as one
 * fixed EnumEntries list.
 */
package com.jalreza.trdog.entity.eventbus;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaypalStatus {

    SUCCESS,

    ERROR,

    CANCEL;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
