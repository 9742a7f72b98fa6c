/*
 * Writes ImportedDog objects into the store and creates cursors of this type through Factory,
 * registered in ImportedDog_. put sends imei and date to the store in a single native collect call
 * with the current id, then puts the returned id back on the entity.
 */
package com.jalreza.trdog.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "ImportedDog".
 */
public final class ImportedDogCursor extends Cursor<ImportedDog> {
    private static final ImportedDog_.ImportedDogIdGetter ID_GETTER = ImportedDog_.__ID_GETTER;

    private static final int __ID_imei = ImportedDog_.imei.id;
    private static final int __ID_date = ImportedDog_.date.id;
    public ImportedDogCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ImportedDog_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ImportedDog entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The id assigned to the entity.
     */
    @Override
    public long put(ImportedDog entity) {
        String imei = entity.getImei();
        // Property id 0 makes collect ignore the slot, so a null imei is not stored.
        int __id2 = imei != null ? __ID_imei : 0;

        // Flag 3 makes this call both first and completing; imei fills the first string slot and
        // date the first long slot, and every other slot is passed as 0 or null.
        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id2, imei, 0, null, 0, null, 0, null,
                __ID_date, entity.getDate(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // With the id stored on the object, putting it again updates the same row.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<ImportedDog> {
        @Override
        public Cursor<ImportedDog> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ImportedDogCursor(tx, cursor, boxStore);
        }
    }
}
