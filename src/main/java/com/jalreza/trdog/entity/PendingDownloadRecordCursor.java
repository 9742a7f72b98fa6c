/*
 * Writes PendingDownloadRecord objects to an ObjectBox store: put sends imei, date and recordId in
 * one native collect call, then writes the returned id back onto the entity; Factory creates the
 * cursor for each transaction.
 */
package com.jalreza.trdog.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class PendingDownloadRecordCursor extends Cursor<PendingDownloadRecord> {
    private final static PendingDownloadRecord_.PendingDownloadRecordIdGetter ID_GETTER = PendingDownloadRecord_.__ID_GETTER;

    private final static int __ID_imei = PendingDownloadRecord_.imei.id;
    private final static int __ID_recordId = PendingDownloadRecord_.recordId.id;
    private final static int __ID_date = PendingDownloadRecord_.date.id;


    public PendingDownloadRecordCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PendingDownloadRecord_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(PendingDownloadRecord entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(PendingDownloadRecord entity) {
        String imei = entity.getImei();
        // A null imei is passed with key 0, which leaves the string slot empty.
        int __id2 = imei != null ? __ID_imei : 0;

        // Flag 3 sends the whole record as one chunk that is both first and last; recordId, an int
        // property, travels in a long slot next to date, and the slots keyed 0 carry nothing.
        long __assignedId = Cursor.collect313311(cursor, entity.getId(), 3,
                __id2, imei, 0, null, 0, null, 0, null,
                __ID_date, entity.getDate(), __ID_recordId, entity.getRecordId(), 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    public final static class Factory implements CursorFactory {
        @Override
        public Cursor<PendingDownloadRecord> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PendingDownloadRecordCursor(tx, cursor, boxStore);
        }
    }
}
