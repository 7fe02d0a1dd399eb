/*
 * Writes a LoginRecord into an ObjectBox store. put spreads the entity's fields across three
 * native collect calls on the same cursor. The first call opens the record with PUT_FLAG_FIRST,
 * the middle one carries no flag, and the last closes it with PUT_FLAG_COMPLETE, passes the entity
 * id and returns the stored id. Each value travels as a pair of property id and value, with the
 * property ids cached from LoginRecord_ once at class load. LoginRecord_ hands the nested Factory
 * to the runtime to create these cursors.
 */
package com.db.modules.system.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * ObjectBox 生成的 Cursor，负责将实体 {@link LoginRecord} 写入数据库。
 */
public final class LoginRecordCursor extends Cursor<LoginRecord> {

    /**
     * Shared with LoginRecord_, so getId and the metadata agree on how a missing id is treated.
     */
    private final static LoginRecord_.LoginRecordIdGetter ID_GETTER = LoginRecord_.__ID_GETTER;

    private final static int __ID_createTime = LoginRecord_.createTime.id;
    private final static int __ID_updateTime = LoginRecord_.updateTime.id;
    private final static int __ID_updateUser = LoginRecord_.updateUser.id;
    private final static int __ID_createUser = LoginRecord_.createUser.id;
    private final static int __ID_loginTime = LoginRecord_.loginTime.id;
    private final static int __ID_logoutTime = LoginRecord_.logoutTime.id;
    private final static int __ID_tenantId = LoginRecord_.tenantId.id;
    private final static int __ID_status = LoginRecord_.status.id;
    private final static int __ID_ip = LoginRecord_.ip.id;
    private final static int __ID_isDeleted = LoginRecord_.isDeleted.id;
    private final static int __ID_local = LoginRecord_.local.id;
    private final static int __ID_info = LoginRecord_.info.id;
    private final static int __ID_userId = LoginRecord_.userId.id;
    private final static int __ID_token = LoginRecord_.token.id;

    /**
     * Binds the cursor to the LoginRecord_ metadata instance, the same source the cached property
     * ids were read from.
     */
    public LoginRecordCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, LoginRecord_.__INSTANCE, boxStore);
    }


    @Override
    public long getId(LoginRecord entity) {
        return ID_GETTER.getId(entity);
	}

    /** PUT操作（插入和更新）数据到ObjectBox中。 */
    @Override
    @SuppressWarnings("unused")
    public final long put(LoginRecord entity) {
        String status = entity.getStatus();
        // A null field gets property id 0, which leaves its slot unused, so a null status is not
        // written.
        int __id5 = status != null ? __ID_status : 0;
        String tenantId = entity.getTenantId();
        int __id3 = tenantId != null ? __ID_tenantId : 0;
        String ip = entity.getIp();
        int __id7 = ip != null ? __ID_ip : 0;
        String info = entity.getInfo();
        int __id8 = info != null ? __ID_info : 0;
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id5, status,
                __id3, tenantId,
                __id7, ip,
                __id8, info);
        

        String token = entity.getToken();
        int __id2 = token != null ? __ID_token : 0;
        Long updateUser = entity.getUpdateUser();
        int __id4 = updateUser != null ? __ID_updateUser : 0;
        Long createUser = entity.getCreateUser();
        int __id12 = createUser != null ? __ID_createUser : 0;
        Long userId = entity.getUserId();
        int __id6 = userId != null ? __ID_userId : 0;
        Integer isDeleted = entity.getIsDeleted();
        int __id13 = isDeleted != null ? __ID_isDeleted : 0;
        Boolean local = entity.getLocal();
        int __id9 = local != null ? __ID_local : 0;
        // Passes token in the first string slot and leaves the next three string slots and the
        // last three numeric slots empty with id 0. local goes in as 1 or 0, and the short-circuit
        // unboxes it only when it is non-null. So false and null both send value 0, but only false
        // sends a real property id.
        collect313311(cursor, 0, 0,
                __id2, token,
                0, null,
                0, null,
                0, null,
                __id4, __id4 != 0 ? updateUser.longValue() : 0,
                __id12, __id12 != 0 ? createUser.longValue() : 0,
                __id6, __id6 != 0 ? userId.longValue() : 0,
                __id13, __id13 != 0 ? isDeleted.intValue() : 0,
                __id9, __id9 != 0 && local ? 1 : 0,
                0, 0,
                0, 0,
                0, 0);

        // A null id is sent as 0, which asks the store for a new id; a non-null id updates that
        // record.
        Long id = entity.getId();
        Date createTime = entity.getCreateTime();
        int __id = createTime != null ? __ID_createTime : 0;
        Date updateTime = entity.getUpdateTime();
        int __id1 = updateTime != null ? __ID_updateTime : 0;
        Date loginTime = entity.getLoginTime();
        int __id10 = loginTime != null ? __ID_loginTime : 0;
        Date logoutTime = entity.getLogoutTime();
        int __id11 = logoutTime != null ? __ID_logoutTime : 0;

        // Dates are stored as epoch milliseconds from getTime. This call must come last because
        // its flag completes the record.
        long insertId = collect004000(cursor, id != null ? id.longValue() : 0, PUT_FLAG_COMPLETE,
                __id, __id != 0 ? createTime.getTime() : 0,
                __id1, __id1 != 0 ? updateTime.getTime() : 0,
                __id10, __id10 != 0 ? loginTime.getTime() : 0,
                __id11, __id11 != 0 ? logoutTime.getTime() : 0);
        // Writes the assigned id back, so a later put of the same object updates it instead of
        // inserting again.
        entity.setId(insertId);
        return insertId;
    }

    static final class Factory implements CursorFactory<LoginRecord> {
        @Override
        public Cursor<LoginRecord> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LoginRecordCursor(tx, cursor, boxStore);
        }
    }
}
