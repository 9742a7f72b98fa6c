/*
 * Describes how FenceEntity objects map to the ObjectBox store: the entity's names and numeric id,
 * its five properties, which one is the key, its cursor factory and a to-many link to Position.
 * All of these are static constants built once when the class loads, and the EntityInfo getters
 * hand the same objects back on every call. The Property fields also serve as typed handles for
 * queries, while FenceEntityIdGetter and the cursor factory let the store read ids and open
 * cursors for this entity.
 */
package com.jalreza.trdog.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

/**
 * Properties for entity "FenceEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class FenceEntity_ implements EntityInfo<FenceEntity> {

    public static final String __DB_NAME = "FenceEntity";
    public static final int __ENTITY_ID = 7;
    public static final String __ENTITY_NAME = "FenceEntity";
    public static final Class<FenceEntity> __ENTITY_CLASS = FenceEntity.class;
    public static final CursorFactory<FenceEntity> __CURSOR_FACTORY = new FenceEntityCursor.Factory();

    /**
     * One shared instance reads ids for every call to getIdGetter.
     */
    static final FenceEntityIdGetter __ID_GETTER = new FenceEntityIdGetter();
    public static final FenceEntity_ __INSTANCE = new FenceEntity_();
    /**
     * Arguments are the owning info, the position, the store property id, the Java type and the
     * field name; cursors read the third value through .id, so name is stored under 1 and filePath
     * under 5.
     */
    public static final Property<FenceEntity> name = new Property<>(__INSTANCE, 0, 1, String.class, "name");
    public static final Property<FenceEntity> isOpenFence = new Property<>(__INSTANCE, 1, 2, boolean.class, "isOpenFence");
    public static final Property<FenceEntity> uid = new Property<>(__INSTANCE, 2, 3, long.class, "uid");
    public static final Property<FenceEntity> filePath = new Property<>(__INSTANCE, 3, 5, String.class, "filePath");
    /**
     * The extra true and "id" arguments make this the key property, stored under the name "id";
     * __ID_PROPERTY points to it.
     */
    public static final Property<FenceEntity> id = new Property<>(__INSTANCE, 4, 4, long.class, "id", true, "id");

    /**
     * getAllProperties returns this very array, so every caller sees the same instance.
     */
    @SuppressWarnings("unchecked")
    public final static Property<FenceEntity>[] __ALL_PROPERTIES = new Property[]{
            name,
            isOpenFence,
            uid,
            filePath,
            id
    };
    public final static Property<FenceEntity> __ID_PROPERTY = id;

    /**
     * Links a FenceEntity to many Position objects, reading the list straight from the entity's
     * positions field rather than through an accessor.
     */
    @SuppressWarnings("unchecked")
    public static final RelationInfo<FenceEntity, Position> positions = new RelationInfo<>(__INSTANCE,
            Position_.__INSTANCE,
            new ToManyGetter<FenceEntity, Position>() {
                @Override
                public List<Position> getToMany(FenceEntity entity) {
                    return entity.positions;
                }
            },
            1);

    @Override
    public Class<FenceEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<FenceEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<FenceEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<FenceEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<FenceEntity> getCursorFactory() {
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
     * Returns whatever getId reports, so the store and cursors read a FenceEntity's key the same
     * way.
     */
    static final class FenceEntityIdGetter implements IdGetter<FenceEntity> {
        @Override
        public long getId(FenceEntity object) {
            return object.getId();
        }
    }
}
