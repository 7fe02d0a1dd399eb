/*
 * Describes the Dept entity to the ObjectBox runtime. One shared instance exposes, through the
 * EntityInfo methods, the entity id and name, the property descriptors, the id descriptor, the id
 * getter and the cursor factory. Query code uses the public static Property fields to refer to
 * Dept fields. Everything is built in static initializers, so declaration order matters: the
 * getter and instance exist before the properties that reference the instance, and the properties
 * exist before the array that collects them.
 */
package com.db.modules.system.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * ObjectBox 元数据，描述实体 {@link Dept}，
 * 它被用于与 ObjectBox 交互，例如 BoxStore。
 */
public final class Dept_ implements EntityInfo<Dept> {

    // 用下面的静态字段来完成查询的构建

    public static final String __DB_NAME = "Dept";

    /**
     * Must stay equal to the literal returned by getEntityId, which does not read this field.
     */
    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "Dept";

    public static final Class<Dept> __ENTITY_CLASS = Dept.class;

    public static final CursorFactory<Dept> __CURSOR_FACTORY = new DeptCursor.Factory();

    static final DeptIdGetter __ID_GETTER = new DeptIdGetter();
    /**
     * Created before the Property fields below, because each of them passes this instance as its
     * owning entity.
     */
    public final static Dept_ __INSTANCE = new Dept_();

    /**
     * Arguments are the owning entity, the ordinal (its index in __ALL_PROPERTIES), the property
     * id, the Java type and the name; the extra true marks it as the id property and the last
     * argument gives its database name.
     */
    public final static Property<Dept> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    /**
     * The database name is the snake_case form, unlike properties such as status that use the
     * shorter constructor and keep their field name.
     */
    public final static Property<Dept> createTime = new Property<>(__INSTANCE, 1, 2, Date.class, "createTime",
            false, "create_time");

    public final static Property<Dept> updateTime = new Property<>(__INSTANCE, 2, 3, Date.class, "updateTime",
            false, "update_time");

    public final static Property<Dept> updateUser = new Property<>(__INSTANCE, 3, 4, Long.class, "updateUser",
            false, "update_user");

    public final static Property<Dept> createUser = new Property<>(__INSTANCE, 4, 5, Long.class, "createUser",
            false, "create_user");

    public final static Property<Dept> status = new Property<>(__INSTANCE, 5, 6, String.class, "status");

    public final static Property<Dept> isDeleted = new Property<>(__INSTANCE, 6, 7, Integer.class, "isDeleted",
            false, "is_deleted");

    public final static Property<Dept> tenantId = new Property<>(__INSTANCE, 7, 8, String.class, "tenantId",
            false, "tenant_id");

    public final static Property<Dept> parentId = new Property<>(__INSTANCE, 8, 9, Long.class, "parentId");

    public final static Property<Dept> deptName = new Property<>(__INSTANCE, 9, 10, String.class, "deptName");

    public final static Property<Dept> fullName = new Property<>(__INSTANCE, 10, 11, String.class, "fullName");

    public final static Property<Dept> region = new Property<>(__INSTANCE, 11, 12, String.class, "region");

    public final static Property<Dept> location = new Property<>(__INSTANCE, 12, 13, String.class, "location");

    public final static Property<Dept> address = new Property<>(__INSTANCE, 13, 14, String.class, "address");

    public final static Property<Dept> logo = new Property<>(__INSTANCE, 14, 15, String.class, "logo");

    public final static Property<Dept> logoMini = new Property<>(__INSTANCE, 15, 16, String.class, "logoMini");

    public final static Property<Dept> sort = new Property<>(__INSTANCE, 16, 17, Integer.class, "sort");

    public final static Property<Dept> remark = new Property<>(__INSTANCE, 17, 18, String.class, "remark");

    public final static Property<Dept> deptType = new Property<>(__INSTANCE, 18, 19, Integer.class, "deptType");

    /**
     * Listed in ordinal order, 0 for id through 18 for deptType, so each property's ordinal is its
     * index here.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Dept>[] __ALL_PROPERTIES = new Property[]{
            id,
            createTime,
            updateTime,
            updateUser,
            createUser,
            status,
            isDeleted,
            tenantId,
            parentId,
            deptName,
            fullName,
            region,
            location,
            address,
            logo,
            logoMini,
            sort,
            remark,
            deptType
    };

    /**
     * Same object as id, assigned by reference.
     */
    public final static Property<Dept> __ID_PROPERTY = id;

    @Override
    public Class<Dept> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "Dept";
    }

    @Override
    public String getDbName() {
        return "Dept";
    }

    @Override
    public int getEntityId() {
        return 3;
    }

    @Override
    public Property<Dept>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Dept> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Dept> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Dept> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class DeptIdGetter implements IdGetter<Dept> {
        @Override
        public long getId(Dept object) {
            Long id = object.getId();
            // A Dept without an id yields 0, the value ObjectBox reads as an object not yet
            // stored.
            return id != null ? id : 0;

        }
    }

}
