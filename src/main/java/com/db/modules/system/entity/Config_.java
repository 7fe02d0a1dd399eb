/*
 * Supplies ObjectBox with the metadata for the Config entity: entity id 2, sixteen Property
 * handles, an id getter and the factory that creates ConfigCursor. ConfigCursor reads its property
 * ids from these handles, and queries use them to name fields. __INSTANCE is declared ahead of the
 * properties because each Property takes it as its owner during static initialisation. The
 * overridden EntityInfo methods return the same static values.
 */
package com.db.modules.system.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity {@link Config}. Can be used for QueryBuilder and for referencing DB names.
 */
public final class Config_ implements EntityInfo<Config> {

    // @formatter:off
    public static final String __DB_NAME = "Config";
    /**
     * Kept equal to the literal that getEntityId returns.
     */
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "Config";
    public static final Class<Config> __ENTITY_CLASS = Config.class;

    /**
     * Shared by every getCursorFactory call.
     */
    public static final CursorFactory<Config> __CURSOR_FACTORY = new ConfigCursor.Factory();
    static final ConfigIdGetter __ID_GETTER = new ConfigIdGetter();

    /**
     * Must stay above the Property fields, which would otherwise receive null as their owner.
     */
    public static final Config_ __INSTANCE = new Config_();

    /**
     * Only id is flagged as the id property, and each property id is its ordinal plus one.
     */
    public static final Property<Config> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");
    public static final Property<Config> createTime = new Property<>(__INSTANCE, 1, 2, Date.class, "createTime", false, "create_time");
    public static final Property<Config> updateTime = new Property<>(__INSTANCE, 2, 3, Date.class, "updateTime", false, "update_time");
    public static final Property<Config> updateUser = new Property<>(__INSTANCE, 3, 4, Long.class, "updateUser", false, "update_user");
    public static final Property<Config> createUser = new Property<>(__INSTANCE, 4, 5, Long.class, "createUser", false, "create_user");
    public static final Property<Config> status = new Property<>(__INSTANCE, 5, 6, String.class, "status");
    public static final Property<Config> isDeleted = new Property<>(__INSTANCE, 6, 7, Integer.class, "isDeleted", false, "is_deleted");
    public static final Property<Config> tenantId = new Property<>(__INSTANCE, 7, 8, String.class, "tenantId", false, "tenant_id");
    /**
     * The five-argument form gives no column name; only the audit fields and tenantId map to
     * snake_case columns.
     */
    public static final Property<Config> key = new Property<>(__INSTANCE, 8, 9, String.class, "key");
    public static final Property<Config> type = new Property<>(__INSTANCE, 9, 10, String.class, "type");
    public static final Property<Config> value = new Property<>(__INSTANCE, 10, 11, String.class, "value");
    public static final Property<Config> options = new Property<>(__INSTANCE, 11, 12, String.class, "options");
    public static final Property<Config> optionValues = new Property<>(__INSTANCE, 12, 13, String.class, "optionValues");
    public static final Property<Config> label = new Property<>(__INSTANCE, 13, 14, String.class, "label");
    public static final Property<Config> group = new Property<>(__INSTANCE, 14, 15, String.class, "group");
    public static final Property<Config> sn = new Property<>(__INSTANCE, 15, 16, String.class, "sn");

    /**
     * The array order matches the ordinals 0 to 15, so a property's ordinal is its index here.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Config>[] __ALL_PROPERTIES = new Property[]{
        id,
        createTime,
        updateTime,
        updateUser,
        createUser,
        status,
        isDeleted,
        tenantId,
        key,
        type,
        value,
        options,
        optionValues,
        label,
        group,
        sn
    };
    public static final Property<Config> __ID_PROPERTY = id;
    // @formatter:on

    @Override
    public String getDbName() {
        // Returns the same text as __DB_NAME.
        return "Config";
    }

    @Override
    public Class<Config> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Same number as __ENTITY_ID.
        return 2;
    }

    @Override
    public String getEntityName() {
        return "Config";
    }

    @Override
    public Property<Config>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Config> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Config> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Config> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns 0 for a null id, which the store reads as a new object; ConfigCursor.getId goes
     * through this.
     */
    static final class ConfigIdGetter implements IdGetter<Config> {
        @Override
        public long getId(Config object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }
}
