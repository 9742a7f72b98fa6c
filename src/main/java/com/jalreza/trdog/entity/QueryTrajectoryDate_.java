/*
 * Describes the QueryTrajectoryDate entity to ObjectBox: its names, numeric entity ID, cursor
 * factory, ID getter and two properties, date and id. Static fields initialize in declaration
 * order, so the factory, the getter and __INSTANCE exist before the Property objects that take
 * __INSTANCE. The EntityInfo methods only hand back these fields or matching literals.
 * QueryTrajectoryDateCursor reads date.id and __ID_GETTER from here when it writes.
 */
package com.jalreza.trdog.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "QueryTrajectoryDate". Can be used for QueryBuilder and for referencing DB names.
 */
public final class QueryTrajectoryDate_ implements EntityInfo<QueryTrajectoryDate> {

    public static final String __DB_NAME = "QueryTrajectoryDate";

    public static final int __ENTITY_ID = 10;

    public static final String __ENTITY_NAME = "QueryTrajectoryDate";

    public static final Class<QueryTrajectoryDate> __ENTITY_CLASS = QueryTrajectoryDate.class;

    public static final CursorFactory<QueryTrajectoryDate> __CURSOR_FACTORY = new QueryTrajectoryDateCursor.Factory();

    static final QueryTrajectoryDateIdGetter __ID_GETTER = new QueryTrajectoryDateIdGetter();

    public static final QueryTrajectoryDate_ __INSTANCE = new QueryTrajectoryDate_();

    /**
     * Arguments are the owning info, ordinal 0, property ID 1, Java type and name, and the cursor
     * uses ID 1 as the slot for date.
     */
    public static final Property<QueryTrajectoryDate> date = new Property<>(__INSTANCE, 0, 1, long.class, "date");

    /**
     * Ordinal 1 matches this property's index in __ALL_PROPERTIES, which lists properties in
     * ordinal order.
     */
    public static final Property<QueryTrajectoryDate> id = new Property<>(__INSTANCE, 1, 2, long.class, "id", true, "id");

    @SuppressWarnings("unchecked")
    public static final Property<QueryTrajectoryDate>[] __ALL_PROPERTIES = new Property[]{
            date,
            id
    };

    public static final Property<QueryTrajectoryDate> __ID_PROPERTY = id;

    static final class QueryTrajectoryDateIdGetter implements IdGetter<QueryTrajectoryDate> {
        @Override
        public long getId(QueryTrajectoryDate object) {
            return object.getId();
        }
    }

    @Override
    public Class<QueryTrajectoryDate> getEntityClass() {
        return QueryTrajectoryDate.class;
    }

    @Override
    public int getEntityId() {
        // Returns the same literal as __ENTITY_ID, so the two must be changed together.
        return 10;
    }

    @Override
    public String getEntityName() {
        return "QueryTrajectoryDate";
    }

    @Override
    public IdGetter<QueryTrajectoryDate> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<QueryTrajectoryDate> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "QueryTrajectoryDate";
    }

    @Override
    public Property<QueryTrajectoryDate>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<QueryTrajectoryDate> getIdProperty() {
        return __ID_PROPERTY;
    }

}
