// Stand-in for ObjectBox's native store where no native library is served (Linux on Arm): the box of one
// entity in the in-memory store. Each call runs in the thread's transaction, or in one of its own.
package io.objectbox;

import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Box<T> {

    private final BoxStore store;
    private final Class<T> entityClass;

    Box(BoxStore store, Class<T> entityClass) {
        this.store = store;
        this.entityClass = entityClass;
    }

    public T get(long id) {
        return store.tx(false, () -> {
            Map<Integer, Object> row = store.table(entityClass).rows.get(id);
            return row == null ? null : entityClass.cast(store.read(store.table(entityClass), row));
        });
    }

    public List<T> getAll() {
        return internalFind(row -> true, null);
    }

    public long count() {
        return store.tx(false, () -> (long) store.table(entityClass).rows.size());
    }

    public long put(T entity) {
        return store.tx(true, () -> {
            Cursor<T> cursor = store.activeTx().createCursor(entityClass);
            try {
                return cursor.put(entity);
            } finally {
                cursor.close();
            }
        });
    }

    public void put(Collection<T> entities) {
        store.runInTx(() -> entities.forEach(this::put));
    }

    public boolean remove(long id) {
        return store.tx(true, () -> store.removeRow(store.table(entityClass), id));
    }

    public boolean remove(T entity) {
        return remove(store.getEntityInfo(entityClass).getIdGetter().getId(entity));
    }

    public void removeAll() {
        store.runInTx(() -> new ArrayList<>(store.table(entityClass).rows.keySet()).forEach(this::remove));
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this, 0, store.getEntityInfo(entityClass).getDbName());
    }

    public QueryBuilder<T> query(QueryCondition<T> queryCondition) {
        return query().apply(queryCondition);
    }

    /** The objects whose stored rows pass the filter, by id or in the given order. */
    public List<T> internalFind(Predicate<Map<Integer, Object>> filter, Comparator<Map<Integer, Object>> order) {
        return store.tx(false, () -> {
            BoxStore.Table table = store.table(entityClass);
            List<Map<Integer, Object>> rows = new ArrayList<>();
            for (Map<Integer, Object> row : table.rows.values()) {
                if (filter.test(row)) {
                    rows.add(row);
                }
            }
            if (order != null) {
                rows.sort(order);
            }
            List<T> found = new ArrayList<>(rows.size());
            for (Map<Integer, Object> row : rows) {
                found.add(entityClass.cast(store.read(table, row)));
            }
            return found;
        });
    }

    /** The objects of this box that a ToOne property links to key (a backlink ToMany). */
    public List<T> internalGetBacklinkEntities(int entityId, Property<?> relationIdProperty, long key) {
        return internalFind(row -> row.get(relationIdProperty.id) instanceof Number
                && ((Number) row.get(relationIdProperty.id)).longValue() == key, null);
    }

    /** The objects of this box linked to key by a standalone relation. */
    public List<T> internalGetRelationEntities(int sourceEntityId, int relationId, long key, boolean backlink) {
        return store.tx(false, () -> {
            List<T> found = new ArrayList<>();
            for (long id : store.relationIds(relationId, key, backlink)) {
                T entity = get(id);
                if (entity != null) {
                    found.add(entity);
                }
            }
            return found;
        });
    }
}
