/*
 * Describes the CustomBarking entity to ObjectBox: its database and entity names, its entity id,
 * its five properties and which of them is the id. It also supplies the cursor factory and id
 * getter. CustomBarkingCursor reads the property ids and id getter from here. The static fields
 * depend on declaration order: __INSTANCE must exist before the Property fields that take it as
 * their owner.
 */
package com.jalreza.trdog.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class CustomBarking_ implements EntityInfo {

    public static final String __DB_NAME = "CustomBarking";

    public static final int __ENTITY_ID = 15;

    public static final String __ENTITY_NAME = "CustomBarking";

    public static final Class<CustomBarking> __ENTITY_CLASS = CustomBarking.class;

    public static final CursorFactory __CURSOR_FACTORY = new CustomBarkingCursor.Factory();

    static final CustomBarkingIdGetter __ID_GETTER = new CustomBarkingIdGetter();

    /**
     * Declared above the Property fields because each one is built with this instance; moving it
     * below them would hand them null.
     */
    public static final CustomBarking_ __INSTANCE = new CustomBarking_();

    /**
     * The third argument is the property id: name 1, createTime 2, filePath 3, id 4, duration 5,
     * which is not declaration order.
     */
    public static final Property name = new Property(__INSTANCE, 0, 1, String.class, "name", false, "name");

    public static final Property duration = new Property(__INSTANCE, 1, 5, long.class, "duration", false, "duration");

    public static final Property createTime = new Property(__INSTANCE, 2, 2, long.class, "createTime", false, "createTime");

    public static final Property filePath = new Property(__INSTANCE, 3, 3, String.class, "filePath", false, "filePath");

    /**
     * The true flag marks this as the id property, which __ID_PROPERTY also points to.
     */
    public static final Property id = new Property(__INSTANCE, 4, 4, long.class, "id", true, "id");

    /**
     * Array order follows each property's index, the second constructor argument, from 0 to 4.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
            name,
            duration,
            createTime,
            filePath,
            id
    };

    public static final Property __ID_PROPERTY = id;

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<CustomBarking> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    public static final class CustomBarkingIdGetter implements IdGetter {
        @Override
        public long getId(Object object) {
            // Casts so ObjectBox's untyped call reaches the typed getId; any object other than a
            // CustomBarking throws ClassCastException.
            return getId((CustomBarking) object);
        }

        public long getId(CustomBarking object) {
            return object.getId();
        }
    }

}
