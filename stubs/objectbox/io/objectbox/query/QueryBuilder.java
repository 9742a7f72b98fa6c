// Stand-in for ObjectBox's native store where no native library is served (Linux on Arm): builds a query of
// the in-memory store from the conditions (all must hold) and orders the app uses.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.Comparator;
import java.util.Map;
import java.util.function.Predicate;

public class QueryBuilder<T> {

    private final Box<T> box;
    private Predicate<Map<Integer, Object>> filter = row -> true;
    private Comparator<Map<Integer, Object>> order;

    public QueryBuilder(Box<T> box, long storeHandle, String entityName) {
        this.box = box;
    }

    public Query<T> build() {
        return new Query<>(box, filter, order);
    }

    public QueryBuilder<T> apply(QueryCondition<T> queryCondition) {
        filter = filter.and(((PropertyQueryConditionImpl<T>) queryCondition).test);
        return this;
    }

    /** Ascending; strings without regard to case, a missing value first; ties stay in id order. */
    public QueryBuilder<T> order(Property<T> property) {
        Comparator<Map<Integer, Object>> byProperty = Comparator.comparing(row -> row.get(property.id),
                Comparator.nullsFirst(QueryBuilder::compare));
        order = order == null ? byProperty : order.thenComparing(byProperty);
        return this;
    }

    private static int compare(Object a, Object b) {
        if (a instanceof String) {
            return ((String) a).compareToIgnoreCase((String) b);
        }
        if (a instanceof Float || a instanceof Double || b instanceof Float || b instanceof Double) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return apply(property.equal(value));
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return apply(property.equal(value));
    }

    public QueryBuilder<T> greater(Property<T> property, long value) {
        return apply(property.greater(value));
    }

    public QueryBuilder<T> between(Property<T> property, long value1, long value2) {
        return apply(property.between(value1, value2));
    }
}
