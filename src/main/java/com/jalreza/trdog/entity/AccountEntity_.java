/*
 * Describes AccountEntity to ObjectBox: its six properties, which one is the key, the database and
 * entity names, the entity id, and how to build a cursor and read an object's id. The public
 * Property fields also serve as query handles. AccountEntityCursor reads their ids to tag each
 * value it writes.
 */
package com.jalreza.trdog.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * Properties for entity "AccountEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class AccountEntity_ implements EntityInfo<AccountEntity> {

    public static final io.objectbox.Property<AccountEntity> localAccount;
    public static final io.objectbox.Property<AccountEntity> account;
    public static final io.objectbox.Property<AccountEntity> token;
    public static final io.objectbox.Property<AccountEntity> accountType;
    public static final io.objectbox.Property<AccountEntity> areaCode;
    public static final io.objectbox.Property<AccountEntity> id;
    /**
     * Must stay above __ALL_PROPERTIES, because every Property constructor receives __INSTANCE.
     * Static fields initialise in text order, so moving this line below the array would give each
     * property a null owner.
     */
    public static final AccountEntity_ __INSTANCE = new AccountEntity_();

    /**
     * In each Property the first number is the ordinal and the second is the model property id
     * that cursors read through .id. The two differ, so they cannot be swapped: localAccount has
     * ordinal 0 but id 4, and the key has ordinal 3, id 3. The true flag marks the key property.
     */
    public static final io.objectbox.Property<AccountEntity>[] __ALL_PROPERTIES = new io.objectbox.Property[]{

            localAccount = new io.objectbox.Property<>(__INSTANCE, 0, 4, String.class, "localAccount"),
            account = new io.objectbox.Property<>(__INSTANCE, 1, 1, String.class, "account"),
            token = new io.objectbox.Property<>(__INSTANCE, 2, 2, String.class, "token"),
            accountType = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "accountType"),
            areaCode = new io.objectbox.Property<>(__INSTANCE, 5, 6, Integer.class, "areaCode"),
            id = new io.objectbox.Property<>(__INSTANCE, 3, 3, long.class, "id", true, "id")
    };

    public static final Property<AccountEntity> __ID_PROPERTY = id;
    public static final Class<AccountEntity> __ENTITY_CLASS = AccountEntity.class;
    public static final String __DB_NAME = "AccountEntity";
    public static final String __ENTITY_NAME = "AccountEntity";
    /**
     * Model id of this entity type; Dog_ uses 1 and DogTrack_ uses 2.
     */
    public static final int __ENTITY_ID = 13;
    public static final CursorFactory<AccountEntity> __CURSOR_FACTORY = new AccountEntityCursor.Factory();
    static final AccountEntityIdGetter __ID_GETTER = new AccountEntityIdGetter();

    @Override
    public Class<AccountEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<AccountEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AccountEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<AccountEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<AccountEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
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
     * Reads the key through the entity's getter; AccountEntityCursor.getId goes through this same
     * instance via its ID_GETTER field.
     */
    static final class AccountEntityIdGetter implements io.objectbox.internal.IdGetter<AccountEntity> {
        @Override
        public long getId(AccountEntity object) {
            return object.getId();
        }
    }
}
