/*
 * Describes the Tile entity to ObjectBox: its names, entity ID, a cursor factory from TileCursor,
 * an ID getter and six properties (id, x, y, z, downloaded and offlineMapId). Beyond these plain
 * fields, offlineMap is a RelationInfo that links each Tile to one OfflineMap. It is stored
 * through the offlineMapId property and read from the entity's offlineMap field. Static fields
 * initialize in declaration order, so __INSTANCE comes before the Properties, and offlineMapId
 * comes before the relation that takes it.
 */
package com.jalreza.trdog.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity "Tile". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Tile_ implements EntityInfo<Tile> {

    public static final String __DB_NAME = "Tile";

    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "Tile";

    public static final Class<Tile> __ENTITY_CLASS = Tile.class;

    public static final CursorFactory<Tile> __CURSOR_FACTORY = new TileCursor.Factory();

    static final TileIdGetter __ID_GETTER = new TileIdGetter();

    public static final Tile_ __INSTANCE = new Tile_();

    /**
     * Here the ID property has ordinal 0 and ID 1, so it comes first in __ALL_PROPERTIES.
     */
    public static final Property<Tile> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<Tile> x = new Property<>(__INSTANCE, 1, 2, int.class, "x");

    public static final Property<Tile> y = new Property<>(__INSTANCE, 2, 3, int.class, "y");

    public static final Property<Tile> z = new Property<>(__INSTANCE, 3, 4, int.class, "z");

    public static final Property<Tile> downloaded = new Property<>(__INSTANCE, 4, 5, int.class, "downloaded");

    /**
     * Holds the target OfflineMap's ID and is the column the offlineMap RelationInfo below is
     * built on.
     */
    public static final Property<Tile> offlineMapId = new Property<>(__INSTANCE, 5, 6, long.class, "offlineMapId", true);

    @SuppressWarnings("unchecked")
    public static final Property<Tile>[] __ALL_PROPERTIES = new Property[]{
            id,
            x,
            y,
            z,
            downloaded,
            offlineMapId
    };

    public static final Property<Tile> __ID_PROPERTY = id;

    static final class TileIdGetter implements IdGetter<Tile> {
        @Override
        public long getId(Tile object) {
            return object.getId();
        }
    }

    /**
     * Joins Tile to OfflineMap through offlineMapId, and the anonymous ToOneGetter returns the
     * entity's offlineMap field directly. That field must therefore stay reachable from this
     * package. Referencing OfflineMap_.__INSTANCE here also loads that class while Tile_
     * initializes.
     */
    public static final RelationInfo<Tile, OfflineMap> offlineMap = new RelationInfo<>(__INSTANCE, OfflineMap_.__INSTANCE,
            offlineMapId,
            new ToOneGetter<Tile, OfflineMap>() {
                @Override
                public ToOne<OfflineMap> getToOne(Tile entity) {
                    return entity.offlineMap;
                }
            });

    @Override
    public Class<Tile> getEntityClass() {
        return Tile.class;
    }

    @Override
    public int getEntityId() {
        return 5;
    }

    @Override
    public String getEntityName() {
        return "Tile";
    }

    @Override
    public IdGetter<Tile> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Tile> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "Tile";
    }

    @Override
    public Property<Tile>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Tile> getIdProperty() {
        return __ID_PROPERTY;
    }

}
