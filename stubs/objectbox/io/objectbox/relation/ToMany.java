// Stand-in for ObjectBox's native store where no native library is served (Linux on Arm): a to-many relation,
// either standalone (links kept by the store) or the backlink of a ToOne of the targets. Read from the store
// on first use; what is added or removed is kept, and stored when the entity is put.
package io.objectbox.relation;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.IdGetter;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ToMany<TARGET> extends AbstractList<TARGET> implements Serializable {

    private final Object entity;
    private final RelationInfo<Object, TARGET> relationInfo;
    private List<TARGET> entities;
    /** Kept as ObjectBox keeps them, by equality: an equal object added twice is stored once. */
    private final Set<TARGET> added = new LinkedHashSet<>();
    private final Set<TARGET> removed = new LinkedHashSet<>();

    @SuppressWarnings("unchecked")
    public ToMany(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<Object, TARGET>) relationInfo;
    }

    private synchronized List<TARGET> entities() {
        if (entities == null) {
            long id = relationInfo.sourceInfo.getIdGetter().getId(entity);
            BoxStore store = id == 0 ? null : ToOne.boxStoreOf(entity);
            if (store == null) {
                entities = new ArrayList<>();
            } else {
                Box<TARGET> box = store.boxFor(relationInfo.targetInfo.getEntityClass());
                entities = relationInfo.relationId != 0
                        ? box.internalGetRelationEntities(relationInfo.sourceInfo.getEntityId(),
                        relationInfo.relationId, id, false)
                        : box.internalGetBacklinkEntities(relationInfo.targetInfo.getEntityId(),
                        relationInfo.targetIdProperty, id);
            }
        }
        return entities;
    }

    @Override
    public TARGET get(int index) {
        return entities().get(index);
    }

    @Override
    public int size() {
        return entities().size();
    }

    @Override
    public synchronized void add(int index, TARGET target) {
        entities().add(index, target);
        if (!removed.remove(target)) {
            added.add(target);
        }
    }

    @Override
    public synchronized TARGET remove(int index) {
        TARGET target = entities().remove(index);
        if (!added.remove(target)) {
            removed.add(target);
        }
        return target;
    }

    @Override
    public synchronized TARGET set(int index, TARGET target) {
        TARGET old = remove(index);
        add(index, target);
        return old;
    }

    public synchronized boolean internalCheckApplyToDbRequired() {
        return !added.isEmpty() || !removed.isEmpty();
    }

    /** Puts new targets and links or unlinks the added and removed ones, after the entity got its id. */
    public synchronized void internalApplyToDb(Cursor<?> sourceCursor, Cursor<TARGET> targetCursor) {
        long sourceId = relationInfo.sourceInfo.getIdGetter().getId(entity);
        IdGetter<TARGET> ids = relationInfo.targetInfo.getIdGetter();
        for (TARGET target : added) {
            if (relationInfo.relationId != 0) {
                long id = ids.getId(target);
                sourceCursor.modifyRelationsSingle(relationInfo.relationId, sourceId,
                        id != 0 ? id : targetCursor.put(target), false);
            } else {
                relationInfo.backlinkToOneGetter.getToOne(target).setTargetId(sourceId);
                targetCursor.put(target);
            }
        }
        for (TARGET target : removed) {
            long id = ids.getId(target);
            if (id == 0) {
                continue;
            }
            if (relationInfo.relationId != 0) {
                sourceCursor.modifyRelationsSingle(relationInfo.relationId, sourceId, id, true);
            } else {
                relationInfo.backlinkToOneGetter.getToOne(target).setTargetId(0);
                targetCursor.put(target);
            }
        }
        added.clear();
        removed.clear();
    }
}
