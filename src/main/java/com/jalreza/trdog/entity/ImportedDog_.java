/*
 * Maps ImportedDog objects to the store: a String imei, a long date and a long id that serves as
 * the key. The static Property constants act as query handles and give ImportedDogCursor the
 * property ids it writes under. The EntityInfo getters return these same constants, and
 * ImportedDogIdGetter is the one id lookup shared by the store and the cursor.
 */
package com.jalreza.trdog.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ImportedDog". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ImportedDog_ implements EntityInfo<ImportedDog> {

    public static final String __DB_NAME = "ImportedDog";
    public static final int __ENTITY_ID = 9;
    public static final String __ENTITY_NAME = "ImportedDog";
    public static final Class<ImportedDog> __ENTITY_CLASS = ImportedDog.class;
    public static final CursorFactory<ImportedDog> __CURSOR_FACTORY = new ImportedDogCursor.Factory();

    static final ImportedDogIdGetter __ID_GETTER = new ImportedDogIdGetter();

    public static final ImportedDog_ __INSTANCE = new ImportedDog_();

    /**
     * Arguments are the owner, the position, the property id, the Java type and the name; the
     * cursor writes imei under 1 and date under 5.
     */
    public static final Property<ImportedDog> imei = new Property<>(__INSTANCE, 0, 1, String.class, "imei");
    public static final Property<ImportedDog> date = new Property<>(__INSTANCE, 1, 5, long.class, "date");
    /**
     * true and "id" make this the key property, stored as "id" under property id 3.
     */
    public static final Property<ImportedDog> id = new Property<>(__INSTANCE, 2, 3, long.class, "id", true, "id");

    /**
     * The array returned by getAllProperties, shared by all callers.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ImportedDog>[] __ALL_PROPERTIES = new Property[]{
            imei,
            date,
            id
    };
    public final static Property<ImportedDog> __ID_PROPERTY = id;

    @Override
    public Class<ImportedDog> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<ImportedDog>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ImportedDog> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ImportedDog> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ImportedDog> getCursorFactory() {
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
     * ImportedDogCursor.getId reads ids through this getter.
     */
    static final class ImportedDogIdGetter implements IdGetter<ImportedDog> {
        @Override
        public long getId(ImportedDog object) {
            return object.getId();
        }
    }
}
