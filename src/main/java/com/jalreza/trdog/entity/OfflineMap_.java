/*
 * Describes the OfflineMap entity to ObjectBox at runtime: its store name, entity id 3, one
 * Property per stored field, a cursor factory, an id reader and the tiles relation.
 * MyObjectBox.builder() registers __INSTANCE, and query code can refer to the Property constants.
 * Each Property is constructed from __INSTANCE, so __INSTANCE has to be initialised before them.
 * Java guarantees this because it runs static initialisers from top to bottom. The tiles relation
 * ties OfflineMap to Tile through Tile_.offlineMapId.
 */
package com.jalreza.trdog.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

public final class OfflineMap_ implements EntityInfo<OfflineMap> {

// region Internal

    public static final String __DB_NAME = "OfflineMap";

    /**
     * Matches the entity id 3 given in MyObjectBox.buildEntityOfflineMap.
     */
    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "OfflineMap";

    public static final Class<OfflineMap> __ENTITY_CLASS = OfflineMap.class;

    /**
     * Supplies the cursors that ObjectBox opens to read and write this entity.
     */
    public static final CursorFactory<OfflineMap> __CURSOR_FACTORY = new OfflineMapCursor.Factory();

    static final OfflineMapIdGetter __ID_GETTER = new OfflineMapIdGetter();

// endregion

    public static final OfflineMap_ __INSTANCE = new OfflineMap_();

    /**
     * The arguments are this info object, an ordinal from 0 to 19 (the index in __ALL_PROPERTIES),
     * the property id from MyObjectBox (ordinal plus one for every field here), the Java type and
     * the name. The extra true marks id as the id property, and the final "id" is its database
     * name. __INSTANCE must stay above these fields; if it were declared after them, they would
     * receive null.
     */
    public static final Property<OfflineMap> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<OfflineMap> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

    public static final Property<OfflineMap> topLeftLat = new Property<>(__INSTANCE, 2, 3, double.class, "topLeftLat");

    public static final Property<OfflineMap> topLeftLon = new Property<>(__INSTANCE, 3, 4, double.class, "topLeftLon");

    public static final Property<OfflineMap> topRightLat = new Property<>(__INSTANCE, 4, 5, double.class, "topRightLat");

    public static final Property<OfflineMap> topRightLon = new Property<>(__INSTANCE, 5, 6, double.class, "topRightLon");

    public static final Property<OfflineMap> bottomLeftLat = new Property<>(__INSTANCE, 6, 7, double.class, "bottomLeftLat");

    public static final Property<OfflineMap> bottomLeftLon = new Property<>(__INSTANCE, 7, 8, double.class, "bottomLeftLon");

    public static final Property<OfflineMap> bottomRightLat = new Property<>(__INSTANCE, 8, 9, double.class, "bottomRightLat");

    public static final Property<OfflineMap> bottomRightLon = new Property<>(__INSTANCE, 9, 10, double.class, "bottomRightLon");

    public static final Property<OfflineMap> centerLat = new Property<>(__INSTANCE, 10, 11, double.class, "centerLat");

    public static final Property<OfflineMap> centerLon = new Property<>(__INSTANCE, 11, 12, double.class, "centerLon");

    public static final Property<OfflineMap> lyrs = new Property<>(__INSTANCE, 12, 13, String.class, "lyrs");

    public static final Property<OfflineMap> mapType = new Property<>(__INSTANCE, 13, 14, int.class, "mapType");

    public static final Property<OfflineMap> count = new Property<>(__INSTANCE, 14, 15, int.class, "count");

    public static final Property<OfflineMap> downloadCount = new Property<>(__INSTANCE, 15, 16, int.class, "downloadCount");

    public static final Property<OfflineMap> isDownloading = new Property<>(__INSTANCE, 16, 17, boolean.class, "isDownloading");

    public static final Property<OfflineMap> isDownloaded = new Property<>(__INSTANCE, 17, 18, boolean.class, "isDownloaded");

    public static final Property<OfflineMap> isDelete = new Property<>(__INSTANCE, 18, 19, boolean.class, "isDelete");

    public static final Property<OfflineMap> createTime = new Property<>(__INSTANCE, 19, 20, long.class, "createTime");

    /**
     * Entries follow the ordinals passed above, from id at 0 through createTime at 19.
     */
    @SuppressWarnings("unchecked")
    public static final Property<OfflineMap>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            topLeftLat,
            topLeftLon,
            topRightLat,
            topRightLon,
            bottomLeftLat,
            bottomLeftLon,
            bottomRightLat,
            bottomRightLon,
            centerLat,
            centerLon,
            lyrs,
            mapType,
            count,
            downloadCount,
            isDownloading,
            isDownloaded,
            isDelete,
            createTime
    };

    public static final Property<OfflineMap> __ID_PROPERTY = id;

    /**
     * A backlink to-many. getToMany returns the entity's tiles list, while Tile_.offlineMapId
     * together with the Tile.offlineMap getter gives the to-one side it mirrors. So the Tile rows
     * whose offlineMapId holds this map's id make up that list.
     */
    public static final RelationInfo<OfflineMap, Tile> tiles = new RelationInfo<>(__INSTANCE, Tile_.__INSTANCE, new ToManyGetter<OfflineMap, Tile>() {
        @Override
        public List<Tile> getToMany(OfflineMap offlineMap) {
            return offlineMap.tiles;
        }
    }, Tile_.offlineMapId, new ToOneGetter<Tile, OfflineMap>() {
        @Override
        public ToOne<OfflineMap> getToOne(Tile entity) {
            return entity.offlineMap;
        }
    });

    @SuppressWarnings("unchecked")
    @Override
    public Property<OfflineMap>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<OfflineMap> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<OfflineMap> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<OfflineMap> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<OfflineMap> getEntityClass() {
        return __ENTITY_CLASS;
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
     * Returned by getIdGetter(); it reads the id through the entity's own getId().
     */
    static final class OfflineMapIdGetter implements IdGetter<OfflineMap> {
        @Override
        public long getId(OfflineMap object) {
            return object.getId();
        }
    }


}
