/*
 * Writes a TagEntity into an ObjectBox store by spreading its ten stored values over four collect
 * calls, each of which takes a fixed set of typed slots. The first call carries PUT_FLAG_FIRST and
 * the last carries PUT_FLAG_COMPLETE plus the entity's current ID. Only that last call's return
 * value is kept as the assigned ID, so the calls must stay in this order. Slot property IDs are
 * copied from TagEntity_ when the class loads.
 */
package com.jalreza.trdog.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for DB "TagEntity".
 */
public final class TagEntityCursor extends Cursor<TagEntity> {
    private final static TagEntity_.TagEntityIdGetter ID_GETTER = TagEntity_.__ID_GETTER;

    private final static int __ID_latitude = TagEntity_.latitude.id;
    private final static int __ID_longitude = TagEntity_.longitude.id;
    private final static int __ID_name = TagEntity_.name.id;
    private final static int __ID_createTime = TagEntity_.createTime.id;
    private final static int __ID_icon = TagEntity_.icon.id;
    private final static int __ID_localImage = TagEntity_.localImage.id;
    private final static int __ID_altitude = TagEntity_.altitude.id;
    private final static int __ID_fromHandheld = TagEntity_.fromHandheld.id;
    private final static int __ID_tagId = TagEntity_.tagId.id;
    private final static int __ID_tagName = TagEntity_.tagName.id;

    @SuppressWarnings("unused")
    public TagEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TagEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(TagEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID (same as {@link #getId(TagEntity)}).
     */
    @Override
    public long put(TagEntity entity) {
        // A null string gets property ID 0 instead of its own, which marks its slot unused in the
        // same way as the padding slots. For example, a null icon sends 0, null where a non-null
        // one sends 5, icon.
        String name = entity.getName();
        int __id3 = name != null ? __ID_name : 0;
        String icon = entity.getIcon();
        int __id5 = icon != null ? __ID_icon : 0;
        String localImage = entity.getLocalImage();
        int __id6 = localImage != null ? __ID_localImage : 0;

        String tagId = entity.getTagId();
        int __id10 = tagId != null ? __ID_tagId : 0;
        String tagName = entity.getTagName();
        int __id11 = tagName != null ? __ID_tagName : 0;
        // Only the two tag strings go in this call, and its ID argument of 0 does not matter
        // because the final call supplies the real ID.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id10, tagId, __id11, tagName, 0, null, 0, null);
        // One call has a single double slot, so latitude goes here and longitude goes in the
        // last call. The tagId call above opens the put, and this call's return value is ignored.
        collect313311(cursor, 0, 0,
                __id3, name,
                __id5, icon,
                __id6, localImage,
                0, null,
                __ID_createTime, entity.getCreateTime(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0f,
                __ID_latitude, entity.getLatitude());

        // The boolean is sent as an int, so fromHandheld becomes 1 or 0 next to the int altitude.
        collect004000(cursor, 0, 0,
                __ID_altitude, entity.getAltitude(), __ID_fromHandheld, entity.getFromHandheld() ? 1 : 0, 0, 0, 0, 0);
        // PUT_FLAG_COMPLETE ends the put. Passing entity.getId() lets ObjectBox update an existing
        // object or, for ID 0, assign a new ID, which is then copied onto the entity.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null,
                0, null,
                0, null,
                0, null,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0f,
                __ID_longitude, entity.getLongitude());

        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<TagEntity> {
        @Override
        public Cursor<TagEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TagEntityCursor(tx, cursor, boxStore);
        }
    }
}
