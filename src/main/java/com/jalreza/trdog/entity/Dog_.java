/*
 * Describes the Dog entity to ObjectBox: forty-one properties including the key, the database and
 * entity names, the entity id, the cursor factory and an id getter. ObjectBox reads these through
 * the EntityInfo getters. DogCursor takes each property's .id from the public Property fields to
 * tag the values it collects in put, and those same fields are the handles that queries on Dog
 * refer to.
 */
package com.jalreza.trdog.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * Properties for entity "Dog". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Dog_ implements EntityInfo<Dog> {

    /**
     * None of these final fields has an initialiser here; each gets its value once, inside the
     * __ALL_PROPERTIES initialiser below.
     */
    public static final io.objectbox.Property<Dog> imei;
    public static final io.objectbox.Property<Dog> name;
    public static final io.objectbox.Property<Dog> type;
    public static final io.objectbox.Property<Dog> sort;
    public static final io.objectbox.Property<Dog> number;
    public static final io.objectbox.Property<Dog> color;
    public static final io.objectbox.Property<Dog> localImage;
    public static final io.objectbox.Property<Dog> latitude;
    public static final io.objectbox.Property<Dog> longitude;
    public static final io.objectbox.Property<Dog> altitude;
    public static final io.objectbox.Property<Dog> delete;
    public static final io.objectbox.Property<Dog> isShow;
    public static final io.objectbox.Property<Dog> distance;
    public static final io.objectbox.Property<Dog> power;
    public static final io.objectbox.Property<Dog> time;
    public static final io.objectbox.Property<Dog> offline;
    public static final io.objectbox.Property<Dog> angle;
    public static final io.objectbox.Property<Dog> speed;
    public static final io.objectbox.Property<Dog> version;
    public static final io.objectbox.Property<Dog> versionCode;
    public static final io.objectbox.Property<Dog> isShare;
    public static final io.objectbox.Property<Dog> gpsDataType;
    public static final io.objectbox.Property<Dog> netWorkType;
    public static final io.objectbox.Property<Dog> reStart;
    public static final io.objectbox.Property<Dog> powerOff;
    public static final io.objectbox.Property<Dog> flashing;
    public static final io.objectbox.Property<Dog> vibration;
    public static final io.objectbox.Property<Dog> beep;
    public static final io.objectbox.Property<Dog> eleShock;
    public static final io.objectbox.Property<Dog> recording;
    public static final io.objectbox.Property<Dog> listening;
    public static final io.objectbox.Property<Dog> flashingControl;
    public static final io.objectbox.Property<Dog> deviceType;
    public static final io.objectbox.Property<Dog> connectedServer;
    public static final io.objectbox.Property<Dog> dataType;
    public static final io.objectbox.Property<Dog> lastConnectedHandheldTime;
    public static final io.objectbox.Property<Dog> positioningInterval;
    public static final io.objectbox.Property<Dog> vibrationAlert;
    public static final io.objectbox.Property<Dog> soundAlert;
    public static final io.objectbox.Property<Dog> shutdown;
    public static final io.objectbox.Property<Dog> id;
    /**
     * Must be declared before __ALL_PROPERTIES because every Property is constructed with it.
     * Static fields run in text order, so placing it after the array would give all properties a
     * null owner.
     */
    public static final Dog_ __INSTANCE = new Dog_();

    /**
     * Ordinals cover 0 to 40 exactly once, but the array does not follow them: the key has ordinal
     * 18 yet comes last, and version, ordinal 19, follows speed at 17. Property ids use a separate
     * numbering, for example altitude is ordinal 9 but id 21 and delete is ordinal 10 but id 8.
     * The declared types decide which collect slot DogCursor uses: distance is the only float,
     * latitude and longitude the only doubles, and time and lastConnectedHandheldTime the only
     * longs besides the key.
     */
    public static final io.objectbox.Property<Dog>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            imei = new io.objectbox.Property<>(__INSTANCE, 0, 1, String.class, "imei"),
            name = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "name"),
            type = new io.objectbox.Property<>(__INSTANCE, 2, 3, int.class, "type"),
            sort = new io.objectbox.Property<>(__INSTANCE, 3, 4, int.class, "sort"),
            number = new io.objectbox.Property<>(__INSTANCE, 4, 5, int.class, "number"),
            color = new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "color"),
            localImage = new io.objectbox.Property<>(__INSTANCE, 6, 7, String.class, "localImage"),
            latitude = new io.objectbox.Property<>(__INSTANCE, 7, 10, double.class, "latitude"),
            longitude = new io.objectbox.Property<>(__INSTANCE, 8, 11, double.class, "longitude"),
            altitude = new io.objectbox.Property<>(__INSTANCE, 9, 21, int.class, "altitude"),
            delete = new io.objectbox.Property<>(__INSTANCE, 10, 8, boolean.class, "delete"),
            isShow = new io.objectbox.Property<>(__INSTANCE, 11, 13, boolean.class, "isShow"),
            distance = new io.objectbox.Property<>(__INSTANCE, 12, 12, float.class, "distance"),
            power = new io.objectbox.Property<>(__INSTANCE, 13, 14, int.class, "power"),
            time = new io.objectbox.Property<>(__INSTANCE, 14, 15, long.class, "time"),
            offline = new io.objectbox.Property<>(__INSTANCE, 15, 16, int.class, "offline"),
            angle = new io.objectbox.Property<>(__INSTANCE, 16, 20, int.class, "angle"),
            speed = new io.objectbox.Property<>(__INSTANCE, 17, 22, int.class, "speed"),
            version = new io.objectbox.Property<>(__INSTANCE, 19, 23, int.class, "version"),
            versionCode = new io.objectbox.Property<>(__INSTANCE, 20, 24, String.class, "versionCode"),
            isShare = new io.objectbox.Property<>(__INSTANCE, 21, 25, boolean.class, "isShare"),
            gpsDataType = new io.objectbox.Property<>(__INSTANCE, 22, 26, int.class, "gpsDataType"),
            netWorkType = new io.objectbox.Property<>(__INSTANCE, 23, 27, String.class, "netWorkType"),
            reStart = new io.objectbox.Property<>(__INSTANCE, 24, 28, String.class, "reStart"),
            powerOff = new io.objectbox.Property<>(__INSTANCE, 25, 29, String.class, "powerOff"),
            flashing = new io.objectbox.Property<>(__INSTANCE, 26, 30, String.class, "flashing"),
            vibration = new io.objectbox.Property<>(__INSTANCE, 27, 31, String.class, "vibration"),
            beep = new io.objectbox.Property<>(__INSTANCE, 28, 32, String.class, "beep"),
            eleShock = new io.objectbox.Property<>(__INSTANCE, 29, 33, String.class, "eleShock"),
            recording = new io.objectbox.Property<>(__INSTANCE, 30, 34, String.class, "recording"),
            listening = new io.objectbox.Property<>(__INSTANCE, 31, 35, String.class, "listening"),
            flashingControl = new io.objectbox.Property<>(__INSTANCE, 32, 36, String.class, "flashingControl"),
            deviceType = new io.objectbox.Property<>(__INSTANCE, 33, 37, String.class, "deviceType"),
            connectedServer = new io.objectbox.Property<>(__INSTANCE, 34, 38, int.class, "connectedServer"),
            dataType = new io.objectbox.Property<>(__INSTANCE, 35, 39, int.class, "dataType"),
            lastConnectedHandheldTime = new io.objectbox.Property<>(__INSTANCE, 36, 40, long.class, "lastConnectedHandheldTime"),
            positioningInterval = new io.objectbox.Property<>(__INSTANCE, 37, 41, int.class, "positioningInterval"),
            vibrationAlert = new io.objectbox.Property<>(__INSTANCE, 38, 42, int.class, "vibrationAlert"),
            soundAlert = new io.objectbox.Property<>(__INSTANCE, 39, 43, int.class, "soundAlert"),
            shutdown = new io.objectbox.Property<>(__INSTANCE, 40, 44, int.class, "shutdown"),
            id = new io.objectbox.Property<>(__INSTANCE, 18, 9, long.class, "id", true, "id")
    };

    /**
     * The key property, the one entry built with the true flag and database name "id";
     * getIdProperty hands it to ObjectBox.
     */
    public static final Property<Dog> __ID_PROPERTY = id;
    public static final Class<Dog> __ENTITY_CLASS = Dog.class;
    public static final String __DB_NAME = "Dog";
    public static final String __ENTITY_NAME = "Dog";
    /**
     * Model id of the Dog type; DogTrack_ uses 2 and AccountEntity_ uses 13.
     */
    public static final int __ENTITY_ID = 1;
    /**
     * Factory through which ObjectBox creates a DogCursor for each transaction that touches Dog.
     */
    public static final CursorFactory<Dog> __CURSOR_FACTORY = new DogCursor.Factory();
    /**
     * The same object DogCursor keeps in its ID_GETTER field, so both read ids the same way.
     */
    static final DogIdGetter __ID_GETTER = new DogIdGetter();

    @Override
    public Class<Dog> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<Dog>[] getAllProperties() {
        // Returns the shared static array, not a copy; any change to its entries would be seen by
        // every later caller.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Dog> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<Dog> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<Dog> getCursorFactory() {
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
     * Reads the key through Dog.getId; after a put this is the id DogCursor set on the entity, and
     * before the first put it is whatever the Dog holds, 0 for a new object.
     */
    static final class DogIdGetter implements io.objectbox.internal.IdGetter<Dog> {
        @Override
        public long getId(Dog object) {
            return object.getId();
        }
    }
}
