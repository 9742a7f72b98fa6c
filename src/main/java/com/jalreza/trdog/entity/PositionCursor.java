/*
 * Writes Position objects into the store. put() sends each property value, keyed by the property
 * ids cached from Position_, through two native collect calls, then stores the assigned id back on
 * the object. Factory builds these cursors and is what Position_.__CURSOR_FACTORY holds.
 */
package com.jalreza.trdog.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "Position".
 */
public final class PositionCursor extends Cursor<Position> {
// region Id Getter

    private final static Position_.PositionIdGetter ID_GETTER = Position_.__ID_GETTER;


    /**
     * The property ids are cached once: lat 1, lng 2, altitude 3, time 5 and bearing 6. Id 4 is
     * not among them because put() passes the object id separately.
     */
    private final static int __ID_lat = Position_.lat.id;
    private final static int __ID_lng = Position_.lng.id;
    private final static int __ID_altitude = Position_.altitude.id;
    private final static int __ID_time = Position_.time.id;
    private final static int __ID_bearing = Position_.bearing.id;

    @Override
    public long getId(Position entity) {
        return ID_GETTER.getId(entity);
    }



    public PositionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Position_.__INSTANCE, boxStore);
    }

    @Override
    public long put(Position entity) {
        // The first call, flagged PUT_FLAG_FIRST, carries only the float bearing; every other slot
        // is 0.
        collect002033(cursor, 0, PUT_FLAG_FIRST,
                0, 0, 0, 0, __ID_bearing, entity.getBearing(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // PUT_FLAG_COMPLETE closes the put that the bearing call above opened. Slots with id 0 and
        // value 0 carry no property.
        long __assignedId = collect002033(cursor, entity.getId(),
                PUT_FLAG_COMPLETE, __ID_time, entity.getTime(),0, 0, 0, 0, 0, 0,0, 0, __ID_lat, entity.getLat(),
                __ID_lng, entity.getLng(),
                __ID_altitude, entity.getAltitude());
        // Writes the id the store assigned back onto the object, so the caller's Position keeps
        // it.
        entity.setId(__assignedId);
        return __assignedId;
    }
    static final class Factory implements CursorFactory<Position> {
        @Override
        public Cursor<Position> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PositionCursor(tx, cursor, boxStore);
        }
    }


}
