/*
 * Describes the PendingDownloadRecord entity to ObjectBox: it names the entity, holds its numeric
 * entity id, lists its four properties and hands out the cursor factory and id getter. The shared
 * __INSTANCE is created before the Property fields that refer to it. PendingDownloadRecordCursor
 * reads both __INSTANCE and the property ids from here.
 */
package com.jalreza.trdog.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "PendingDownloadRecord".
 */
public final class PendingDownloadRecord_ implements EntityInfo {

    public static final String __DB_NAME = "PendingDownloadRecord";

    /**
     * getEntityId returns the literal 16, and getDbName and getEntityName repeat the name
     * literally, so changing one of these constants means changing the matching method too.
     */
    public static final int __ENTITY_ID = 16;

    public static final String __ENTITY_NAME = "PendingDownloadRecord";

    public static final Class<PendingDownloadRecord> __ENTITY_CLASS = PendingDownloadRecord.class;

    public static final CursorFactory __CURSOR_FACTORY = new PendingDownloadRecordCursor.Factory();

    static final PendingDownloadRecordIdGetter __ID_GETTER = new PendingDownloadRecordIdGetter();

    public final static PendingDownloadRecord_ __INSTANCE = new PendingDownloadRecord_();

    /**
     * The second argument is the position, 0 to 3, in __ALL_PROPERTIES order; the third is the
     * property id, 1 to 4, which the cursor reads through .id; only id passes true, marking it as
     * the key.
     */
    public final static Property recordId = new Property(__INSTANCE, 0, 1, int.class, "recordId", false, "recordId");

    public final static Property imei = new Property(__INSTANCE, 1, 2, String.class, "imei", false, "imei");

    public final static Property date = new Property(__INSTANCE, 2, 3, long.class, "date", false, "date");

    public final static Property id = new Property(__INSTANCE, 3, 4, long.class, "id", true, "id");

    public final static Property[] __ALL_PROPERTIES = new Property[]{
            recordId,
            imei,
            date,
            id
    };

    public final static Property __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "PendingDownloadRecord";
    }

    @Override
    public Class<PendingDownloadRecord> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return 16;
    }

    @Override
    public String getEntityName() {
        return "PendingDownloadRecord";
    }

    /**
     * The untyped overload casts its argument to PendingDownloadRecord, so any other object type
     * throws ClassCastException; the typed overload reads getId directly.
     */
    public static final class PendingDownloadRecordIdGetter implements IdGetter {
        @Override
        public long getId(Object object) {
            return getId((PendingDownloadRecord) object);
        }

        public long getId(PendingDownloadRecord object) {
            return object.getId();
        }
    }

}
