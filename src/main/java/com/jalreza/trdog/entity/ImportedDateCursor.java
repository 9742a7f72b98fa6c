/*
 * Stores ImportedDate objects and creates cursors of this type through Factory. Each put is split
 * across two native collect calls that must run in order on the same cursor: the first stages the
 * string, the second writes the date, completes the write and yields the id.
 */
package com.jalreza.trdog.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "ImportedDate".
 */
public final class ImportedDateCursor extends Cursor<ImportedDate> {
    private static final ImportedDate_.ImportedDateIdGetter ID_GETTER = ImportedDate_.__ID_GETTER;

    private static final int __ID_date = ImportedDate_.date.id;
    private static final int __ID_imei = ImportedDate_.imei.id;
    public ImportedDateCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ImportedDate_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ImportedDate entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The id assigned to the entity.
     */
    @Override
    public long put(ImportedDate entity) {
        String imei = entity.getImei();
        // 0 as a property id leaves the slot unwritten, which is how a null imei gets skipped.
        int __id5 = imei != null ? __ID_imei : 0;
        // The opening call passes key 0 and the first flag, and fills only imei among four string
        // slots.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id5, imei, 0, null, 0, null, 0, null);
        // The completing call passes the entity's current id and puts date in the first of four
        // long slots; only this call returns the id the store used.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_date, entity.getDate(), 0, 0, 0, 0, 0, 0);
        // Writing the id back lets a later put of the same object update its row.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<ImportedDate> {
        @Override
        public Cursor<ImportedDate> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ImportedDateCursor(tx, cursor, boxStore);
        }
    }
}
