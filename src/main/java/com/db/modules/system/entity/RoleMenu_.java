/*
 * Describes the RoleMenu entity to ObjectBox: entity id 10, ten properties from id through roleId,
 * the id property, an id getter and the RoleMenuCursor factory. The constant fields are built once
 * in declaration order, and the EntityInfo methods only return them, so all callers share the same
 * Property objects and array. RoleMenuCursor reads each property's id and this class's id getter
 * when it initializes, which ties the two classes together.
 */
package com.db.modules.system.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

@SuppressWarnings("unused")
public final class RoleMenu_ implements EntityInfo<RoleMenu> {

    public static final String __DB_NAME = "RoleMenu";
    public static final int __ENTITY_ID = 10;
    public static final String __ENTITY_NAME = "RoleMenu";

    public static final Class<RoleMenu> __ENTITY_CLASS = RoleMenu.class;

    public static final CursorFactory<RoleMenu> __CURSOR_FACTORY = new RoleMenuCursor.Factory();

    static final RoleMenuIdGetter __ID_GETTER = new RoleMenuIdGetter();

    /**
     * This field must stay above the Property fields. Static fields initialize in textual order,
     * and each Property is handed __INSTANCE, which would still be null if it came later.
     */
    public final static RoleMenu_ __INSTANCE = new RoleMenu_();

    /**
     * The arguments are entity, position, property id, type, field name, the id flag (true only
     * for id) and the stored name, for example create_time for createTime at position 1 with id 2.
     */
    public final static io.objectbox.Property<RoleMenu> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static io.objectbox.Property<RoleMenu> createTime = new io.objectbox.Property<>(__INSTANCE, 1, 2, Date.class, "createTime", false, "create_time");

    public final static io.objectbox.Property<RoleMenu> updateTime = new io.objectbox.Property<>(__INSTANCE, 2, 3, Date.class, "updateTime", false, "update_time");

    public final static io.objectbox.Property<RoleMenu> updateUser = new io.objectbox.Property<>(__INSTANCE, 3, 4, Long.class, "updateUser", false, "update_user");

    public final static io.objectbox.Property<RoleMenu> createUser = new io.objectbox.Property<>(__INSTANCE, 4, 5, Long.class, "createUser", false, "create_user");

    public final static io.objectbox.Property<RoleMenu> status = new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "status");

    public final static io.objectbox.Property<RoleMenu> isDeleted = new io.objectbox.Property<>(__INSTANCE, 6, 7, Integer.class, "isDeleted", false, "is_deleted");

    public final static io.objectbox.Property<RoleMenu> tenantId = new io.objectbox.Property<>(__INSTANCE, 7, 8, String.class, "tenantId", false, "tenant_id");

    /**
     * menuId and roleId use the short constructor, so their stored names equal their field names.
     */
    public final static io.objectbox.Property<RoleMenu> menuId = new io.objectbox.Property<>(__INSTANCE, 8, 9, Long.class, "menuId");

    public final static io.objectbox.Property<RoleMenu> roleId = new io.objectbox.Property<>(__INSTANCE, 9, 10, Long.class, "roleId");

    /**
     * Positions 0 to 9 must match the order of this array, and the array must come after the
     * fields it lists or it would hold nulls.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<RoleMenu>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        id,
        createTime,
        updateTime,
        updateUser,
        createUser,
        status,
        isDeleted,
        tenantId,
        menuId,
        roleId
    };

    public final static io.objectbox.Property<RoleMenu> __ID_PROPERTY = id;

    @Override
    public Class<RoleMenu> getEntityClass() {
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

    @Override
    public Property<RoleMenu>[] getAllProperties() {
        // The shared array itself is returned, so writing into it would alter the property list
        // for every later caller.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<RoleMenu> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<RoleMenu> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<RoleMenu> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Maps a null id to 0, so an unstored RoleMenu yields 0 rather than a NullPointerException
     * from unboxing.
     */
    static final class RoleMenuIdGetter implements io.objectbox.internal.IdGetter<RoleMenu> {
        public long getId(RoleMenu object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
