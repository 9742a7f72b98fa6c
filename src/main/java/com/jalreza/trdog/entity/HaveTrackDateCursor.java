/*
 * Writes HaveTrackDate objects into the store and creates cursors of this type through Factory,
 * which HaveTrackDate_ hands out as the entity's cursor factory. put packs imei and date into one
 * native collect call along with the current id, then copies the returned id back onto the entity.
 */
package com.jalreza.trdog.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "HaveTrackDate".
 */
public final class HaveTrackDateCursor extends Cursor<HaveTrackDate> {
    private static final HaveTrackDate_.HaveTrackDateIdGetter ID_GETTER = HaveTrackDate_.__ID_GETTER;

    private static final int __ID_date = HaveTrackDate_.date.id;
    private static final int __ID_imei = HaveTrackDate_.imei.id;
    public HaveTrackDateCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HaveTrackDate_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(HaveTrackDate entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The id assigned to the entity.
     */
    @Override
    public long put(HaveTrackDate entity) {
        String imei = entity.getImei();
        // A property id of 0 tells collect to skip that slot, so a null imei is simply left
        // unwritten.
        int __id3 = imei != null ? __ID_imei : 0;

        // Flag 3 marks this lone call as both first and completing; of its string, byte array,
        // long, int, float and double slots, only one string (imei) and one long (date) are
        // filled.
        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id3, imei, 0, null, 0, null, 0, null,
                __ID_date, entity.getDate(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Storing the id on the object means a later put of the same object updates its row
        // instead of adding a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<HaveTrackDate> {
        @Override
        public Cursor<HaveTrackDate> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HaveTrackDateCursor(tx, cursor, boxStore);
        }
    }
}
