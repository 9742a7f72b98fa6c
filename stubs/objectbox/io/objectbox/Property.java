// Stand-in for ObjectBox's native store where no native library is served (Linux on Arm): an entity's
// property as the generated *_ classes declare it, and the query conditions the app builds on it, tested
// against the stored values (booleans are stored as 1/0).
package io.objectbox;

import io.objectbox.query.PropertyQueryCondition;
import io.objectbox.query.PropertyQueryConditionImpl;

import java.io.Serializable;
import java.util.function.Predicate;

public class Property<ENTITY> implements Serializable {

    public final EntityInfo<ENTITY> entity;
    public final int ordinal;
    public final int id;
    public final Class<?> type;
    public final String name;
    public final boolean isId;
    public final boolean isVirtual;
    public final String dbName;

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, false, name);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isVirtual) {
        this(entity, ordinal, id, type, name, false, isVirtual, name);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
                    String dbName) {
        this(entity, ordinal, id, type, name, isId, false, dbName);
    }

    private Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
                     boolean isVirtual, String dbName) {
        this.entity = entity;
        this.ordinal = ordinal;
        this.id = id;
        this.type = type;
        this.name = name;
        this.isId = isId;
        this.isVirtual = isVirtual;
        this.dbName = dbName;
    }

    private PropertyQueryCondition<ENTITY> where(Predicate<Object> test) {
        // Each condition here is a Java test of the row map kept by the in-memory store. ObjectBox
        // instead runs query conditions in its native query engine.
        return new PropertyQueryConditionImpl<>(row -> test.test(row.get(id)));
    }

    private PropertyQueryCondition<ENTITY> whereNumber(Predicate<Long> test) {
        return where(value -> value instanceof Number && test.test(((Number) value).longValue()));
    }

    public PropertyQueryCondition<ENTITY> equal(boolean value) {
        return equal(value ? 1L : 0L);
    }

    public PropertyQueryCondition<ENTITY> equal(int value) {
        return equal((long) value);
    }

    public PropertyQueryCondition<ENTITY> equal(long value) {
        return whereNumber(stored -> stored == value);
    }

    public PropertyQueryCondition<ENTITY> greater(long value) {
        return whereNumber(stored -> stored > value);
    }

    public PropertyQueryCondition<ENTITY> between(long lowerBoundary, long upperBoundary) {
        return whereNumber(stored -> stored >= lowerBoundary && stored <= upperBoundary);
    }

    /** Case-sensitive, as ObjectBox's default. */
    public PropertyQueryCondition<ENTITY> equal(String value) {
        return where(value::equals);
    }
}
