/*
 * Describes the Role entity to ObjectBox: entity id 9, twelve properties from id through
 * roleAlias, the id property, a null-safe id getter and the RoleCursor factory. All of this is
 * held in static final fields set once in declaration order, and the EntityInfo methods only
 * return them. RoleCursor copies each property's id and the id getter from here when it
 * initializes, so a change to a property id here changes what RoleCursor writes.
 */
package com.db.modules.system.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

@SuppressWarnings("unused")
public final class Role_ implements EntityInfo<Role> {

    public static final String __DB_NAME = "Role";
    public static final int __ENTITY_ID = 9;
    public static final String __ENTITY_NAME = "Role";

    public static final Class<Role> __ENTITY_CLASS = Role.class;

    public static final CursorFactory<Role> __CURSOR_FACTORY = new RoleCursor.Factory();

    /**
     * Package visible so RoleCursor can reuse the same getter for its getId.
     */
    static final RoleIdGetter __ID_GETTER = new RoleIdGetter();

    /**
     * Must precede the Property fields, since static fields initialize in textual order and each
     * Property receives __INSTANCE. Moved lower, they would be built with null.
     */
    public final static Role_ __INSTANCE = new Role_();

    /**
     * The arguments are entity, position, property id, type, field name, the id flag and the
     * stored name. Position and property id differ by one throughout, for example roleAlias at
     * position 11 has id 12.
     */
    public final static io.objectbox.Property<Role> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static io.objectbox.Property<Role> createTime = new io.objectbox.Property<>(__INSTANCE, 1, 2, Date.class, "createTime", false, "create_time");

    public final static io.objectbox.Property<Role> updateTime = new io.objectbox.Property<>(__INSTANCE, 2, 3, Date.class, "updateTime", false, "update_time");

    public final static io.objectbox.Property<Role> updateUser = new io.objectbox.Property<>(__INSTANCE, 3, 4, Long.class, "updateUser", false, "update_user");

    public final static io.objectbox.Property<Role> createUser = new io.objectbox.Property<>(__INSTANCE, 4, 5, Long.class, "createUser", false, "create_user");

    public final static io.objectbox.Property<Role> status = new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "status");

    public final static io.objectbox.Property<Role> isDeleted = new io.objectbox.Property<>(__INSTANCE, 6, 7, Integer.class, "isDeleted", false, "is_deleted");

    public final static io.objectbox.Property<Role> tenantId = new io.objectbox.Property<>(__INSTANCE, 7, 8, String.class, "tenantId", false, "tenant_id");

    /**
     * The short constructor leaves the stored name equal to the field name, so parentId, roleName,
     * sort and roleAlias keep camel case while the audit fields use snake case.
     */
    public final static io.objectbox.Property<Role> parentId = new io.objectbox.Property<>(__INSTANCE, 8, 9, Long.class, "parentId");

    public final static io.objectbox.Property<Role> roleName = new io.objectbox.Property<>(__INSTANCE, 9, 10, String.class, "roleName");

    public final static io.objectbox.Property<Role> sort = new io.objectbox.Property<>(__INSTANCE, 10, 11, Integer.class, "sort");

    public final static io.objectbox.Property<Role> roleAlias = new io.objectbox.Property<>(__INSTANCE, 11, 12, String.class, "roleAlias");

    /**
     * The array order must match the position argument of each property, and the array must follow
     * the fields so it holds built objects.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<Role>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        id,
        createTime,
        updateTime,
        updateUser,
        createUser,
        status,
        isDeleted,
        tenantId,
        parentId,
        roleName,
        sort,
        roleAlias
    };

    public final static io.objectbox.Property<Role> __ID_PROPERTY = id;

    @Override
    public Class<Role> getEntityClass() {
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
    public Property<Role>[] getAllProperties() {
        // Returns the shared array itself, so a caller writing into it changes it for everyone.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Role> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<Role> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<Role> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Returns 0 for a Role whose id is still null instead of unboxing null.
     */
    static final class RoleIdGetter implements io.objectbox.internal.IdGetter<Role> {
        public long getId(Role object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
