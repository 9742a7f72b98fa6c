/*
 * Saves Dog objects to an ObjectBox store. put spreads all forty non-id properties over nine
 * collect calls, each property sent exactly once. Four collect400000 calls carry the sixteen
 * strings. Two collect313311 calls carry fourteen numbers and booleans, including the float
 * distance and the two coordinates. Three collect004000 calls carry the last ten values. Only the
 * final call passes the entity's key and returns the id, which put sets on the entity. getId and
 * Factory work as in the other cursors, reading ids through Dog_'s getter and building one cursor
 * per transaction.
 */
package com.jalreza.trdog.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link Dog}.
 */
@SuppressWarnings("unused")
public final class DogCursor extends Cursor<Dog> {
    private static final Dog_.DogIdGetter ID_GETTER = Dog_.__ID_GETTER;

    private final static int __ID_imei = Dog_.imei.id;
    private final static int __ID_name = Dog_.name.id;
    private final static int __ID_type = Dog_.type.id;
    private final static int __ID_sort = Dog_.sort.id;
    private final static int __ID_number = Dog_.number.id;
    private final static int __ID_color = Dog_.color.id;
    private final static int __ID_localImage = Dog_.localImage.id;
    private final static int __ID_latitude = Dog_.latitude.id;
    private final static int __ID_longitude = Dog_.longitude.id;
    private final static int __ID_altitude = Dog_.altitude.id;
    private final static int __ID_delete = Dog_.delete.id;
    private final static int __ID_isShow = Dog_.isShow.id;
    private final static int __ID_distance = Dog_.distance.id;
    private final static int __ID_power = Dog_.power.id;
    private final static int __ID_time = Dog_.time.id;
    private final static int __ID_offline = Dog_.offline.id;
    private final static int __ID_angle = Dog_.angle.id;
    private final static int __ID_speed = Dog_.speed.id;
    private final static int __ID_version = Dog_.version.id;
    private final static int __ID_versionCode = Dog_.versionCode.id;
    private final static int __ID_isShare = Dog_.isShare.id;
    private final static int __ID_gpsDataType = Dog_.gpsDataType.id;
    private final static int __ID_netWorkType = Dog_.netWorkType.id;
    private final static int __ID_reStart = Dog_.reStart.id;
    private final static int __ID_powerOff = Dog_.powerOff.id;
    private final static int __ID_flashing = Dog_.flashing.id;
    private final static int __ID_vibration = Dog_.vibration.id;
    private final static int __ID_beep = Dog_.beep.id;
    private final static int __ID_eleShock = Dog_.eleShock.id;
    private final static int __ID_recording = Dog_.recording.id;
    private final static int __ID_listening = Dog_.listening.id;
    private final static int __ID_flashingControl = Dog_.flashingControl.id;
    private final static int __ID_deviceType = Dog_.deviceType.id;
    private final static int __ID_connectedServer = Dog_.connectedServer.id;
    private final static int __ID_dataType = Dog_.dataType.id;
    private final static int __ID_lastConnectedHandheldTime = Dog_.lastConnectedHandheldTime.id;
    private final static int __ID_positioningInterval = Dog_.positioningInterval.id;
    private final static int __ID_vibrationAlert = Dog_.vibrationAlert.id;
    private final static int __ID_soundAlert = Dog_.soundAlert.id;
    private final static int __ID_shutdown = Dog_.shutdown.id;

