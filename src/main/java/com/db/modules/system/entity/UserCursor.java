/*
 * Writes User objects into the ObjectBox native store. put reads each field, pairs it with a
 * property id cached from User_, and passes the pairs to the native collector. It uses five calls:
 * three carry four strings each, and two carry longs. The first call is flagged PUT_FLAG_FIRST,
 * and the last is flagged PUT_FLAG_COMPLETE and returns the stored id, which is written back to
 * the entity. A null field gets property id 0 and is skipped. Factory lets ObjectBox build this
 * cursor.
 */
package com.db.modules.system.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * ObjectBox Cursor对象.
 */
public final class UserCursor extends Cursor<User> {
    /**
     * Shared getter from User_ that turns a null id into 0.
     */
    private static final User_.UserIdGetter ID_GETTER = User_.__ID_GETTER;


    /**
     * Cached once from User_; for example, birthday is id 17 and sex is 18. Each value must match
     * the id in User_.
     */
    private final static int __ID_createTime = User_.createTime.id;
    private final static int __ID_updateTime = User_.updateTime.id;
    private final static int __ID_updateUser = User_.updateUser.id;
    private final static int __ID_createUser = User_.createUser.id;
    private final static int __ID_status = User_.status.id;
    private final static int __ID_isDeleted = User_.isDeleted.id;
    private final static int __ID_birthday = User_.birthday.id;
    private final static int __ID_tenantId = User_.tenantId.id;
    private final static int __ID_code = User_.code.id;
    private final static int __ID_account = User_.account.id;
    private final static int __ID_password = User_.password.id;
    private final static int __ID_nickname = User_.nickname.id;
    private final static int __ID_realName = User_.realName.id;
    private final static int __ID_avatar = User_.avatar.id;
    private final static int __ID_email = User_.email.id;
    private final static int __ID_phone = User_.phone.id;
    private final static int __ID_sex = User_.sex.id;
    private final static int __ID_roleId = User_.roleId.id;
    private final static int __ID_deptId = User_.deptId.id;

    /**
     * Passes the transaction and native handle to the base class, with User_.__INSTANCE describing
     * the entity.
     */
    public UserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, User_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(User entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Returns the stored id after writing it into the entity. Every field is sent; the ones that
     * are null go with id 0 so they are left unset.
     */
    @Override
    public long put(User entity) {
        String status = entity.getStatus();
        int __id5 = status != null ? __ID_status : 0;
        String tenantId = entity.getTenantId();
        int __id8 = tenantId != null ? __ID_tenantId : 0;
        String code = entity.getCode();
        int __id9 = code != null ? __ID_code : 0;
        String account = entity.getAccount();
        int __id10 = account != null ? __ID_account : 0;
        // PUT_FLAG_FIRST opens the put. The twelve string fields go out in three calls of four,
        // with key 0 until the final call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id5, status, __id8, tenantId, __id9, code, __id10, account);

        String password = entity.getPassword();
        int __id11 = password != null ? __ID_password : 0;
        String nickname = entity.getNickname();
        int __id12 = nickname != null ? __ID_nickname : 0;
        String realName = entity.getRealName();
        int __id13 = realName != null ? __ID_realName : 0;
        String avatar = entity.getAvatar();
        int __id14 = avatar != null ? __ID_avatar : 0;
        // Flag 0 continues the same put.
        collect400000(cursor, 0, 0, __id11, password, __id12, nickname, __id13, realName, __id14, avatar);

        String email = entity.getEmail();
        int __id15 = email != null ? __ID_email : 0;
        String phone = entity.getPhone();
        int __id16 = phone != null ? __ID_phone : 0;
        String roleId = entity.getRoleId();
        int __id17 = roleId != null ? __ID_roleId : 0;
        String deptId = entity.getDeptId();
        int __id18 = deptId != null ? __ID_deptId : 0;
        collect400000(cursor, 0, 0, __id15, email, __id16, phone, __id17, roleId, __id18, deptId);

        Long updateUser = entity.getUpdateUser();
        int __id4 = updateUser != null ? __ID_updateUser : 0;
        Long createUser = entity.getCreateUser();
        int __id6 = createUser != null ? __ID_createUser : 0;
        Date createTime = entity.getCreateTime();
        int __id1 = createTime != null ? __ID_createTime : 0;
        Date updateTime = entity.getUpdateTime();
        int __id2 = updateTime != null ? __ID_updateTime : 0;
        // A mid-chain collect004000 with flag 0 carries four longs: updateUser, createUser, and
        // the two timestamps as epoch milliseconds. Each value is unboxed only when its id is
        // non-zero, so a null Long never throws.
        collect004000(cursor, 0, 0,
                __id4, __id4 != 0 ? updateUser : 0,
                __id6, __id6 != 0 ? createUser : 0,
                __id1, __id1 != 0 ? createTime.getTime() : 0,
                __id2, __id2 != 0 ? updateTime.getTime() : 0);

        // userId is this User's id. A null id becomes key 0, so the store assigns a new one.
        Long userId = entity.getId();
        Date birthday = entity.getBirthday();
        int __id3 = birthday != null ? __ID_birthday : 0;
        Integer isDeleted = entity.getIsDeleted();
        int __id7 = isDeleted != null ? __ID_isDeleted : 0;
        Integer sex = entity.getSex();
        int __id19 = sex != null ? __ID_sex : 0;

        // The final call, with PUT_FLAG_COMPLETE, sends birthday in milliseconds and widens
        // isDeleted and sex from Integer to long; for example, sex 1 goes in as 1L. The fourth
        // long slot is unused. The call returns the stored id.
        long __insertedId = collect004000(cursor, userId != null ? userId : 0, PUT_FLAG_COMPLETE,
                __id3, __id3 != 0 ? birthday.getTime() : 0,
                __id7, __id7 != 0 ? isDeleted : 0,
                __id19, __id19 != 0 ? sex : 0,
                0, 0);
        // With the id written back, a repeat put of this object passes its id instead of 0.
        entity.setId(__insertedId);
        return __insertedId;
    }

    /**
     * Exposed as User_.__CURSOR_FACTORY so ObjectBox can wrap each native cursor it opens for
     * User.
     */
    static final class Factory implements CursorFactory<User> {
        @Override
        public Cursor<User> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserCursor(tx, cursor, boxStore);
        }
    }
}
