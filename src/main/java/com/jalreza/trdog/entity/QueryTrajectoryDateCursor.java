/*
 * Writes QueryTrajectoryDate objects into an ObjectBox store. The Factory builds a cursor over a
 * native handle, and put sends the date value and the current ID in one call, then copies the
 * returned ID back onto the object. Property IDs and the ID getter come from QueryTrajectoryDate_,
 * so renumbering them there changes what this cursor writes.
 */
package com.jalreza.trdog.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for DB "QueryTrajectoryDate".
 */
public final class QueryTrajectoryDateCursor extends Cursor<QueryTrajectoryDate> {
    private final static QueryTrajectoryDate_.QueryTrajectoryDateIdGetter ID_GETTER = QueryTrajectoryDate_.__ID_GETTER;

    private final static int __ID_date = QueryTrajectoryDate_.date.id;

    @SuppressWarnings("unused")
    public QueryTrajectoryDateCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, QueryTrajectoryDate_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(QueryTrajectoryDate entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID (same as {@link #getId(QueryTrajectoryDate)}).
     */
    @Override
    public long put(QueryTrajectoryDate entity) {
        // FIRST and COMPLETE together open and finish the put in this single call, and the 0, 0
        // pairs fill slots that carry no property.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __ID_date, entity.getDate(),
                0, 0,
                0, 0,
                0, 0);

        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<QueryTrajectoryDate> {
        @Override
        public Cursor<QueryTrajectoryDate> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new QueryTrajectoryDateCursor(tx, cursor, boxStore);
        }
    }
}
