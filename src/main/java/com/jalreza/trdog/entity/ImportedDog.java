/*
 * A stored ObjectBox entity pairing a device imei with a date. imei and date are final, while id
 * can be set for the store. The mask constructor can derive the id from the other two fields.
 */
package com.jalreza.trdog.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.objectbox.annotation.Entity;

@Entity
public final class ImportedDog {
    // Bit 4 of mask defaults id to the hash of "imei+date"
    public ImportedDog(String imei,
                       long date, long id, int mask, DefaultConstructorMarker marker) {
        // Example: with imei "X" and date 5, mask 4 gives the id "X+5".hashCode(). The key puts
        // imei first and uses "+", unlike the date entities. A null imei hashes as "null+5".
        this(imei, date, (mask & 4) != 0 ? (imei + "+" + date).hashCode() : id);
    }

    public String getImei() {
        return imei;
    }

    public long getDate() {
        return date;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public ImportedDog(String imei, long date, long id) {
        this.imei = imei;
        this.date = date;
        this.id = id;
    }


    private final String imei;
    private final long date;
    private long id;
}
