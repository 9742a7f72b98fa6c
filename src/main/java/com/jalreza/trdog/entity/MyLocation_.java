/*
 * Maps MyLocation objects to the store: double lat, lng and altitude, float accuracy, long time
 * and a long id that serves as the key. The static Property constants serve as query handles and
 * supply the property ids that MyLocationCursor writes under. The EntityInfo getters return these
 * constants unchanged, and MyLocationIdGetter gives the store and the cursor one way to read an
 * entity's id.
 */
package com.jalreza.trdog.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "MyLocation". Can be used for QueryBuilder and for referencing DB names.
 */
public final class MyLocation_ implements EntityInfo<MyLocation> {

    public static final String __DB_NAME = "MyLocation";
    public static final int __ENTITY_ID = 12;
    public static final String __ENTITY_NAME = "MyLocation";
    public static final Class<MyLocation> __ENTITY_CLASS = MyLocation.class;
    public static final CursorFactory<MyLocation> __CURSOR_FACTORY = new MyLocationCursor.Factory();

    static final MyLocationIdGetter __ID_GETTER = new MyLocationIdGetter();

    public static final MyLocation_ __INSTANCE = new MyLocation_();

    /**
     * Arguments are the owner, the position, the property id, the Java type and the name; the
     * cursor writes lat under 1, lng 2, accuracy 3 and time 4.
     */
    public static final Property<MyLocation> lat = new Property<>(__INSTANCE, 0, 1, double.class, "lat");
    public static final Property<MyLocation> lng = new Property<>(__INSTANCE, 1, 2, double.class, "lng");
    public static final Property<MyLocation> accuracy = new Property<>(__INSTANCE, 2, 3, float.class, "accuracy");
    public static final Property<MyLocation> time = new Property<>(__INSTANCE, 3, 4, long.class, "time");
    /**
     * The cursor writes altitude under property id 6, in the first of its two collect calls.
     */
    public static final Property<MyLocation> altitude = new Property<>(__INSTANCE, 5, 6, double.class, "altitude");

    /**
     * true and "id" make this the key property, stored as "id" under property id 5.
     */
    public static final Property<MyLocation> id = new Property<>(__INSTANCE, 4, 5, long.class, "id", true, "id");

    /**
     * getAllProperties hands out this same array, which lists altitude before id.
     */
    @SuppressWarnings("unchecked")
    public final static Property<MyLocation>[] __ALL_PROPERTIES = new Property[]{
            lat,
            lng,
            accuracy,
            time,
            altitude,
            id
    };
    public final static Property<MyLocation> __ID_PROPERTY = id;

    @Override
    public Class<MyLocation> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<MyLocation>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MyLocation> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MyLocation> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MyLocation> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * MyLocationCursor.getId delegates here, so the store and cursor read keys alike.
     */
    static final class MyLocationIdGetter implements IdGetter<MyLocation> {
        @Override
        public long getId(MyLocation object) {
            return object.getId();
        }
    }
}
