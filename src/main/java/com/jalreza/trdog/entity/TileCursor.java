/*
 * Writes Tile entities into an ObjectBox store. put first stores a linked offline map if that map
 * still needs storing, then passes the tile's id, offline map id and x, y, z and downloaded values
 * to one native collect call. Property ids are read once from the Tile_ metadata into static
 * fields. The id returned by the store is written back to the entity, which is then attached to
 * the cursor's box store.
 */
package com.jalreza.trdog.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class TileCursor extends Cursor<Tile> {
    private static final Tile_.TileIdGetter ID_GETTER = Tile_.__ID_GETTER;
    private static final int __ID_x = Tile_.x.id;
    private static final int __ID_y = Tile_.y.id;
    private static final int __ID_z = Tile_.z.id;
    private static final int __ID_downloaded = Tile_.downloaded.id;
    private static final int __ID_offlineMapId = Tile_.offlineMapId.id;

    public static final class Factory implements CursorFactory {
        public Cursor createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new TileCursor(tx, cursorHandle, boxStore);
        }
    }

    public TileCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, Tile_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Tile entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Tile entity) {
        ToOne __tox1 = entity.offlineMap;
        // Stores a new, not yet persisted offline map first so its id can be linked.
        if (__tox1 != null && __tox1.internalRequiresPutTarget()) {
            Cursor offlineMapCursor = getRelationTargetCursor(OfflineMap.class);
            try {
                __tox1.internalPutTarget(offlineMapCursor);
            } finally {
                // Closes the relation cursor in finally, so it is released even when storing the
                // target throws.
                offlineMapCursor.close();
            }
        }
        // Reads entity.offlineMap again without a null check, so this line needs a non-null
        // relation holder even though the block above allows null. The id comes back from the
        // store, and for a new tile it is the one just assigned.
        long id = Cursor.collect313311(cursor, entity.getId(), 3, 0, null, 0, null, 0, null, 0, null, __ID_offlineMapId, entity.offlineMap.getTargetId(), __ID_x, entity.getX(), __ID_y, entity.getY(), __ID_z, entity.getZ(), __ID_downloaded, entity.getDownloaded(), 0, 0, 0, 0.0f, 0, 0.0d);
        entity.setId(id);
        attachEntity(entity);
        return id;
    }

    private void attachEntity(Tile entity) {
        // Gives the entity the store it needs to resolve its relations after this put.
        entity.__boxStore = this.boxStoreForEntities;
    }
}
