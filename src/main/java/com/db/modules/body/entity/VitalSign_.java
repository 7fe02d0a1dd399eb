/*
 * Describes the VitalSign entity to ObjectBox. It holds one Property per field, each with its
 * ordinal, property id and Java type, and for some fields a database column name. It also holds
 * the entity's name, its entity id 14, an id getter and a cursor factory. The getters return these
 * static values to the store, and VitalSignCursor reads its property ids from here when writing.
 */
package com.db.modules.body.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * ENTITY PROPERTIES
 */
public final class VitalSign_ implements EntityInfo<VitalSign> {
    // Must be initialized before the properties, which reference it.
    public static final VitalSign_ __INSTANCE = new VitalSign_();

    // @formatter:off
    public static final Property<VitalSign> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    /**
     * The arguments are owner, ordinal, property id, type, name, an id flag and database name, so
     * createTime has ordinal 1 and id 2 and is stored as create_time.
     */
    public static final Property<VitalSign> createTime = new Property<>(__INSTANCE, 1, 2, Date.class, "createTime", false, "create_time");

    public static final Property<VitalSign> updateTime = new Property<>(__INSTANCE, 2, 3, Date.class, "updateTime", false, "update_time");

    public static final Property<VitalSign> updateUser = new Property<>(__INSTANCE, 3, 4, Long.class, "updateUser", false, "update_user");

    public static final Property<VitalSign> createUser = new Property<>(__INSTANCE, 4, 5, Long.class, "createUser", false, "create_user");

    /**
     * Properties built with only a type and name, such as status, pass no separate database name.
     */
    public static final Property<VitalSign> status = new Property<>(__INSTANCE, 5, 6, String.class, "status");

    public static final Property<VitalSign> isDeleted = new Property<>(__INSTANCE, 6, 7, Integer.class, "isDeleted", false, "is_deleted");

    public static final Property<VitalSign> tenantId = new Property<>(__INSTANCE, 7, 8, String.class, "tenantId", false, "tenant_id");

    public static final Property<VitalSign> vitalType = new Property<>(__INSTANCE, 8, 9, String.class, "vitalType");

    public static final Property<VitalSign> val = new Property<>(__INSTANCE, 9, 10, String.class, "val");

    public static final Property<VitalSign> device = new Property<>(__INSTANCE, 10, 11, String.class, "device");

    public static final Property<VitalSign> userId = new Property<>(__INSTANCE, 11, 12, Long.class, "userId");

    public static final Property<VitalSign> recordTime = new Property<>(__INSTANCE, 12, 13, Date.class, "recordTime");

    /**
     * usageId is the last property, with ordinal 13 and id 14, and matches the final slot
     * VitalSignCursor writes.
     */
    public static final Property<VitalSign> usageId = new Property<>(__INSTANCE, 13, 14, Long.class, "usageId");
    // @formatter:on

    public static final Property<VitalSign>[] __ALL_PROPERTIES = new Property[]{
            id,
            createTime,
            updateTime,
            updateUser,
            createUser,
            status,
            isDeleted,
            tenantId,
            vitalType,
            val,
            device,
            userId,
            recordTime,
            usageId
    };

    /**
     * id is the identity property, matching the true flag in its own declaration.
     */
    public static final Property<VitalSign> __ID_PROPERTY = id;

    public static final String __DB_NAME = "VitalSign";

    /**
     * 14 is this entity's id in the store; it happens to equal usageId's property id but is a
     * separate number.
     */
    public static final int __ENTITY_ID = 14;

    public static final String __ENTITY_NAME = "VitalSign";

    public static final Class<VitalSign> __ENTITY_CLASS = VitalSign.class;

    /**
     * Both the factory and the id getter are single static instances, so every access returns the
     * same object.
     */
    public static final CursorFactory<VitalSign> __CURSOR_FACTORY = new VitalSignCursor.Factory();

    static final VitalSignIdGetter __ID_GETTER = new VitalSignIdGetter();

    @Override
    public Class<VitalSign> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<VitalSign>[] getAllProperties() {
        // Returns the shared array itself, not a copy.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<VitalSign> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<VitalSign> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<VitalSign> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * A null id, as on an entity not yet stored, is reported as 0, the same rule
     * VitalSignCursor.put applies when it passes the id.
     */
    static final class VitalSignIdGetter implements IdGetter<VitalSign> {
        @Override
        public long getId(VitalSign object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }
}
