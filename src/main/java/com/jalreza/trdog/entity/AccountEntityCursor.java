/*
 * Writes AccountEntity objects into an ObjectBox store and reads back their ids. put sends the
 * properties to the native cursor in two collect calls: first the accountType string alone, then
 * the remaining strings, the nullable areaCode and the key. It copies the id the store returns
 * onto the entity. AccountEntity_ holds the Factory and uses it to build one cursor per
 * transaction.
 */
package com.jalreza.trdog.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link AccountEntity}.
 */
@SuppressWarnings("unused")
public final class AccountEntityCursor extends Cursor<AccountEntity> {
    private static final AccountEntity_.AccountEntityIdGetter ID_GETTER = AccountEntity_.__ID_GETTER;

    private final static int __ID_localAccount = AccountEntity_.localAccount.id;
    private final static int __ID_account = AccountEntity_.account.id;
    private final static int __ID_token = AccountEntity_.token.id;
    private final static int __ID_accountType = AccountEntity_.accountType.id;
    private final static int __ID_areaCode = AccountEntity_.areaCode.id;

    public AccountEntityCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        super(tx, cursorHandle, AccountEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(AccountEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(AccountEntity entity) {
        String localAccount = entity.getLocalAccount();
        // A property id of 0 marks the slot as unused, so a null string is skipped instead of
        // being written.
        int __id4 = localAccount != null ? __ID_localAccount : 0;
        String account = entity.getAccount();
        int __id1 = account != null ? __ID_account : 0;
        String token = entity.getToken();
        int __id2 = token != null ? __ID_token : 0;

        String accountType = entity.getAccountType();
        int __id5 = accountType != null ? __ID_accountType : 0;
        Integer areaCode = entity.getAreaCode();
        // areaCode is a boxed Integer. In the final call the value is only unboxed when __id6 is
        // non-zero, so a null areaCode never reaches unboxing and is sent as id 0, value 0.
        int __id6 = areaCode != null ? __ID_areaCode : 0;
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id5, accountType, 0, null, 0, null, 0, null);
        // the last put call for this entity, after the one above
        long __assignedId = collect313311(cursor,entity.getId(), PUT_FLAG_COMPLETE, __id4, localAccount, __id1, account, __id2, token, 0, null, 0, 0, 0, 0, 0, 0, __id6, __id6 != 0 ? areaCode : 0, 0, 0, 0, 0, 0, 0, 0,0);
        // On the first put getId() is 0 and the store assigns a new id. Writing that id back means
        // a later put of the same object updates its row instead of adding another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<AccountEntity> {
        @Override
        public Cursor<AccountEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new AccountEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
