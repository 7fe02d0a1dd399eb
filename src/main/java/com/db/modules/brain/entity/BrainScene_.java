/*
 * Describes the BrainScene entity to ObjectBox: its names and entity id, the Property handles used
 * in queries and matched by BrainSceneCursor, which property is the id, how to read an id and how
 * to create a cursor. Every getter returns one of the static constants, so all callers share the
 * same objects. Static fields initialize top to bottom. __INSTANCE therefore comes before the
 * properties that pass it, and __ALL_PROPERTIES comes after them; reordering would leave null
 * references inside them.
 */
package com.db.modules.brain.entity;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity "BrainScene". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BrainScene_ implements EntityInfo<BrainScene> {
    // Leading underscores for static constants to avoid naming conflicts with property names

    public static final String __DB_NAME = "BrainScene";

    public static final int __ENTITY_ID = 17;

    public static final String __ENTITY_NAME = "BrainScene";

    public static final Class<BrainScene> __ENTITY_CLASS = BrainScene.class;

    public static final CursorFactory<BrainScene> __CURSOR_FACTORY = new BrainSceneCursor.Factory();

    /**
     * Shared with BrainSceneCursor, which copies it into its own ID_GETTER so both classes map ids
     * the same way.
     */
    static final BrainSceneIdGetter __ID_GETTER = new BrainSceneIdGetter();

    public final static BrainScene_ __INSTANCE = new BrainScene_();

    /**
     * The first number is the property's index in __ALL_PROPERTIES, and the second is the property
     * id that BrainSceneCursor writes under. Only id passes true, which matches __ID_PROPERTY
     * pointing at it.
     */
    public final static io.objectbox.Property<BrainScene> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    /**
     * The database name create_time is given explicitly here. status, name and the later content
     * properties use the shorter constructor, which takes no database name.
     */
    public final static io.objectbox.Property<BrainScene> createTime = new io.objectbox.Property<>(__INSTANCE, 1, 2, Date.class, "createTime", false, "create_time");

    public final static io.objectbox.Property<BrainScene> updateTime = new io.objectbox.Property<>(__INSTANCE, 2, 3, Date.class, "updateTime", false, "update_time");

    public final static io.objectbox.Property<BrainScene> updateUser = new io.objectbox.Property<>(__INSTANCE, 3, 4, Long.class, "updateUser", false, "update_user");

    public final static io.objectbox.Property<BrainScene> createUser = new io.objectbox.Property<>(__INSTANCE, 4, 5, Long.class, "createUser", false, "create_user");

    public final static io.objectbox.Property<BrainScene> status = new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "status");

    public final static io.objectbox.Property<BrainScene> isDeleted = new io.objectbox.Property<>(__INSTANCE, 6, 7, Integer.class, "isDeleted", false, "is_deleted");

    public final static io.objectbox.Property<BrainScene> tenantId = new io.objectbox.Property<>(__INSTANCE, 7, 8, String.class, "tenantId", false, "tenant_id");

    public final static io.objectbox.Property<BrainScene> name = new io.objectbox.Property<>(__INSTANCE, 8, 9, String.class, "name");

    public final static io.objectbox.Property<BrainScene> code = new io.objectbox.Property<>(__INSTANCE, 9, 10, String.class, "code");

    public final static io.objectbox.Property<BrainScene> videoPath = new io.objectbox.Property<>(__INSTANCE, 10, 11, String.class, "videoPath");

    public final static io.objectbox.Property<BrainScene> music = new io.objectbox.Property<>(__INSTANCE, 11, 12, String.class, "music");

    public final static io.objectbox.Property<BrainScene> bgImg = new io.objectbox.Property<>(__INSTANCE, 12, 13, String.class, "bgImg");

    public final static io.objectbox.Property<BrainScene> description = new io.objectbox.Property<>(__INSTANCE, 13, 14, String.class, "description");

    public final static io.objectbox.Property<BrainScene> type = new io.objectbox.Property<>(__INSTANCE, 14, 15, String.class, "type");

    public final static io.objectbox.Property<BrainScene> icon = new io.objectbox.Property<>(__INSTANCE, 15, 16, String.class, "icon");

    /**
     * The properties are listed in ordinal order, so each one's first number equals its index
     * here, from 0 for id through 15 for icon.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<BrainScene>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            createTime,
            updateTime,
            updateUser,
            createUser,
            status,
            isDeleted,
            tenantId,
            name,
            code,
            videoPath,
            music,
            bgImg,
            description,
            type,
            icon
    };

    public final static io.objectbox.Property<BrainScene> __ID_PROPERTY = id;

    @Override
    public Class<BrainScene> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<BrainScene>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<BrainScene> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BrainScene> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BrainScene> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the fixed entity id 17, which differs from the 18 used in BrainUsage_.
     */
    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Maps a null id to 0, the same mapping BrainSceneCursor.put applies before writing, so an
     * object that was never stored reads as id 0.
     */
    static final class BrainSceneIdGetter implements IdGetter<BrainScene> {
        @Override
        public long getId(BrainScene object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
