/*
 * Maps HaveTrackDate objects to the store: a long date, a String imei and a long id that serves as
 * the key. The static Property constants act as query handles and also supply the property ids
 * that HaveTrackDateCursor copies into its write calls. The EntityInfo getters return these same
 * constants, and HaveTrackDateIdGetter gives the store and the cursor one shared way to read an
 * entity's id.
 */
package com.jalreza.trdog.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "HaveTrackDate". Can be used for QueryBuilder and for referencing DB names.
 */
public final class HaveTrackDate_ implements EntityInfo<HaveTrackDate> {

    public static final String __DB_NAME = "HaveTrackDate";
    public static final int __ENTITY_ID = 11;
    public static final String __ENTITY_NAME = "HaveTrackDate";
    public static final Class<HaveTrackDate> __ENTITY_CLASS = HaveTrackDate.class;
    public static final CursorFactory<HaveTrackDate> __CURSOR_FACTORY = new HaveTrackDateCursor.Factory();

    static final HaveTrackDateIdGetter __ID_GETTER = new HaveTrackDateIdGetter();

    public static final HaveTrackDate_ __INSTANCE = new HaveTrackDate_();

    /**
     * Arguments are the owner, the position, the property id, the Java type and the name;
     * HaveTrackDateCursor reads the id, so date is written under 1 and imei under 3.
     */
    public static final Property<HaveTrackDate> date = new Property<>(__INSTANCE, 0, 1, long.class, "date");
    public static final Property<HaveTrackDate> imei = new Property<>(__INSTANCE, 1, 3, String.class, "imei");
    /**
     * true and "id" make this the key property, stored as "id".
     */
    public static final Property<HaveTrackDate> id = new Property<>(__INSTANCE, 2, 2, long.class, "id", true, "id");

    /**
     * Covers every property, including the key; getAllProperties returns this array itself.
     */
    @SuppressWarnings("unchecked")
    public final static Property<HaveTrackDate>[] __ALL_PROPERTIES = new Property[]{
            date,
            imei,
            id
    };
    public final static Property<HaveTrackDate> __ID_PROPERTY = id;

    @Override
    public Class<HaveTrackDate> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<HaveTrackDate>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<HaveTrackDate> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<HaveTrackDate> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HaveTrackDate> getCursorFactory() {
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
     * HaveTrackDateCursor.getId goes through this same getter.
     */
    static final class HaveTrackDateIdGetter implements IdGetter<HaveTrackDate> {
        @Override
        public long getId(HaveTrackDate object) {
            return object.getId();
        }
    }
}
