/*
 * Describes the User entity to ObjectBox: its name, entity id, Property objects with ordinals, ids
 * and column names, the id property, the id getter and the cursor factory. UserCursor takes its
 * property ids from these Property fields, and each EntityInfo getter returns one static field.
 * Because static fields initialise in declaration order, the shared instance must be declared
 * before the properties built with it.
 */
package com.db.modules.system.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class User_ implements EntityInfo<User> {

    public static final String __DB_NAME = "User";

    /**
     * Returned by getEntityId to identify the User type to the store.
     */
    public static final int __ENTITY_ID = 13;

    public static final String __ENTITY_NAME = "User";

    public static final Class<User> __ENTITY_CLASS = User.class;

    /**
     * ObjectBox calls this factory to create a UserCursor for each cursor it opens on User.
     */
    public static final CursorFactory<User> __CURSOR_FACTORY = new UserCursor.Factory();

    static final UserIdGetter __ID_GETTER = new UserIdGetter();

    /**
     * Must precede the Property fields, which receive __INSTANCE in their constructors. If it were
     * declared later, they would get null.
     */
    public final static User_ __INSTANCE = new User_();

    /**
     * The arguments are: entity info, ordinal, property id, Java type, field name, id flag and
     * column name. Ids are one above the ordinal; for example, deptId has ordinal 19 and id 20.
     */
    public final static Property<User> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");
    public final static Property<User> createTime = new Property<>(__INSTANCE, 1, 2, Date.class, "createTime",false, "create_time");
    public final static Property<User> updateTime = new Property<>(__INSTANCE, 2, 3, Date.class, "updateTime",false, "update_time");
    public final static Property<User> updateUser = new Property<>(__INSTANCE, 3, 4, Long.class, "updateUser",false, "update_user");
    public final static Property<User> createUser = new Property<>(__INSTANCE, 4, 5, Long.class, "createUser",false, "create_user");
    /**
     * With five arguments, no separate column name is given, unlike is_deleted or tenant_id.
     */
    public final static Property<User> status = new Property<>(__INSTANCE, 5, 6, String.class, "status");
    public final static Property<User> isDeleted = new Property<>(__INSTANCE, 6, 7, Integer.class, "isDeleted",false, "is_deleted");
    public final static Property<User> tenantId = new Property<>(__INSTANCE, 7, 8, String.class, "tenantId",false, "tenant_id");
    public final static Property<User> code = new Property<>(__INSTANCE, 8, 9, String.class, "code");
    public final static Property<User> account = new Property<>(__INSTANCE, 9, 10, String.class, "account");
    public final static Property<User> password = new Property<>(__INSTANCE, 10, 11, String.class, "password");
    public final static Property<User> nickname = new Property<>(__INSTANCE, 11, 12, String.class, "nickname");
    public final static Property<User> realName = new Property<>(__INSTANCE, 12, 13, String.class, "realName");
    public final static Property<User> avatar = new Property<>(__INSTANCE, 13, 14, String.class, "avatar");
    public final static Property<User> email = new Property<>(__INSTANCE, 14, 15, String.class, "email");
    public final static Property<User> phone = new Property<>(__INSTANCE, 15, 16, String.class, "phone");
    /**
     * After isDeleted, birthday and sex are the only properties that are not strings. UserCursor
     * writes both as longs in its completing call.
     */
    public final static Property<User> birthday = new Property<>(__INSTANCE, 16, 17, Date.class, "birthday");
    public final static Property<User> sex = new Property<>(__INSTANCE, 17, 18, Integer.class, "sex");
    public final static Property<User> roleId = new Property<>(__INSTANCE, 18, 19, String.class, "roleId");
    public final static Property<User> deptId = new Property<>(__INSTANCE, 19, 20, String.class, "deptId");

    /**
     * The order must follow the ordinals 0 to 19. The cast is unchecked because Java cannot create
     * a generic array directly.
     */
    @SuppressWarnings("unchecked")
    public final static Property<User>[] __ALL_PROPERTIES = new Property[]{
            id,
            createTime,
            updateTime,
            updateUser,
            createUser,
            status,
            isDeleted,
            tenantId,
            code,
            account,
            password,
            nickname,
            realName,
            avatar,
            email,
            phone,
            birthday,
            sex,
            roleId,
            deptId
    };

    /**
     * Refers to id, the only property built with the id flag true.
     */
    public final static Property<User> __ID_PROPERTY = id;

    @Override
    public Class<User> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<User>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<User> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<User> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<User> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Turns a null id into 0. UserCursor.getId and getIdGetter share this one instance.
     */
    static final class UserIdGetter implements IdGetter<User> {
        public long getId(User object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
