/*
 * Registers the LoginRecord entity with ObjectBox as entity id 4, holding its fifteen property
 * descriptors, its id getter and the cursor factory that LoginRecordCursor provides.
 * LoginRecordCursor reads its property ids and id getter from the static fields here, so
 * renumbering a property here changes what that cursor writes. The EntityInfo methods only return
 * these prebuilt static values. The instance is created before the Property fields because each of
 * them is constructed with it.
 */
package com.db.modules.system.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * ObjectBox 元数据，描述实体 {@link LoginRecord}，
 * 它被用于与 ObjectBox 交互，例如 BoxStore。
 */
public final class LoginRecord_ implements EntityInfo<LoginRecord> {

    // 用下面的静态字段来完成查询的构建

    public static final String __DB_NAME = "LoginRecord";

    /**
     * getEntityId returns the literal 4 rather than this field, so both must change together.
     */
    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "LoginRecord";

    public static final Class<LoginRecord> __ENTITY_CLASS = LoginRecord.class;

    public static final CursorFactory<LoginRecord> __CURSOR_FACTORY = new LoginRecordCursor.Factory();

    /**
     * LoginRecordCursor keeps its own reference to this same getter for its getId.
     */
    static final LoginRecordIdGetter __ID_GETTER = new LoginRecordIdGetter();
    public final static LoginRecord_ __INSTANCE = new LoginRecord_();

    /**
     * Ordinal 0 and property id 1; true marks it as the id property, and "id" is its database
     * name.
     */
    public final static Property<LoginRecord> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<LoginRecord> createTime = new Property<>(__INSTANCE, 1, 2, Date.class, "createTime",
            false, "create_time");

    public final static Property<LoginRecord> updateTime = new Property<>(__INSTANCE, 2, 3, Date.class, "updateTime",
            false, "update_time");

    public final static Property<LoginRecord> updateUser = new Property<>(__INSTANCE, 3, 4, Long.class, "updateUser",
            false, "update_user");

    public final static Property<LoginRecord> createUser = new Property<>(__INSTANCE, 4, 5, Long.class, "createUser",
            false, "create_user");

    public final static Property<LoginRecord> status = new Property<>(__INSTANCE, 5, 6, String.class, "status");

    public final static Property<LoginRecord> isDeleted = new Property<>(__INSTANCE, 6, 7, Integer.class, "isDeleted",
            false, "is_deleted");

    public final static Property<LoginRecord> tenantId = new Property<>(__INSTANCE, 7, 8, String.class, "tenantId",
            false, "tenant_id");

    /**
     * LoginRecordCursor stores this as 1 for true and 0 for false.
     */
    public final static Property<LoginRecord> local = new Property<>(__INSTANCE, 8, 9, Boolean.class, "local");

    /**
     * The cursor writes dates such as loginTime as epoch milliseconds, under the snake_case
     * database name given here.
     */
    public final static Property<LoginRecord> loginTime = new Property<>(__INSTANCE, 9, 10, Date.class, "loginTime",
            false, "login_time");

    public final static Property<LoginRecord> logoutTime = new Property<>(__INSTANCE, 10, 11, Date.class, "logoutTime",
            false, "logout_time");

    public final static Property<LoginRecord> ip = new Property<>(__INSTANCE, 11, 12, String.class, "ip");

    public final static Property<LoginRecord> info = new Property<>(__INSTANCE, 12, 13, String.class, "info");

    public final static Property<LoginRecord> userId = new Property<>(__INSTANCE, 13, 14, Long.class, "userId");

    public final static Property<LoginRecord> token = new Property<>(__INSTANCE, 14, 15, String.class, "token");

    /**
     * Order follows the ordinals 0 to 14, from id first to token last, so an entry's index equals
     * its ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static Property<LoginRecord>[] __ALL_PROPERTIES = new Property[]{
            id,
            createTime,
            updateTime,
            updateUser,
            createUser,
            status,
            isDeleted,
            tenantId,
            local,
            loginTime,
            logoutTime,
            ip,
            info,
            userId,
            token
    };

    public final static Property<LoginRecord> __ID_PROPERTY = id;

    @Override
    public Class<LoginRecord> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "LoginRecord";
    }

    @Override
    public String getDbName() {
        // Same string as __DB_NAME, returned as a literal.
        return "LoginRecord";
    }

    @Override
    public int getEntityId() {
        return 4;
    }

    @Override
    public Property<LoginRecord>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LoginRecord> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LoginRecord> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LoginRecord> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class LoginRecordIdGetter implements IdGetter<LoginRecord> {
        @Override
        public long getId(LoginRecord object) {
            Long id = object.getId();
            // Unboxes a non-null id; a null id becomes 0, which marks an object that has not been
            // stored yet.
            return id != null ? id : 0;

        }
    }

}
