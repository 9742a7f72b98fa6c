/*
 * Describes the FavoriteTrack entity to ObjectBox: its four properties with ordinals and ids, the
 * id property, the stored and entity names, the entity id, the cursor factory and the tracks
 * to-many relation to DogTrack. The store reads these through the EntityInfo getters.
 * FavoriteTrackCursor reads the property ids and the id getter straight from the static fields.
 * Every value is static, so one shared instance serves all callers.
 */
package com.jalreza.trdog.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.relation.RelationInfo;

import java.util.List;

/**
 * Properties for entity "FavoriteTrack".
 */
public final class FavoriteTrack_ implements EntityInfo {

    /* Property definitions */
    /**
     * Declared before the properties and the tracks relation, which pass __INSTANCE. Static fields
     * initialise in textual order, so moving this later would give them a null.
     */
    public final static FavoriteTrack_ __INSTANCE = new FavoriteTrack_();
    /**
     * The arguments are ordinal 0, property id 1 and type String, and false marks the property as
     * not being the id.
     */
    public static final Property name = new Property(__INSTANCE, 0, 1, String.class, "name", false, "name");

    /**
     * The third argument is the property id that the cursor writes under. Changing it would make
     * stored values land in another slot.
     */
    public static final Property createTime = new Property(__INSTANCE, 1, 2, long.class, "createTime", false, "createTime");

    /**
     * Declared as a raw List, but the cursor writes it with the string-list collect, so the list
     * must hold strings.
     */
    public static final Property imeis = new Property(__INSTANCE, 2, 3, List.class, "imeis", false, "imeis");

    /* Properties */
    public static final Property id = new Property(__INSTANCE, 3, 4, long.class, "id", true, "id");

    /**
     * Listed in ordinal order, 0 through 3, which matches the second argument of each Property.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
            name,
            createTime,
            imeis,
            id
    };

    /**
     * The id property is the only one built with true in its id flag.
     */
    public static final Property __ID_PROPERTY = id;

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<FavoriteTrack> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public IdGetter getIdGetter() {
        return __ID_GETTER;
    }

    public final static String __DB_NAME = "FavoriteTrack";

    public final static int __ENTITY_ID = 14;

    public final static String __ENTITY_NAME = "FavoriteTrack";

    public final static Class<FavoriteTrack> __ENTITY_CLASS = FavoriteTrack.class;

    /**
     * Built once, so getCursorFactory hands out the same factory on every call.
     */
    public final static CursorFactory __CURSOR_FACTORY = new FavoriteTrackCursor.Factory();

    /**
     * Package-private so the cursor in the same package can hold it as its ID_GETTER.
     */
    static final FavoriteTrackIdGetter __ID_GETTER = new FavoriteTrackIdGetter();

    /**
     * tracks to-many relation of FavoriteTrack.
     */
    public static final RelationInfo<FavoriteTrack, DogTrack> tracks = new RelationInfo<>(
            __INSTANCE,
            DogTrack_.__INSTANCE,
            new ToManyGetter() {
                // The untyped overload casts and delegates, so a source that is not a
                // FavoriteTrack throws ClassCastException.
                public List getToMany(Object source) {
                    return getToMany((FavoriteTrack) source);
                }

                public List<DogTrack> getToMany(FavoriteTrack source) {
                    // Returns the entity's own list field, so the relation sees changes made to
                    // it.
                    return source.tracks;
                }
            },
            2);

    public static final class FavoriteTrackIdGetter implements IdGetter {
        @Override
        public long getId(Object object) {
            // Same cast-and-delegate pattern as the relation getter, so it fails on objects of
            // other types.
            return getId((FavoriteTrack) object);
        }

        public long getId(FavoriteTrack object) {
            return object.getId();
        }
    }

}
