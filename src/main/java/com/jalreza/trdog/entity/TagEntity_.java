/*
 * Describes the TagEntity entity to ObjectBox: its names, entity ID, cursor factory, ID getter and
 * one Property per stored field, each giving an ordinal, property ID, Java type and name. Static
 * fields initialize in declaration order. That means __INSTANCE must come before the Property
 * fields that pass it, and every Property must come before __ALL_PROPERTIES and __ID_PROPERTY.
 * TagEntityCursor copies each Property's id into its slot constants, so renumbering a property
 * here changes where the cursor writes that value.
 */
package com.jalreza.trdog.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "TagEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class TagEntity_ implements EntityInfo<TagEntity> {

    public static final String __DB_NAME = "TagEntity";

    public static final int __ENTITY_ID = 6;

    public static final String __ENTITY_NAME = "TagEntity";

    public static final Class<TagEntity> __ENTITY_CLASS = TagEntity.class;

    public static final CursorFactory<TagEntity> __CURSOR_FACTORY = new TagEntityCursor.Factory();

    static final TagEntityIdGetter __ID_GETTER = new TagEntityIdGetter();

    public static final TagEntity_ __INSTANCE = new TagEntity_();

    /**
     * Each property ID is one above its ordinal, from latitude with ordinal 0 and ID 1 up to
     * tagName with ordinal 10 and ID 11.
     */
    public static final Property<TagEntity> latitude = new Property<>(__INSTANCE, 0, 1, double.class, "latitude");

    public static final Property<TagEntity> longitude = new Property<>(__INSTANCE, 1, 2, double.class, "longitude");

    public static final Property<TagEntity> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

    public static final Property<TagEntity> createTime = new Property<>(__INSTANCE, 3, 4, long.class, "createTime");

    public static final Property<TagEntity> icon = new Property<>(__INSTANCE, 4, 5, String.class, "icon");

    public static final Property<TagEntity> localImage = new Property<>(__INSTANCE, 5, 6, String.class, "localImage");

    /**
     * Ordinal 6 is skipped in this run because the id property holds it.
     */
    public static final Property<TagEntity> altitude = new Property<>(__INSTANCE, 7, 8, int.class, "altitude");

    public static final Property<TagEntity> fromHandheld = new Property<>(__INSTANCE, 8, 9, boolean.class, "fromHandheld");

    public static final Property<TagEntity> tagId = new Property<>(__INSTANCE, 9, 10, String.class, "tagId");

    public static final Property<TagEntity> tagName = new Property<>(__INSTANCE, 10, 11, String.class, "tagName");

    /**
     * The true flag marks the ID property. Ordinal 6 puts it seventh in __ALL_PROPERTIES.
     */
    public static final Property<TagEntity> id = new Property<>(__INSTANCE, 6, 7, long.class, "id", true, "id");

    /**
     * Entries follow ordinal order, so an entry's index equals its ordinal, from latitude at 0 to
     * tagName at 10.
     */
    @SuppressWarnings("unchecked")
    public static final Property<TagEntity>[] __ALL_PROPERTIES = new Property[]{
            latitude,
            longitude,
            name,
            createTime,
            icon,
            localImage,
            id,
            altitude,
            fromHandheld,
            tagId,
            tagName
    };

    public static final Property<TagEntity> __ID_PROPERTY = id;

    /**
     * Reads the ID straight from the entity, and TagEntityCursor.getId delegates here through
     * __ID_GETTER.
     */
    static final class TagEntityIdGetter implements IdGetter<TagEntity> {
        @Override
        public long getId(TagEntity object) {
            return object.getId();
        }
    }

    @Override
    public Class<TagEntity> getEntityClass() {
        return TagEntity.class;
    }

    @Override
    public int getEntityId() {
        // Must equal __ENTITY_ID, since both hold the same literal for this entity.
        return 6;
    }

    @Override
    public String getEntityName() {
        return "TagEntity";
    }

    @Override
    public IdGetter<TagEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TagEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // Returns the same literal as __DB_NAME and getEntityName.
        return "TagEntity";
    }

    @Override
    public Property<TagEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TagEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

}
