/*
 * A stored ObjectBox entity pairing a date with a device imei. date and imei are fixed once built,
 * while id can be set so the store can assign it. The mask constructor fills in defaults when
 * arguments are omitted.
 */
package com.jalreza.trdog.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.objectbox.annotation.Entity;

/**
 * 有轨迹的日期
 */
@Entity
public final class HaveTrackDate {


    public HaveTrackDate(long date, String imei, long id) {
        this.date = date;
        this.imei = imei;
        this.id = id;
    }

    // Bit 2 of mask defaults imei to null, bit 4 defaults id to the hash of "date-imei"
    public HaveTrackDate(long date,
                         String imei, long id, int mask, DefaultConstructorMarker marker) {
        // Example: with date 100 and imei "A", mask 4 gives an id equal to "100-A".hashCode().
        // Mask 6 also nulls imei and hashes "100-null". The int hash widens to a long id and may
        // be negative.
        this(date, (mask & 2) != 0 ? null : imei,
                (mask & 4) != 0 ? (date + "-" + ((mask & 2) != 0 ? null : imei)).hashCode() : id);
    }
    public long getDate() {
        return date;
    }



    private final long date;
    public long getId() {
        return id;
    }

    /**
     * The only mutator, and it is used to take the id that the store assigns.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getImei() {
        return imei;
    }

    private final String imei;
    private long id;
}
