/*
 * Writes AuthClient objects into an ObjectBox store. put reads every field through the entity
 * getters and hands them to the native cursor in four collect calls: the first call carries
 * PUT_FLAG_FIRST and the last carries PUT_FLAG_COMPLETE together with the object id. The property
 * ids that tag each value come from the AuthClient_ metadata, and its Factory builds one of these
 * cursors for a given transaction. getId and the id written back after put both treat a null id as
 * 0.
 */
package com.db.modules.system.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor for {@link AuthClient}. Do not instantiate directly.
 */
public final class AuthClientCursor extends Cursor<AuthClient> {
    // @formatter:off
    private static final AuthClient_.AuthClientIdGetter ID_GETTER = AuthClient_.__ID_GETTER;

    /**
     * Property ids are read once from the AuthClient_ metadata; for example, status has id 6.
     * These ids, not the field ordinals, tag each value sent to the store.
     */
    private final static int __ID_createTime = AuthClient_.createTime.id;
    private final static int __ID_updateTime = AuthClient_.updateTime.id;
    private final static int __ID_updateUser = AuthClient_.updateUser.id;
    private final static int __ID_createUser = AuthClient_.createUser.id;
    private final static int __ID_status = AuthClient_.status.id;
    private final static int __ID_isDeleted = AuthClient_.isDeleted.id;
    private final static int __ID_tenantId = AuthClient_.tenantId.id;
    private final static int __ID_clientId = AuthClient_.clientId.id;
    private final static int __ID_clientSecret = AuthClient_.clientSecret.id;
    private final static int __ID_scope = AuthClient_.scope.id;
    private final static int __ID_grantTypes = AuthClient_.grantTypes.id;
    private final static int __ID_authorities = AuthClient_.authorities.id;
    private final static int __ID_tokenValidity = AuthClient_.tokenValidity.id;
    private final static int __ID_refreshValidity = AuthClient_.refreshValidity.id;
    private final static int __ID_remark = AuthClient_.remark.id;
    // @formatter:on

    public AuthClientCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AuthClient_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(AuthClient entity) {
        // Delegates to the shared id getter, so a null id reads as 0, which the store treats as an
        // object not yet stored.
        return ID_GETTER.getId(entity);
    }

    /**
     * @return assigned ID
     **/
    @Override
    public long put(AuthClient entity) {
        // Each value is paired with its property id, or with 0 when the field is null, and a 0 id
        // tells the store to write nothing for that slot.
        String status = entity.getStatus();
        int __id5 = status != null ? __ID_status : 0;
        String tenantId = entity.getTenantId();
        int __id4 = tenantId != null ? __ID_tenantId : 0;
        String clientId = entity.getClientId();
        int __id2 = clientId != null ? __ID_clientId : 0;
        String clientSecret = entity.getClientSecret();
        int __id3 = clientSecret != null ? __ID_clientSecret : 0;

        // PUT_FLAG_FIRST opens a new record for this put, and the key 0 is ignored because only
        // the final call supplies the real key.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id5, status, __id4, tenantId, __id2, clientId, __id3, clientSecret);

        String scope = entity.getScope();
        int __id8 = scope != null ? __ID_scope : 0;
        String grantTypes = entity.getGrantTypes();
        int __id6 = grantTypes != null ? __ID_grantTypes : 0;
        String authorities = entity.getAuthorities();
        int __id7 = authorities != null ? __ID_authorities : 0;
        String remark = entity.getRemark();
        int __id9 = remark != null ? __ID_remark : 0;

        // Flag 0 only adds values to the record opened by the first call, so these middle calls
        // must stay between the first and the completing one.
        collect400000(cursor, 0, 0, __id8, scope, __id6, grantTypes, __id7, authorities, __id9, remark);

        Long updateUser = entity.getUpdateUser();
        int __id12 = updateUser != null ? __ID_updateUser : 0;
        Long createUser = entity.getCreateUser();
        int __id11 = createUser != null ? __ID_createUser : 0;
        Date createTime = entity.getCreateTime();
        int __id1 = createTime != null ? __ID_createTime : 0;
        Date updateTime = entity.getUpdateTime();
        int __id13 = updateTime != null ? __ID_updateTime : 0;

        // Dates go into long slots as epoch milliseconds via getTime. Each value expression
        // unboxes or dereferences only when its id is non-zero, so a null Long or Date never
        // throws.
        collect004000(cursor, 0, 0, __id12, __id12 != 0 ? updateUser : 0, __id11, __id11 != 0 ? createUser : 0, __id1,
                __id1 != 0 ? createTime.getTime() : 0, __id13, __id13 != 0 ? updateTime.getTime() : 0);

        Long id = entity.getId();
        Integer isDeleted = entity.getIsDeleted();
        int __id10 = isDeleted != null ? __ID_isDeleted : 0;
        Integer tokenValidity = entity.getTokenValidity();
        int __id14 = tokenValidity != null ? __ID_tokenValidity : 0;
        Integer refreshValidity = entity.getRefreshValidity();
        int __id15 = refreshValidity != null ? __ID_refreshValidity : 0;

        // A null id becomes 0, so the store assigns a new id (say 7); an existing id such as 42
        // overwrites that object and 42 comes back. The three Integer fields ride in long slots
        // here, and the trailing 0, 0 is an empty slot.
        long __assignedId = collect004000(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE, __id10, __id10 != 0 ? isDeleted : 0, __id14, __id14 != 0 ? tokenValidity : 0, __id15, __id15 != 0 ? refreshValidity : 0, 0, 0);
        // Writing the assigned id back lets a later put of the same object update it instead of
        // inserting a new one.
        entity.setId(__assignedId);

        return __assignedId;
    }

    static final class Factory implements CursorFactory<AuthClient> {
        @Override
        public Cursor<AuthClient> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Wraps the native cursor handle for the given transaction; every call builds a fresh
            // AuthClientCursor.
            return new AuthClientCursor(tx, cursor, boxStore);
        }
    }
}
