/*
 * Writes FenceEntity objects into the store through a cursor bound to one transaction, and the
 * nested Factory creates these cursors. put gathers name, filePath, uid and the open flag and
 * sends them with the id in a single collect call. It then stores the assigned id, attaches the
 * box store, and applies changes in the positions to-many relation.
 */
package com.jalreza.trdog.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class FenceEntityCursor extends Cursor<FenceEntity> {
    public static final class Factory implements CursorFactory {
        @Override
        public Cursor<FenceEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new FenceEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
    private static final FenceEntity_.FenceEntityIdGetter ID_GETTER = FenceEntity_.__ID_GETTER;

    private static final int __ID_name = FenceEntity_.name.id;
    private static final int __ID_isOpenFence = FenceEntity_.isOpenFence.id;
    private static final int __ID_uid = FenceEntity_.uid.id;
    private static final int __ID_filePath = FenceEntity_.filePath.id;

    public FenceEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FenceEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(FenceEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(FenceEntity entity) {
        String name = entity.getName();
        int __id1 = name != null ? __ID_name : 0;

        String filePath = entity.getFilePath();
        // A null filePath gets property id 0, so its slot is skipped and nothing is stored for it.
        int __id4 = filePath != null ? __ID_filePath : 0;

        long uid = entity.getUid();
        int __id3 = __ID_uid;

        // The boolean is stored as a long, 1 for open and 0 for closed, because the collect call
        // only takes long slots for scalars.
        long isOpenFence = entity.isOpenFence() ? 1 : 0;
        int __id2 = __ID_isOpenFence;

        // This single call both opens and completes the object, hence FIRST and COMPLETE together.
        // name and filePath fill the first two string slots, uid and isOpenFence fill two long
        // slots, and every unused slot passes id 0.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, name, __id4, filePath, 0, null, 0, null,
                __id3, uid, __id2, isOpenFence, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);

        attachEntity(entity);
        // Applied after setId, so the position links refer to the id the store assigned.
        checkApplyToManyToDb(entity.positions, Position.class);
        return __assignedId;
    }

    private void attachEntity(FenceEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
