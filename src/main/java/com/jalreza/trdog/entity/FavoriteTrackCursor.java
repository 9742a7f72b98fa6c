/*
 * Writes FavoriteTrack entities into an ObjectBox store through a cursor tied to one transaction,
 * and the nested Factory builds these cursors from a native handle. put sends the imeis string
 * list first and then sends name, createTime and the id in a second call that completes the
 * object. It then writes the returned id back, attaches the store, and applies any changed links
 * in the tracks to-many relation.
 */
package com.jalreza.trdog.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.List;

public final class FavoriteTrackCursor extends Cursor<FavoriteTrack> {
    public static final class Factory implements CursorFactory {
        @Override
        public Cursor<FavoriteTrack> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new FavoriteTrackCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
    private static final FavoriteTrack_.FavoriteTrackIdGetter ID_GETTER = FavoriteTrack_.__ID_GETTER;

    private static final int __ID_name = FavoriteTrack_.name.id;
    private static final int __ID_createTime = FavoriteTrack_.createTime.id;
    private static final int __ID_imeis = FavoriteTrack_.imeis.id;

    public FavoriteTrackCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FavoriteTrack_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(FavoriteTrack entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(FavoriteTrack entity) {
        List<String> imeis = entity.getImeis();
        // A property id of 0 makes the collect call skip that slot, so a null list is left
        // unwritten rather than stored.
        int __id3 = imeis != null ? __ID_imeis : 0;

        // PUT_FLAG_FIRST opens the object, and the later call carrying PUT_FLAG_COMPLETE finishes
        // it, so these two calls must stay in this order.
        collectStringList(cursor, 0, PUT_FLAG_FIRST, __id3, imeis);

        String name = entity.getName();
        int __id1 = name != null ? __ID_name : 0;

        long createTime = entity.getCreateTime();
        // createTime is a primitive long and so is always written, with no null check.
        int __id2 = __ID_createTime;

        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id1, name, 0, null, 0, null, 0, null,
                __id2, createTime, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0);
        // The entity takes the id returned by the store, so a new entity learns the id it was
        // given.
        entity.setId(__assignedId);

        attachEntity(entity);
        // Runs after setId, so the relation links are written against the stored id of this
        // entity.
        checkApplyToManyToDb(entity.tracks, DogTrack.class);
        return __assignedId;
    }

    private void attachEntity(FavoriteTrack entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
