/*
 * Writes CustomBarking entities into ObjectBox through a native cursor. The Factory is what
 * CustomBarking_ registers to build one cursor per transaction. put sends both string properties
 * and both long properties in one collect call and copies the id that comes back onto the entity.
 * The property ids it sends are read once from CustomBarking_ when the class loads.
 */
package com.jalreza.trdog.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class CustomBarkingCursor extends Cursor<CustomBarking> {

    /**
     * ObjectBox calls this per transaction, so a cursor is tied to the transaction it was made
     * for.
     */
    public static final class Factory implements CursorFactory {
        @Override
        public Cursor<CustomBarking> createCursor(Transaction tx,
                long cursorHandle,
                BoxStore boxStoreForEntities) {
            return new CustomBarkingCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final CustomBarking_.CustomBarkingIdGetter ID_GETTER = CustomBarking_.__ID_GETTER;

    private static final int __ID_name = CustomBarking_.name.id;
    private static final int __ID_duration = CustomBarking_.duration.id;
    private static final int __ID_createTime = CustomBarking_.createTime.id;
    private static final int __ID_filePath = CustomBarking_.filePath.id;

    public CustomBarkingCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CustomBarking_.__INSTANCE, boxStore);
    }

    @Override
    public long put(CustomBarking entity) {
        String name = entity.getName();
        // A null string is sent with property id 0, so that slot is skipped and the property is
        // stored as unset.
        int __id1 = name != null ? __ID_name : 0;
        String filePath = entity.getFilePath();
        int __id4 = filePath != null ? __ID_filePath : 0;

        // Single put step that writes all properties and assigns the id
        long __assignedId = collect313311(this.cursor, entity.getId(), 3, __id1, name, __id4, filePath, 0, null, 0, null, __ID_duration, entity.getDuration(), __ID_createTime, entity.getCreateTime(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the returned id back means an entity put with id 0 comes out holding its newly
        // assigned id.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Override
    public long getId(CustomBarking entity) {
        return ID_GETTER.getId(entity);
    }
}
