// Stand-in for ObjectBox's native store where no native library is served (Linux on Arm): the store, kept in
// memory for as long as this BoxStore is open. Each entity's objects are rows of property id -> value (as
// the generated cursors collect them), kept by object id; standalone relations are links of ids. Objects are
// read back as ObjectBox does: through the entity's all-properties constructor in the model's property
// order, or its no-argument constructor and fields where the model flags the entity so.
package io.objectbox;

import io.objectbox.model.EntityFlags;
import io.objectbox.model.Model;
import io.objectbox.model.ModelEntity;
import io.objectbox.model.ModelProperty;
import io.objectbox.model.ModelRelation;
import io.objectbox.model.PropertyFlags;
import io.objectbox.relation.ToOne;

import java.io.Closeable;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class BoxStore implements Closeable {

    /** One entity's objects and how they are made. */
    static final class Table {
        final EntityInfo<?> info;
        final ModelEntity model;
        final TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
        final List<Property<?>> fields = new ArrayList<>();
        final Map<Integer, String> toOnes = new HashMap<>();
        Constructor<?> constructor;
        long lastId;

        Table(EntityInfo<?> info, ModelEntity model) {
            this.info = info;
            this.model = model;
            Map<Integer, Property<?>> byId = new HashMap<>();
            for (Property<?> property : info.getAllProperties()) {
                byId.put(property.id, property);
            }
            for (int i = 0; i < model.propertiesLength(); i++) {
                ModelProperty property = model.properties(i);
                int id = (int) property.id().id();
                if ((property.flags() & PropertyFlags.VIRTUAL) != 0) {
                    toOnes.put(id, property.virtualTarget());
                } else {
                    fields.add(byId.get(id));
                }
            }
        }
    }

    /** A standalone relation: the target ids linked to each source id. */
    static final class Relation {
        final int sourceEntityId;
        final int targetEntityId;
        final Map<Long, TreeSet<Long>> links = new HashMap<>();

        Relation(int sourceEntityId, int targetEntityId) {
            this.sourceEntityId = sourceEntityId;
            this.targetEntityId = targetEntityId;
        }
    }

    private final Map<Class<?>, Table> tables = new HashMap<>();
    private final Map<Integer, Table> tablesById = new HashMap<>();
    private final Map<Integer, Relation> relations = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new ConcurrentHashMap<>();
    private final ReentrantLock lock = new ReentrantLock();
    private final ThreadLocal<Transaction> activeTx = new ThreadLocal<>();
    private volatile boolean closed;

    BoxStore(BoxStoreBuilder builder) {
        Model model = Model.getRootAsModel(ByteBuffer.wrap(builder.model));
        Map<Integer, ModelEntity> entities = new HashMap<>();
        for (int i = 0; i < model.entitiesLength(); i++) {
            ModelEntity entity = model.entities(i);
            entities.put((int) entity.id().id(), entity);
            for (int j = 0; j < entity.relationsLength(); j++) {
                ModelRelation relation = entity.relations(j);
                relations.put((int) relation.id().id(),
                        new Relation((int) entity.id().id(), (int) relation.targetEntityId().id()));
            }
        }
        for (EntityInfo<?> info : builder.entityInfoList) {
            Table table = new Table(info, entities.get(info.getEntityId()));
            tables.put(info.getEntityClass(), table);
            tablesById.put(info.getEntityId(), table);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        return (Box<T>) boxes.computeIfAbsent(entityClass, c -> new Box<>(this, entityClass));
    }

    /**
     * This only marks the store closed, so later transactions throw. Nothing is flushed or
     * released, and nothing persists for a later open. ObjectBox's close instead frees the native
     * store, and its data stays on disk.
     */
    public void close() {
        closed = true;
    }

    /** The store was never on disk: once closed, nothing is left of it. */
    public boolean deleteAllFiles() {
        // ObjectBox also demands a closed store here, but it deletes its database files. This stub
        // instead clears the rows and relation links in memory, keeps each table's lastId, and
        // answers true.
        if (!closed) {
            throw new IllegalStateException("Store must be closed");
        }
        tables.values().forEach(table -> table.rows.clear());
        relations.values().forEach(relation -> relation.links.clear());
        return true;
    }

    public void runInTx(Runnable runnable) {
        tx(true, () -> {
            runnable.run();
            return null;
        });
    }

    public <T> T callInReadTx(Callable<T> callable) {
        return tx(false, callable);
    }

    /** Runs the call in the thread's transaction, or in a new one that commits, or aborts on a throw. */
    <R> R tx(boolean write, Callable<R> call) {
        if (closed) {
            throw new IllegalStateException("Store is closed");
        }
        Transaction active = activeTx.get();
        if (active != null) {
            if (write && active.isReadOnly()) {
                throw new IllegalStateException("Cannot write inside a read transaction");
            }
            return call(call);
        }
        // One lock serves reads and writes alike, so a read waits for any other thread's
        // transaction. ObjectBox instead lets read transactions run alongside each other and
        // alongside a write.
        lock.lock();
        Transaction tx = new Transaction(this, !write);
        activeTx.set(tx);
        try {
            R result = call(call);
            tx.commit();
            return result;
        } finally {
            tx.abort(); // after commit there is nothing left to undo
            tx.close();
            activeTx.remove();
            lock.unlock();
        }
    }

    private static <R> R call(Callable<R> call) {
        try {
            return call.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Transaction activeTx() {
        return activeTx.get();
    }

    @SuppressWarnings("unchecked")
    <T> EntityInfo<T> getEntityInfo(Class<T> entityClass) {
        Table table = tables.get(entityClass);
        if (table == null) {
            throw new IllegalArgumentException(entityClass + " is not a known entity");
        }
        return (EntityInfo<T>) table.info;
    }

    Table table(Class<?> entityClass) {
        getEntityInfo(entityClass);
        return tables.get(entityClass);
    }

    /** Stores a collected row under its key, or under the next id for key 0; answers the id. */
    long putRow(EntityInfo<?> info, long key, Map<Integer, Object> row) {
        Table table = tablesById.get(info.getEntityId());
        // Any nonzero key is accepted and raises lastId, whereas ObjectBox rejects a new id above
        // its sequence unless the id is assignable. For example, with lastId 3, key 10 stores id
        // 10, and the next put with key 0 gets 11.
        long id = key != 0 ? key : table.lastId + 1;
        long lastId = table.lastId;
        table.lastId = Math.max(lastId, id);
        row.put(info.getIdProperty().id, id);
        Map<Integer, Object> old = table.rows.put(id, row);
        activeTx.get().changed(() -> {
            table.lastId = lastId;
            if (old == null) {
                table.rows.remove(id);
            } else {
                table.rows.put(id, old);
            }
        });
        return id;
    }

    boolean removeRow(Table table, long id) {
        Map<Integer, Object> old = table.rows.remove(id);
        if (old == null) {
            return false;
        }
        Transaction tx = activeTx.get();
        tx.changed(() -> table.rows.put(id, old));
        int entityId = table.info.getEntityId();
        for (Relation relation : relations.values()) {
            if (relation.sourceEntityId == entityId && relation.links.containsKey(id)) {
                TreeSet<Long> targets = relation.links.remove(id);
                tx.changed(() -> relation.links.put(id, targets));
            }
            if (relation.targetEntityId == entityId) {
                for (Map.Entry<Long, TreeSet<Long>> link : relation.links.entrySet()) {
                    if (link.getValue().remove(id)) {
                        tx.changed(() -> link.getValue().add(id));
                    }
                }
            }
        }
        return true;
    }

    void modifyRelation(int relationId, long sourceId, long targetId, boolean remove) {
        TreeSet<Long> targets = relations.get(relationId).links.computeIfAbsent(sourceId, id -> new TreeSet<>());
        if (remove ? targets.remove(targetId) : targets.add(targetId)) {
            activeTx.get().changed(() -> {
                if (remove) {
                    targets.add(targetId);
                } else {
                    targets.remove(targetId);
                }
            });
        }
    }

    /** The ids linked to key: its targets, or with backlink the sources that link to it. */
    List<Long> relationIds(int relationId, long key, boolean backlink) {
        Relation relation = relations.get(relationId);
        List<Long> ids = new ArrayList<>();
        if (!backlink) {
            ids.addAll(relation.links.getOrDefault(key, new TreeSet<>()));
        } else {
            for (Map.Entry<Long, TreeSet<Long>> link : new TreeMap<>(relation.links).entrySet()) {
                if (link.getValue().contains(key)) {
                    ids.add(link.getKey());
                }
            }
        }
        return ids;
    }

    /** Makes the object of a stored row. */
    Object read(Table table, Map<Integer, Object> row) {
        try {
            Class<?> entityClass = table.info.getEntityClass();
            if (table.constructor == null) {
                if ((table.model.flags() & EntityFlags.USE_NO_ARG_CONSTRUCTOR) != 0) {
                    table.constructor = entityClass.getDeclaredConstructor();
                } else {
                    Class<?>[] types = new Class<?>[table.fields.size()];
                    for (int i = 0; i < types.length; i++) {
                        types[i] = table.fields.get(i).type;
                    }
                    table.constructor = entityClass.getDeclaredConstructor(types);
                }
                table.constructor.setAccessible(true);
            }
            Object entity;
            if (table.constructor.getParameterCount() == 0) {
                entity = table.constructor.newInstance();
                for (Property<?> property : table.fields) {
                    field(entityClass, property.name).set(entity, value(row.get(property.id), property.type));
                }
            } else {
                Object[] args = new Object[table.fields.size()];
                for (int i = 0; i < args.length; i++) {
                    Property<?> property = table.fields.get(i);
                    args[i] = value(row.get(property.id), property.type);
                }
                entity = table.constructor.newInstance(args);
            }
            for (Map.Entry<Integer, String> toOne : table.toOnes.entrySet()) {
                Object targetId = row.get(toOne.getKey());
                ((ToOne<?>) field(entityClass, toOne.getValue()).get(entity))
                        .setTargetId(targetId == null ? 0 : ((Number) targetId).longValue());
            }
            Field boxStore = field(entityClass, "__boxStore");
            if (boxStore != null) {
                boxStore.set(entity, this);
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't make a " + table.info.getEntityName() + " object", e);
        }
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    /** A stored value as the property's type: numbers stored wider or narrower, booleans stored as 0/1. */
    private static Object value(Object stored, Class<?> type) {
        if (stored == null) {
            return type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0) : null;
        }
        if (!(stored instanceof Number)) {
            return stored instanceof List ? new ArrayList<>((List<?>) stored) : stored;
        }
        Number number = (Number) stored;
        if (type == boolean.class || type == Boolean.class) {
            return number.longValue() != 0;
        } else if (type == int.class || type == Integer.class) {
            return number.intValue();
        } else if (type == long.class || type == Long.class) {
            return number.longValue();
        } else if (type == short.class || type == Short.class) {
            return number.shortValue();
        } else if (type == byte.class || type == Byte.class) {
            return number.byteValue();
        } else if (type == float.class || type == Float.class) {
            return number.floatValue();
        } else if (type == double.class || type == Double.class) {
            return number.doubleValue();
        }
        return stored;
    }
}
