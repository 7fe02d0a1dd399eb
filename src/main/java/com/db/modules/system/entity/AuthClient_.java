/*
 * Describes the AuthClient entity to ObjectBox: its name, entity id 1, sixteen Property handles
 * for queries and for the cursor's ids, the id getter and the cursor factory. Static fields
 * initialise in declaration order, so __INSTANCE exists before the Property fields that take it as
 * their owner. __ALL_PROPERTIES can list those properties only after they are set. The EntityInfo
 * methods just return these shared static values.
 */
package com.db.modules.system.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity {@link AuthClient}. Can be used for QueryBuilder and for referencing DB names.
 */
public final class AuthClient_ implements EntityInfo<AuthClient> {

    // @formatter:off
    public static final String __DB_NAME = "AuthClient";
    /**
     * Must match the literal returned by getEntityId, since both identify the same entity.
     */
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "AuthClient";
    public static final Class<AuthClient> __ENTITY_CLASS = AuthClient.class;

    /**
     * A single factory instance, handed out by every getCursorFactory call.
     */
    public static final CursorFactory<AuthClient> __CURSOR_FACTORY = new AuthClientCursor.Factory();
    static final AuthClientIdGetter __ID_GETTER = new AuthClientIdGetter();

    /**
     * Declared before the Property fields because they pass it as their owning entity, and moving
     * it below them would give them null.
     */
    public static final AuthClient_ __INSTANCE = new AuthClient_();

    /**
     * The arguments are owner, ordinal, property id, Java type, field name, an id flag and the
     * column name; only this property passes true for the id flag.
     */
    public static final Property<AuthClient> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");
    public static final Property<AuthClient> createTime = new Property<>(__INSTANCE, 1, 2, Date.class, "createTime", false, "create_time");
    public static final Property<AuthClient> updateTime = new Property<>(__INSTANCE, 2, 3, Date.class, "updateTime", false, "update_time");
    public static final Property<AuthClient> updateUser = new Property<>(__INSTANCE, 3, 4, Long.class, "updateUser", false, "update_user");
    public static final Property<AuthClient> createUser = new Property<>(__INSTANCE, 4, 5, Long.class, "createUser", false, "create_user");
    /**
     * Properties built with the five-argument form, such as status, give no separate column name.
     */
    public static final Property<AuthClient> status = new Property<>(__INSTANCE, 5, 6, String.class, "status");
    public static final Property<AuthClient> isDeleted = new Property<>(__INSTANCE, 6, 7, Integer.class, "isDeleted", false, "is_deleted");
    public static final Property<AuthClient> tenantId = new Property<>(__INSTANCE, 7, 8, String.class, "tenantId", false, "tenant_id");
    public static final Property<AuthClient> clientId = new Property<>(__INSTANCE, 8, 9, String.class, "clientId");
    public static final Property<AuthClient> clientSecret = new Property<>(__INSTANCE, 9, 10, String.class, "clientSecret");
    public static final Property<AuthClient> scope = new Property<>(__INSTANCE, 10, 11, String.class, "scope");
    public static final Property<AuthClient> grantTypes = new Property<>(__INSTANCE, 11, 12, String.class, "grantTypes");
    public static final Property<AuthClient> authorities = new Property<>(__INSTANCE, 12, 13, String.class, "authorities");
    public static final Property<AuthClient> tokenValidity = new Property<>(__INSTANCE, 13, 14, Integer.class, "tokenValidity");
    public static final Property<AuthClient> refreshValidity = new Property<>(__INSTANCE, 14, 15, Integer.class, "refreshValidity");
    public static final Property<AuthClient> remark = new Property<>(__INSTANCE, 15, 16, String.class, "remark");

    /**
     * Each property sits at the index equal to its ordinal, 0 for id up to 15 for remark.
     */
    @SuppressWarnings("unchecked")
    public static final Property<AuthClient>[] __ALL_PROPERTIES = new Property[]{
        id,
        createTime,
        updateTime,
        updateUser,
        createUser,
        status,
        isDeleted,
        tenantId,
        clientId,
        clientSecret,
        scope,
        grantTypes,
        authorities,
        tokenValidity,
        refreshValidity,
        remark
    };
    public static final Property<AuthClient> __ID_PROPERTY = id;
    // @formatter:on

    @Override
    public String getDbName() {
        // Same text as __DB_NAME.
        return "AuthClient";
    }

    @Override
    public Class<AuthClient> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Same value as __ENTITY_ID.
        return 1;
    }

    @Override
    public String getEntityName() {
        return "AuthClient";
    }

    @Override
    public Property<AuthClient>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AuthClient> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AuthClient> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AuthClient> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Maps a null id to 0, the value the store reads as not yet stored; AuthClientCursor.getId
     * relies on this mapping.
     */
    static final class AuthClientIdGetter implements IdGetter<AuthClient> {
        @Override
        public long getId(AuthClient object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }
}
