// Stand-in for ObjectBox's native store where no native library is served (Linux on Arm): a query condition,
// a test of a stored row (property id -> value); and/or combine the tests.
package io.objectbox.query;

import java.util.Map;
import java.util.function.Predicate;

public class PropertyQueryConditionImpl<T> implements PropertyQueryCondition<T> {

    final Predicate<Map<Integer, Object>> test;

    public PropertyQueryConditionImpl(Predicate<Map<Integer, Object>> test) {
        this.test = test;
    }

    @Override
    public QueryCondition<T> and(QueryCondition<T> other) {
        return new PropertyQueryConditionImpl<>(test.and(((PropertyQueryConditionImpl<T>) other).test));
    }

    @Override
    public QueryCondition<T> or(QueryCondition<T> other) {
        return new PropertyQueryConditionImpl<>(test.or(((PropertyQueryConditionImpl<T>) other).test));
    }

    /** Parameters are not set by alias here: the condition stays as it is. */
    @Override
    public QueryCondition<T> alias(String name) {
        return this;
    }
}
