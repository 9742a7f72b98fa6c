// Stand-in for ObjectBox's native store where no native library is served (Linux on Arm): a to-one relation,
// kept as the target's id (the entity's virtual property); the target is read from the entity's store.
package io.objectbox.relation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;

import java.io.Serializable;
import java.lang.reflect.Field;

public class ToOne<TARGET> implements Serializable {

    private final Object entity;
    private final RelationInfo<Object, TARGET> relationInfo;
    private TARGET target;
    private long targetId;

    @SuppressWarnings("unchecked")
    public ToOne(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<Object, TARGET>) relationInfo;
    }

    public TARGET getTarget() {
        if (target == null && targetId != 0) {
            BoxStore store = boxStoreOf(entity);
            if (store != null) {
                target = store.boxFor(relationInfo.targetInfo.getEntityClass()).get(targetId);
            }
        }
        return target;
    }

    public void setTarget(TARGET target) {
        this.target = target;
        targetId = target == null ? 0 : relationInfo.targetInfo.getIdGetter().getId(target);
    }

    public long getTargetId() {
        if (targetId == 0 && target != null) {
            targetId = relationInfo.targetInfo.getIdGetter().getId(target);
        }
        return targetId;
    }

    public void setTargetId(long targetId) {
        if (targetId != this.targetId) {
            target = null;
        }
        this.targetId = targetId;
    }

    /** A target that is not stored yet is put before the entity that links to it. */
    public boolean internalRequiresPutTarget() {
        return target != null && relationInfo.targetInfo.getIdGetter().getId(target) == 0;
    }

    public void internalPutTarget(Cursor<TARGET> targetCursor) {
        targetId = targetCursor.put(target);
    }

    /** The store that read or put the entity (its __boxStore field), or null for an entity not stored yet. */
    static BoxStore boxStoreOf(Object entity) {
        try {
            Field field = entity.getClass().getDeclaredField("__boxStore");
            field.setAccessible(true);
            return (BoxStore) field.get(entity);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