    public DogCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        super(tx, cursorHandle, Dog_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Dog entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Dog entity) {
        String imei = entity.getImei();
        // Each string gets its property id only when non-null; 0 tells the collect call to leave
        // that slot empty, so a null name or color is not stored.
        int __id1 = imei != null ? __ID_imei : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String color = entity.getColor();
        int __id6 = color != null ? __ID_color : 0;
        String localImage = entity.getLocalImage();
        int __id7 = localImage != null ? __ID_localImage : 0;

        // flags: 1 marks the first put call, 2 the last one
        collect400000(cursor, 0, 1,__id1, imei,__id2, name,__id6, color,__id7, localImage);
        String versionCode = entity.getVersionCode();
        int __id24 = versionCode != null ? __ID_versionCode : 0;
        String netWorkType = entity.getNetWorkType();
        int __id27 = netWorkType != null ? __ID_netWorkType : 0;
        String reStart = entity.getReStart();
        int __id28 = reStart != null ? __ID_reStart : 0;
        String powerOff = entity.getPowerOff();
        int __id29 = powerOff != null ? __ID_powerOff : 0;
        String flashing = entity.getFlashing();
        int __id30 = flashing != null ? __ID_flashing : 0;
        String vibration = entity.getVibration();
        int __id31 = vibration != null ? __ID_vibration : 0;
        String beep = entity.getBeep();
        int __id32 = beep != null ? __ID_beep : 0;
        String eleShock = entity.getEleShock();
        int __id33 = eleShock != null ? __ID_eleShock : 0;
        String recording = entity.getRecording();
        int __id34 = recording != null ? __ID_recording : 0;
        String listening = entity.getListening();
        int __id35 = listening != null ? __ID_listening : 0;
        String flashingControl = entity.getFlashingControl();
        int __id36 = flashingControl != null ? __ID_flashingControl : 0;
        String deviceType = entity.getDeviceType();
        int __id37 = deviceType != null ? __ID_deviceType : 0;
        // The other twelve strings follow in three groups of four, because one collect400000 call
        // has room for four string pairs.
        collect400000(cursor, 0, 0,
                __id24, versionCode, __id27, netWorkType, __id28, reStart, __id29, powerOff);
        collect400000(cursor, 0, 0,
                __id30, flashing, __id31, vibration, __id32, beep, __id33, eleShock);
        collect400000(cursor, 0, 0,
                __id34, recording, __id35, listening, __id36, flashingControl, __id37, deviceType);
        // Each collect call has fixed slots per type, so the properties are spread over several
        // calls. Only the last call gets the entity key and flag 2; middle calls pass flags 0.
        // Here the int type and sort ride in long slots, and distance takes the float slot.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
                __ID_time, entity.getTime(), __ID_type, entity.getType(), __ID_sort, entity.getSort(), __ID_number, entity.getNumber(),
                __ID_altitude, entity.getAltitude(), __ID_power, entity.getPower(), __ID_distance, entity.getDistance(), __ID_latitude, entity.getLatitude());
        // Booleans such as isShare are sent as 1 or 0. lastConnectedHandheldTime, one of Dog's two
        // long properties besides the key, rides in this call with the ints.
        collect004000(cursor, 0, 0,
                __ID_version, entity.getVersion(), __ID_isShare, entity.isShare() ? 1 : 0, __ID_gpsDataType, entity.getGpsDataType(), __ID_connectedServer, entity.getConnectedServer());
        collect004000(cursor, 0, 0,
                __ID_dataType, entity.getDataType(), __ID_lastConnectedHandheldTime, entity.getLastConnectedHandheldTime(), __ID_positioningInterval, entity.getPositioningInterval(), __ID_vibrationAlert, entity.getVibrationAlert());
        // Only soundAlert and shutdown remain, so the last two pairs are passed as id 0 and value
        // 0 and write nothing.
        collect004000(cursor, 0, 0,
                __ID_soundAlert, entity.getSoundAlert(), __ID_shutdown, entity.getShutdown(), 0, 0, 0, 0);
        // This closing call passes entity.getId(), where 0 lets the store choose a new id, and
        // returns the id actually used. delete and isShow are sent as 1 or 0. The zero pairs
        // before longitude are unused slots, since distance was already sent in the earlier
        // collect313311 call.
        long __assignedId = collect313311(cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null,
                __ID_offline, entity.getOffline(), __ID_angle, entity.getAngle(), __ID_speed, entity.getSpeed(), __ID_delete, entity.getDelete()? 1 : 0, __ID_isShow, entity.isShow() ? 1 : 0,
                0, 0, 0, 0, __ID_longitude, entity.getLongitude());
        // Setting the id on the Dog means a second put of the same object updates its row instead
        // of inserting a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Dog_ exposes this as its cursor factory; ObjectBox calls createCursor with the transaction
     * and native handle whenever it needs a DogCursor.
     */
    static final class Factory implements CursorFactory<Dog> {
        @Override
        public Cursor<Dog> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DogCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
