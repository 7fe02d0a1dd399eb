/*
 * Describes the Tenant entity to ObjectBox: its name and entity id, and its Property objects with
 * ordinals, property ids and column names. It also says which property is the id, how to read an
 * id and which cursor factory writes objects. TenantCursor reads its property ids from here, and
 * the EntityInfo getters just return the static fields. Static fields initialise in declaration
 * order, so the instance and helpers come before the properties that use them.
 */
package com.db.modules.system.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class Tenant_ implements EntityInfo<Tenant> {


    public static final String __DB_NAME = "Tenant";

    /**
     * Returned by getEntityId to identify the Tenant type to the store.
     */
    public static final int __ENTITY_ID = 11;

    public static final String __ENTITY_NAME = "Tenant";

    public static final Class<Tenant> __ENTITY_CLASS = Tenant.class;

    /**
     * Used by ObjectBox to create a TenantCursor whenever it opens a cursor for Tenant.
     */
    public static final CursorFactory<Tenant> __CURSOR_FACTORY = new TenantCursor.Factory();

    static final TenantIdGetter __ID_GETTER = new TenantIdGetter();

    /**
     * Must stay above the Property fields, which pass __INSTANCE to their constructors. Declared
     * after them, it would still be null when they are built.
     */
    public final static Tenant_ __INSTANCE = new Tenant_();

    /**
     * The arguments are: owning entity info, ordinal (position in __ALL_PROPERTIES), property id,
     * Java type, field name, the id flag and the column name. Ids run one above the ordinal; for
     * example, createTime has ordinal 1 and id 2. TenantCursor caches these ids for put.
     */
    public final static Property<Tenant> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");
    public final static Property<Tenant> createTime = new Property<>(__INSTANCE, 1, 2, Date.class, "createTime",false, "create_time");
    public final static Property<Tenant> updateTime = new Property<>(__INSTANCE, 2, 3, Date.class, "updateTime",false, "update_time");
    public final static Property<Tenant> updateUser = new Property<>(__INSTANCE, 3, 4, Long.class, "updateUser",false, "update_user");
    public final static Property<Tenant> createUser = new Property<>(__INSTANCE, 4, 5, Long.class, "createUser",false, "create_user");
    /**
     * Properties built with five arguments give no separate column name, unlike createTime with
     * create_time or tenantId with tenant_id.
     */
    public final static Property<Tenant> status = new Property<>(__INSTANCE, 5, 6, String.class, "status");
    public final static Property<Tenant> isDeleted = new Property<>(__INSTANCE, 6, 7, Integer.class, "isDeleted",false, "is_deleted");
    public final static Property<Tenant> tenantId = new Property<>(__INSTANCE, 7, 8, String.class, "tenantId",false, "tenant_id");
    public final static Property<Tenant> region = new Property<>(__INSTANCE, 8, 9, String.class, "region");
    public final static Property<Tenant> location = new Property<>(__INSTANCE, 9, 10, String.class, "location");
    public final static Property<Tenant> tenantName = new Property<>(__INSTANCE, 10, 11, String.class, "tenantName");
    public final static Property<Tenant> fullName = new Property<>(__INSTANCE, 11, 12, String.class, "fullName");
    public final static Property<Tenant> domain = new Property<>(__INSTANCE, 12, 13, String.class, "domain");
    public final static Property<Tenant> logo = new Property<>(__INSTANCE, 13, 14, String.class, "logo");
    public final static Property<Tenant> logoMini = new Property<>(__INSTANCE, 14, 15, String.class, "logoMini");
    public final static Property<Tenant> linkman = new Property<>(__INSTANCE, 15, 16, String.class, "linkman");
    public final static Property<Tenant> contactNumber = new Property<>(__INSTANCE, 16, 17, String.class, "contactNumber");
    public final static Property<Tenant> address = new Property<>(__INSTANCE, 17, 18, String.class, "address");

    /**
     * The order must match the ordinals 0 to 17. The cast is unchecked because Java cannot create
     * a generic array directly.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Tenant>[] __ALL_PROPERTIES = new Property[]{
            id,
            createTime,
            updateTime,
            updateUser,
            createUser,
            status,
            isDeleted,
            tenantId,
            region,
            location,
            tenantName,
            fullName,
            domain,
            logo,
            logoMini,
            linkman,
            contactNumber,
            address
    };

    /**
     * Points at id, the only property constructed with the id flag true.
     */
    public final static Property<Tenant> __ID_PROPERTY = id;

    @Override
    public Class<Tenant> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<Tenant>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Tenant> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Tenant> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Tenant> getCursorFactory() {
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
     * Reports a null id as 0. TenantCursor.getId and getIdGetter both rely on this one instance.
     */
    static final class TenantIdGetter implements IdGetter<Tenant> {
        public long getId(Tenant object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
