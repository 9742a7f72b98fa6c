/*
 * Writes MyLocation objects into the store and creates cursors of this type through Factory. put
 * moves latitude, longitude, accuracy, time and altitude in two native collect calls that must run
 * in order: the first stages altitude, the second writes the rest, completes the write and returns
 * the id.
 */
package com.jalreza.trdog.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "MyLocation".
 */
public final class MyLocationCursor extends Cursor<MyLocation> {
    private static final MyLocation_.MyLocationIdGetter ID_GETTER = MyLocation_.__ID_GETTER;

    private static final int __ID_lat = MyLocation_.lat.id;
    private static final int __ID_lng = MyLocation_.lng.id;
    private static final int __ID_accuracy = MyLocation_.accuracy.id;
    private static final int __ID_time = MyLocation_.time.id;
    private static final int __ID_altitude = MyLocation_.altitude.id;
    public MyLocationCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MyLocation_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(MyLocation entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The id assigned to the entity.
     */
    @Override
    public long put(MyLocation entity) {
        // With key 0 and the first flag, this call stages only altitude, in the first of three
        // double slots; the long and float slots are left empty.
        collect002033(cursor, 0, PUT_FLAG_FIRST,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __ID_altitude, entity.getAltitude(), 0, 0, 0, 0);
        // The completing call passes the current id and fills time in a long slot, accuracy in a
        // float slot and lat and lng in double slots; only this call returns the assigned id.
        long __assignedId = collect002033(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_time, entity.getTime(), 0, 0,
                __ID_accuracy, entity.getAccuracy(), 0, 0, 0, 0,
                __ID_lat, entity.getLat(), __ID_lng, entity.getLng(), 0, 0);
        // Keeping the id on the object makes a later put update this row instead of adding one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<MyLocation> {
        @Override
        public Cursor<MyLocation> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MyLocationCursor(tx, cursor, boxStore);
        }
    }
}
