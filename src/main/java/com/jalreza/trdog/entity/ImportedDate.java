/*
 * A stored ObjectBox entity pairing a date with a device imei. date and imei are final, while id
 * stays settable for the store. A second constructor applies defaults chosen by a bit mask.
 */
package com.jalreza.trdog.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.objectbox.annotation.Entity;

@Entity
public final class ImportedDate {


    public ImportedDate(long date, String imei, long id) {
        this.date = date;
        this.imei = imei;
        this.id = id;
    }

    // Bit 2 of mask defaults imei to null, bit 4 defaults id to the hash of "date-imei"
    public ImportedDate(long date,
                        String imei, long id, int mask, DefaultConstructorMarker marker) {
        // Example: with date 7 and imei "B", mask 4 sets id to "7-B".hashCode(). Mask 2 alone
        // keeps the passed id but drops imei to null.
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
     * This is the only way to change the object after it is built.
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
