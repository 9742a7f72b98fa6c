/*
 * Maps ImportedDate objects to the store: a long date, a String imei and a long id that serves as
 * the key. The static Property constants double as query handles and supply the property ids that
 * ImportedDateCursor uses in its two-step write. The EntityInfo getters return these constants
 * unchanged, and ImportedDateIdGetter provides the shared id lookup used by the store and the
 * cursor.
 */
package com.jalreza.trdog.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ImportedDate". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ImportedDate_ implements EntityInfo<ImportedDate> {

    public static final String __DB_NAME = "ImportedDate";
    public static final int __ENTITY_ID = 8;
    public static final String __ENTITY_NAME = "ImportedDate";
    public static final Class<ImportedDate> __ENTITY_CLASS = ImportedDate.class;
    public static final CursorFactory<ImportedDate> __CURSOR_FACTORY = new ImportedDateCursor.Factory();

    static final ImportedDateIdGetter __ID_GETTER = new ImportedDateIdGetter();

    public static final ImportedDate_ __INSTANCE = new ImportedDate_();

    /**
     * Arguments are the owner, the position, the property id, the Java type and the name; the
     * cursor reads the id, so date goes under 3 and imei under 5.
     */
    public static final Property<ImportedDate> date = new Property<>(__INSTANCE, 0, 3, long.class, "date");
    public static final Property<ImportedDate> imei = new Property<>(__INSTANCE, 1, 5, String.class, "imei");

    /**
     * true and "id" mark this as the key, stored as "id" under property id 4.
     */
    public static final Property<ImportedDate> id = new Property<>(__INSTANCE, 2, 4, long.class, "id", true, "id");

    /**
     * getAllProperties returns this same array to every caller.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ImportedDate>[] __ALL_PROPERTIES = new Property[]{
            date,
            imei,
            id
    };
    public final static Property<ImportedDate> __ID_PROPERTY = id;

    @Override
    public Class<ImportedDate> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<ImportedDate>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ImportedDate> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ImportedDate> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ImportedDate> getCursorFactory() {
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
     * ImportedDateCursor.getId delegates here, so both read the key through getId.
     */
    static final class ImportedDateIdGetter implements IdGetter<ImportedDate> {
        @Override
        public long getId(ImportedDate object) {
            return object.getId();
        }
    }
}
