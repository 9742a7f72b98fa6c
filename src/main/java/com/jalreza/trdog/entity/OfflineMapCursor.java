/*
 * Writes OfflineMap objects into an ObjectBox store. put spreads the entity's two strings,
 * counters, flags, time and ten coordinate values across four chained native collect calls on the
 * cursor handle. It takes the id returned by the last call, writes it back onto the entity, binds
 * the entity to the store and then applies its tiles relation. Factory lets the store build this
 * cursor for each transaction.
 */
package com.jalreza.trdog.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class OfflineMapCursor extends Cursor<OfflineMap> {
    private final static OfflineMap_.OfflineMapIdGetter ID_GETTER = OfflineMap_.__ID_GETTER;

    /**
     * Property ids are read once from OfflineMap_ when the class loads; put passes them as slot
     * keys, and a key of 0 marks a slot that carries nothing.
     */
    private final static int __ID_name = OfflineMap_.name.id;
    private final static int __ID_topLeftLat = OfflineMap_.topLeftLat.id;
    private final static int __ID_topLeftLon = OfflineMap_.topLeftLon.id;
    private final static int __ID_topRightLat = OfflineMap_.topRightLat.id;
    private final static int __ID_topRightLon = OfflineMap_.topRightLon.id;
    private final static int __ID_bottomLeftLat = OfflineMap_.bottomLeftLat.id;
    private final static int __ID_bottomLeftLon = OfflineMap_.bottomLeftLon.id;
    private final static int __ID_bottomRightLat = OfflineMap_.bottomRightLat.id;
    private final static int __ID_bottomRightLon = OfflineMap_.bottomRightLon.id;
    private final static int __ID_centerLat = OfflineMap_.centerLat.id;
    private final static int __ID_centerLon = OfflineMap_.centerLon.id;
    private final static int __ID_lyrs = OfflineMap_.lyrs.id;
    private final static int __ID_mapType = OfflineMap_.mapType.id;
    private final static int __ID_count = OfflineMap_.count.id;
    private final static int __ID_downloadCount = OfflineMap_.downloadCount.id;
    private final static int __ID_isDownloading = OfflineMap_.isDownloading.id;
    private final static int __ID_isDownloaded = OfflineMap_.isDownloaded.id;
    private final static int __ID_isDelete = OfflineMap_.isDelete.id;
    private final static int __ID_createTime = OfflineMap_.createTime.id;

    public OfflineMapCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OfflineMap_.__INSTANCE, boxStore);
    }

    /**
     * Puts boxStoreForEntities on the entity; put calls this only after the stored id has been
     * written back.
     */
    private void attachEntity(OfflineMap entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long put(OfflineMap entity) {
        String name = entity.getName();
        // A null name is sent with key 0 instead of its property id, so that string slot stays
        // empty; lyrs below follows the same rule.
        int __id1 = name != null ? __ID_name : 0;
        String lyrs = entity.getLyrs();
        int __id13 = lyrs != null ? __ID_lyrs : 0;

        // The entity is written in four chunks: 1 marks the first, 2 the last (which assigns the id)
        Cursor.collect313311(cursor, 0L, 1,
                __id1, name, __id13, lyrs, 0, null, 0, null,
                __ID_createTime, entity.getCreateTime(), __ID_mapType, entity.getMapType(), __ID_count, entity.getCount(), __ID_downloadCount, entity.getDownloadCount(),
                __ID_isDownloading, entity.isDownloading() ? 1 : 0, __ID_isDownloaded, entity.isDownloaded() ? 1 : 0, 0, 0.0F,
                __ID_topLeftLat, entity.getTopLeftLat());
        // The middle chunks pass flag 0 and id 0L, and only the last call passes the entity's id;
        // isDelete goes into a long slot as 1L or 0L, while the flags in the first chunk use int 1
        // or 0.
        Cursor.collect002033(cursor, 0L, 0,
                __ID_isDelete, entity.isDelete() ? 1L : 0L, 0, 0L, 0, 0.0F, 0, 0.0F, 0, 0.0F,
                __ID_topLeftLon, entity.getTopLeftLon(), __ID_topRightLat, entity.getTopRightLat(), __ID_topRightLon, entity.getTopRightLon());
        Cursor.collect002033(cursor, 0L, 0,
                0, 0L, 0, 0L, 0, 0.0F, 0, 0.0F, 0, 0.0F,
                __ID_bottomLeftLat, entity.getBottomLeftLat(), __ID_bottomLeftLon, entity.getBottomLeftLon(), __ID_bottomRightLat, entity.getBottomRightLat());
        // The entity's current id is sent only in this final chunk, and the value returned is the
        // id the record was stored under.
        long __assignedId2 = Cursor.collect002033(cursor, entity.getId(), 2,
                0, 0L, 0, 0L, 0, 0.0F, 0, 0.0F, 0, 0.0F,
                __ID_bottomRightLon, entity.getBottomRightLon(), __ID_centerLat, entity.getCenterLat(), __ID_centerLon, entity.getCenterLon());
        entity.setId(__assignedId2);

        attachEntity(entity);
        // The tiles to-many relation is applied only after setId and attachEntity, so it works
        // with the stored id and the entity's store.
        checkApplyToManyToDb(entity.tiles, Tile.class);
        return __assignedId2;
    }

    @Override
    public long getId(OfflineMap entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Lets the store build an OfflineMapCursor from a transaction, a native cursor handle and the
     * store.
     */
    public final static class Factory implements CursorFactory {
        @Override
        public Cursor<OfflineMap> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new OfflineMapCursor(tx, cursor, boxStore);
        }
    }
}
