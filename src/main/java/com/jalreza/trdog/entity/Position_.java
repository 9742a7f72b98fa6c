/*
 * Holds the runtime description of Position: entity id 4, six Property constants, and the cursor
 * factory and id getter that PositionCursor and MyObjectBox.builder() use. Property ordinals run 0
 * to 5, while the property ids jump to 5 and 6 for time and bearing because id 4 belongs to the
 * object id.
 */
package com.jalreza.trdog.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Position". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Position_ implements EntityInfo<Position> {

// region Internal

    public static final String __DB_NAME = "Position";

    /**
     * Matches entity id 4 in buildEntityPosition and the target entity of FenceEntity's positions
     * relation.
     */
    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "Position";

    public static final Class<Position> __ENTITY_CLASS = Position.class;

    public static final CursorFactory<Position> __CURSOR_FACTORY = new PositionCursor.Factory();

    static final PositionIdGetter __ID_GETTER = new PositionIdGetter();

// endregion

    public static final Position_ __INSTANCE = new Position_();

    public static final Property<Position> lat = new Property<>(__INSTANCE, 0, 1, double.class, "lat");

    public static final Property<Position> lng = new Property<>(__INSTANCE, 1, 2, double.class, "lng");

    public static final Property<Position> altitude = new Property<>(__INSTANCE, 2, 3, double.class, "altitude");

    /**
     * Ordinal 3 but property id 5. PositionCursor writes time under this id, not under the
     * ordinal.
     */
    public static final Property<Position> time = new Property<>(__INSTANCE, 3, 5, long.class, "time");

    /**
     * Ordinal 5 and id 6, the highest id, which is the lastPropertyId in MyObjectBox. It is
     * declared before id but comes after it in __ALL_PROPERTIES.
     */
    public static final Property<Position> bearing = new Property<>(__INSTANCE, 5, 6, float.class, "bearing");

    /**
     * The id property has ordinal 4 and property id 4. It is at index 4 in `__ALL_PROPERTIES`
     * and is flagged as the id by the `true` argument.
     */
    public static final Property<Position> id = new Property<>(__INSTANCE, 4, 4, long.class, "id", true, "id");

    @SuppressWarnings("unchecked")
    public static final Property<Position>[] __ALL_PROPERTIES = new Property[]{
            lat,
            lng,
            altitude,
            time,
            id,
            bearing
    };

    public static final Property<Position> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override
    public Property<Position>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Position> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Position> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Position> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Position> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * PositionCursor.getId reaches this class through __ID_GETTER, and the id is read through
     * Position.getId().
     */
    static final class PositionIdGetter implements IdGetter<Position> {
        @Override
        public long getId(Position object) {
            return object.getId();
        }
    }


}
