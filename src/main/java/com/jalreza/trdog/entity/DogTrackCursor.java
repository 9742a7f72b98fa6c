/*
 * Saves DogTrack objects to an ObjectBox store in four collect calls that together send each of
 * the twenty-one non-id properties once. Two collect313311 calls carry imei and the numeric
 * readings, with latitude and longitude in their last slots. One collect004000 call carries four
 * more ints. A closing collect004000 sends the two booleans along with the entity's key. The id
 * returned by that last call is set on the entity and returned. DogTrack_ holds Factory as the way
 * to build this cursor.
 */
package com.jalreza.trdog.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link DogTrack}.
 */
@SuppressWarnings("unused")
public final class DogTrackCursor extends Cursor<DogTrack> {
    private static final DogTrack_.DogTrackIdGetter ID_GETTER = DogTrack_.__ID_GETTER;

    private final static int __ID_imei = DogTrack_.imei.id;
    private final static int __ID_number = DogTrack_.number.id;
    private final static int __ID_latitude = DogTrack_.latitude.id;
    private final static int __ID_longitude = DogTrack_.longitude.id;
    private final static int __ID_altitude = DogTrack_.altitude.id;
    private final static int __ID_power = DogTrack_.power.id;
    private final static int __ID_status = DogTrack_.status.id;
    private final static int __ID_sensor = DogTrack_.sensor.id;
    private final static int __ID_angle = DogTrack_.angle.id;
    private final static int __ID_speed = DogTrack_.speed.id;
    private final static int __ID_time = DogTrack_.time.id;
    private final static int __ID_stayTime = DogTrack_.stayTime.id;
    private final static int __ID_isLostSignal = DogTrack_.isLostSignal.id;
    private final static int __ID_isImport = DogTrack_.isImport.id;
    private final static int __ID_gpsSignal = DogTrack_.gpsSignal.id;
    private final static int __ID_netSignal = DogTrack_.netSignal.id;
    private final static int __ID_rfSignal = DogTrack_.rfSignal.id;
    private final static int __ID_gpsDataType = DogTrack_.gpsDataType.id;
    private final static int __ID_connectedServer = DogTrack_.connectedServer.id;
    private final static int __ID_dataType = DogTrack_.dataType.id;
    private final static int __ID_barking = DogTrack_.barking.id;

    public DogTrackCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        super(tx, cursorHandle, DogTrack_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DogTrack entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(DogTrack entity) {
        String imei = entity.getImei();
        // imei is the only String, so it is the only value whose id can be 0; DogTrack_ declares
        // every other property as a primitive, so each is always sent with its real id.
        int __id1 = imei != null ? __ID_imei : 0;

        // flags: 1 marks the first put call, 2 the last one
        collect313311(cursor, 0, 1,__id1, imei, 0, null, 0, null, 0, null,
                __ID_time, entity.getTime(), __ID_stayTime, entity.getStayTime(), __ID_number, entity.getNumber(),
                __ID_altitude, entity.getAltitude(), __ID_power, entity.getPower(), __ID_status, entity.getStatus(),
                0, 0.0F, __ID_latitude, entity.getLatitude());
        // Same slot layout as the first call but with no strings; the 0,0 pair again fills the
        // unused float slot, and longitude takes the double slot.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
                __ID_sensor, entity.getSensor(), __ID_angle, entity.getAngle(), __ID_speed, entity.getSpeed(), __ID_gpsSignal, entity.getGpsSignal(),
                __ID_netSignal, entity.getNetSignal(),__ID_rfSignal, entity.getRfSignal(),
                0,0, __ID_longitude, entity.getLongitude());
        collect004000(cursor, 0, 0,
                __ID_gpsDataType, entity.getGpsDataType(), __ID_connectedServer, entity.getConnectedServer(), __ID_dataType, entity.getDataType(), __ID_barking, entity.getBarking());
        // isLostSignal and isImport are sent as 1 or 0. Because this call carries the key and flag
        // 2, it has to stay the last of the four.
        long __assignedId = collect004000(cursor, entity.getId(), 2, __ID_isLostSignal, entity.isLostSignal()? 1 : 0,__ID_isImport, entity.isImport()? 1 : 0,
                0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<DogTrack> {
        @Override
        public Cursor<DogTrack> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DogTrackCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
