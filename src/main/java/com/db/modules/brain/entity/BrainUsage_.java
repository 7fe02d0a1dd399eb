/*
 * Describes the BrainUsage entity to ObjectBox: its names and entity id, a Property handle for
 * each stored field used in queries and matched by BrainUsageCursor, the id property, how to read
 * an id and how to build a cursor. Each getter hands back one static constant, so all callers
 * share the same objects. Static fields initialize in source order, so __INSTANCE must come before
 * the properties that pass it and __ALL_PROPERTIES after them; otherwise those references would be
 * null.
 */
package com.db.modules.brain.entity;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity "BrainUsage". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BrainUsage_ implements EntityInfo<BrainUsage> {
    // Leading underscores for static constants to avoid naming conflicts with property names

    public static final String __DB_NAME = "BrainUsage";

    public static final int __ENTITY_ID = 18;

    public static final String __ENTITY_NAME = "BrainUsage";

    public static final Class<BrainUsage> __ENTITY_CLASS = BrainUsage.class;

    public static final CursorFactory<BrainUsage> __CURSOR_FACTORY = new BrainUsageCursor.Factory();

    static final BrainUsageIdGetter __ID_GETTER = new BrainUsageIdGetter();

    public final static BrainUsage_ __INSTANCE = new BrainUsage_();

    /**
     * The first number is the property's index in __ALL_PROPERTIES, and the second is the id
     * BrainUsageCursor writes under. Only id passes true, marking it as the id property.
     */
    public final static io.objectbox.Property<BrainUsage> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static io.objectbox.Property<BrainUsage> createTime = new io.objectbox.Property<>(__INSTANCE, 1, 2, Date.class, "createTime", false, "create_time");

    public final static io.objectbox.Property<BrainUsage> updateTime = new io.objectbox.Property<>(__INSTANCE, 2, 3, Date.class, "updateTime", false, "update_time");

    public final static io.objectbox.Property<BrainUsage> updateUser = new io.objectbox.Property<>(__INSTANCE, 3, 4, Long.class, "updateUser", false, "update_user");

    public final static io.objectbox.Property<BrainUsage> createUser = new io.objectbox.Property<>(__INSTANCE, 4, 5, Long.class, "createUser", false, "create_user");

    public final static io.objectbox.Property<BrainUsage> status = new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "status");

    public final static io.objectbox.Property<BrainUsage> isDeleted = new io.objectbox.Property<>(__INSTANCE, 6, 7, Integer.class, "isDeleted", false, "is_deleted");

    public final static io.objectbox.Property<BrainUsage> tenantId = new io.objectbox.Property<>(__INSTANCE, 7, 8, String.class, "tenantId", false, "tenant_id");

    public final static io.objectbox.Property<BrainUsage> sceneCode = new io.objectbox.Property<>(__INSTANCE, 8, 9, String.class, "sceneCode");

    /**
     * From here on the ordinal and the id no longer differ by one. itemCode is ordinal 9 with id
     * 15, and startTime through maxHeart use equal numbers, 10 to 14.
     */
    public final static io.objectbox.Property<BrainUsage> itemCode = new io.objectbox.Property<>(__INSTANCE, 9, 15, String.class, "itemCode");

    /**
     * startTime and endTime are Date properties; the cursor stores them as milliseconds taken from
     * getTime.
     */
    public final static io.objectbox.Property<BrainUsage> startTime = new io.objectbox.Property<>(__INSTANCE, 10, 10, Date.class, "startTime");

    public final static io.objectbox.Property<BrainUsage> endTime = new io.objectbox.Property<>(__INSTANCE, 11, 11, Date.class, "endTime");

    public final static io.objectbox.Property<BrainUsage> usingSeconds = new io.objectbox.Property<>(__INSTANCE, 12, 12, Integer.class, "usingSeconds");

    public final static io.objectbox.Property<BrainUsage> userId = new io.objectbox.Property<>(__INSTANCE, 13, 13, Long.class, "userId");

    public final static io.objectbox.Property<BrainUsage> maxHeart = new io.objectbox.Property<>(__INSTANCE, 14, 14, Integer.class, "maxHeart");

    /**
     * Index order 0 to 14 follows each property's first number, so itemCode sits at index 9 even
     * though its id is 15.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<BrainUsage>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            createTime,
            updateTime,
            updateUser,
            createUser,
            status,
            isDeleted,
            tenantId,
            sceneCode,
            itemCode,
            startTime,
            endTime,
            usingSeconds,
            userId,
            maxHeart
    };

    public final static io.objectbox.Property<BrainUsage> __ID_PROPERTY = id;

    @Override
    public Class<BrainUsage> getEntityClass() {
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
    public io.objectbox.Property<BrainUsage>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<BrainUsage> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BrainUsage> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BrainUsage> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // Returns the fixed entity id 18, which differs from the 17 used in BrainScene_.
        return __ENTITY_ID;
    }

    /**
     * Returns 0 for a null id, matching the 0 that BrainUsageCursor.put sends for a null id.
     */
    static final class BrainUsageIdGetter implements IdGetter<BrainUsage> {
        @Override
        public long getId(BrainUsage object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
