/*
 * Describes the DogTrack entity to ObjectBox: twenty-two properties including the key, the
 * database and entity names, the entity id, the cursor factory and an id getter. ObjectBox reads
 * these through the EntityInfo getters. DogTrackCursor takes each property's .id from the public
 * Property fields to tag the values it collects in put, and the same fields serve as handles for
 * queries on DogTrack.
 */
package com.jalreza.trdog.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * Properties for entity "DogTrack". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DogTrack_ implements EntityInfo<DogTrack> {

    /**
     * These final fields have no initialiser here; each is assigned exactly once inside the
     * __ALL_PROPERTIES array below.
     */
    public static final io.objectbox.Property<DogTrack> imei;
    public static final io.objectbox.Property<DogTrack> number;
    public static final io.objectbox.Property<DogTrack> latitude;
    public static final io.objectbox.Property<DogTrack> longitude;
    public static final io.objectbox.Property<DogTrack> altitude;
    public static final io.objectbox.Property<DogTrack> power;
    public static final io.objectbox.Property<DogTrack> status;
    public static final io.objectbox.Property<DogTrack> sensor;
    public static final io.objectbox.Property<DogTrack> angle;
    public static final io.objectbox.Property<DogTrack> speed;
    public static final io.objectbox.Property<DogTrack> time;
    public static final io.objectbox.Property<DogTrack> stayTime;
    public static final io.objectbox.Property<DogTrack> isLostSignal;
    public static final io.objectbox.Property<DogTrack> isImport;
    public static final io.objectbox.Property<DogTrack> gpsSignal;
    public static final io.objectbox.Property<DogTrack> netSignal;
    public static final io.objectbox.Property<DogTrack> rfSignal;
    public static final io.objectbox.Property<DogTrack> gpsDataType;
    public static final io.objectbox.Property<DogTrack> connectedServer;
    public static final io.objectbox.Property<DogTrack> dataType;
    public static final io.objectbox.Property<DogTrack> barking;
    public static final io.objectbox.Property<DogTrack> id;
    /**
     * Has to come before __ALL_PROPERTIES, since each Property below is built with it; with static
     * initialisation in text order, a later position would pass null.
     */
    public static final DogTrack_ __INSTANCE = new DogTrack_();

    /**
     * Each entry is assigned into its public field while the array is built, so fields and array
     * hold the same Property objects. Ordinals (first number) run 0 to 21 with the key at 17.
     * Property ids (second number) follow their own numbering: imei is ordinal 0 but id 12, and
     * stayTime is ordinal 11 but id 14. Neither number can be worked out from the array position.
     */
    public static final io.objectbox.Property<DogTrack>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            imei = new io.objectbox.Property<>(__INSTANCE, 0, 12, String.class, "imei"),
            number = new io.objectbox.Property<>(__INSTANCE, 1, 1, int.class, "number"),
            latitude = new io.objectbox.Property<>(__INSTANCE, 2, 2, double.class, "latitude"),
            longitude = new io.objectbox.Property<>(__INSTANCE, 3, 3, double.class, "longitude"),
            altitude = new io.objectbox.Property<>(__INSTANCE, 4, 4, int.class, "altitude"),
            power = new io.objectbox.Property<>(__INSTANCE, 5, 5, int.class, "power"),
            status = new io.objectbox.Property<>(__INSTANCE, 6, 6, int.class, "status"),
            sensor = new io.objectbox.Property<>(__INSTANCE, 7, 7, int.class, "sensor"),
            angle = new io.objectbox.Property<>(__INSTANCE, 8, 8, int.class, "angle"),
            speed = new io.objectbox.Property<>(__INSTANCE, 9, 9, int.class, "speed"),
            time = new io.objectbox.Property<>(__INSTANCE, 10, 10, long.class, "time"),
            stayTime = new io.objectbox.Property<>(__INSTANCE, 11, 14, long.class, "stayTime"),
            isLostSignal = new io.objectbox.Property<>(__INSTANCE, 12, 13, boolean.class, "isLostSignal"),
            isImport = new io.objectbox.Property<>(__INSTANCE, 13, 15, boolean.class, "isImport"),
            gpsSignal = new io.objectbox.Property<>(__INSTANCE, 14, 16, int.class, "gpsSignal"),
            netSignal = new io.objectbox.Property<>(__INSTANCE, 15, 17, int.class, "netSignal"),
            rfSignal = new io.objectbox.Property<>(__INSTANCE, 16, 18, int.class, "rfSignal"),
            id = new io.objectbox.Property<>(__INSTANCE, 17, 11, long.class, "id", true, "id"),
            gpsDataType = new io.objectbox.Property<>(__INSTANCE, 18, 19, int.class, "gpsDataType"),
            connectedServer = new io.objectbox.Property<>(__INSTANCE, 19, 20, int.class, "connectedServer"),
            dataType = new io.objectbox.Property<>(__INSTANCE, 20, 21, int.class, "dataType"),
            barking = new io.objectbox.Property<>(__INSTANCE, 21, 22, int.class, "barking")
    };

    /**
     * The key property, the only entry built with the true flag and the database name "id";
     * getIdProperty returns it.
     */
    public static final Property<DogTrack> __ID_PROPERTY = id;
    public static final Class<DogTrack> __ENTITY_CLASS = DogTrack.class;
    public static final String __DB_NAME = "DogTrack";
    public static final String __ENTITY_NAME = "DogTrack";
    /**
     * Model id of the DogTrack type, separate from Dog's 1 and AccountEntity's 13.
     */
    public static final int __ENTITY_ID = 2;
    /**
     * Holds only the factory; an actual DogTrackCursor is created through it per transaction.
     */
    public static final CursorFactory<DogTrack> __CURSOR_FACTORY = new DogTrackCursor.Factory();
    static final DogTrackIdGetter __ID_GETTER = new DogTrackIdGetter();

    @Override
    public Class<DogTrack> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<DogTrack>[] getAllProperties() {
        // Returns the shared static array itself, not a copy, so changing its entries would change
        // what every caller sees.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DogTrack> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<DogTrack> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<DogTrack> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * DogTrackCursor.getId reaches this same instance through its ID_GETTER field; it returns
     * whatever id the last put set on the entity.
     */
    static final class DogTrackIdGetter implements io.objectbox.internal.IdGetter<DogTrack> {
        @Override
        public long getId(DogTrack object) {
            return object.getId();
        }
    }
}
