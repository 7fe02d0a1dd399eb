/*
 * Describes the BikeUsage entity to ObjectBox: its store name, entity id 16, its Java class and
 * one Property per field. Each Property records the field's ordinal, property id, Java type and
 * name. id and six of the shared fields also get an explicit database name such as create_time.
 * The EntityInfo getters only hand out these static constants, including the Factory that builds
 * BikeUsageCursor and the id getter that the cursor reuses. BikeUsageCursor reads each Property's
 * id to tag the values it writes.
 */
package com.db.modules.bike.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity "BikeUsage". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BikeUsage_ implements EntityInfo<BikeUsage> {

    // region Internal members
    public final static String __DB_NAME = "BikeUsage";

    /**
     * Entity id reported by getEntityId; together with the property ids it identifies this type in
     * the store's model.
     */
    public final static int __ENTITY_ID = 16;
    public final static String __ENTITY_NAME = "BikeUsage";
    public final static Class<BikeUsage> __ENTITY_CLASS = BikeUsage.class;
    /**
     * This factory is the only route shown by which BikeUsageCursor instances are created.
     */
    public final static CursorFactory<BikeUsage> __CURSOR_FACTORY = new BikeUsageCursor.Factory();
    /**
     * Package-private so BikeUsageCursor can take this same getter for its own getId.
     */
    final static BikeUsageIdGetter __ID_GETTER = new BikeUsageIdGetter();
    /**
     * Static fields initialise in textual order, and every Property below is built with
     * __INSTANCE, so this line must stay above them or they would receive null.
     */
    public final static BikeUsage_ __INSTANCE = new BikeUsage_();

    // region Properties

    public final static Property<BikeUsage> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    /**
     * 创建时间
     */
    public final static Property<BikeUsage> createTime = new Property<>(__INSTANCE, 1, 2, Date.class, "createTime", false, "create_time");

    /**
     * 更新时间
     */
    public final static Property<BikeUsage> updateTime = new Property<>(__INSTANCE, 2, 3, Date.class, "updateTime", false, "update_time");

    /**
     * 更新人
     */
    public final static Property<BikeUsage> updateUser = new Property<>(__INSTANCE, 3, 4, Long.class, "updateUser", false, "update_user");

    /**
     * 创建人
     */
    public final static Property<BikeUsage> createUser = new Property<>(__INSTANCE, 4, 5, Long.class, "createUser", false, "create_user");

    /**
     * 状态
     */
    public final static Property<BikeUsage> status = new Property<>(__INSTANCE, 5, 6, String.class, "status");

    /**
     * 是否删除
     */
    public final static Property<BikeUsage> isDeleted = new Property<>(__INSTANCE, 6, 7, Integer.class, "isDeleted", false, "is_deleted");

    /**
     * 租户信息
     */
    public final static Property<BikeUsage> tenantId = new Property<>(__INSTANCE, 7, 8, String.class, "tenantId", false, "tenant_id");

    /**
     * 大屏编号
     */
    public final static Property<BikeUsage> sceneCode = new Property<>(__INSTANCE, 8, 9, String.class, "sceneCode");

    /**
     * 开始时间
     */
    public final static Property<BikeUsage> startTime = new Property<>(__INSTANCE, 9, 10, Date.class, "startTime");

    /**
     * 结束时间
     */
    public final static Property<BikeUsage> endTime = new Property<>(__INSTANCE, 10, 11, Date.class, "endTime");

    /**
     * 使用时长(秒)
     */
    public final static Property<BikeUsage> usingSeconds = new Property<>(__INSTANCE, 11, 12, Integer.class, "usingSeconds");

    /**
     * 用户ID
     */
    public final static Property<BikeUsage> userId = new Property<>(__INSTANCE, 12, 13, Long.class, "userId");

    /**
     * 最大心率
     */
    public final static Property<BikeUsage> maxHeart = new Property<>(__INSTANCE, 13, 14, Integer.class, "maxHeart");

    /**
     * 公里数
     */
    public final static Property<BikeUsage> miles = new Property<>(__INSTANCE, 14, 15, String.class, "miles");

    /**
     * 卡路里
     */
    public final static Property<BikeUsage> calorie = new Property<>(__INSTANCE, 15, 16, String.class, "calorie");

    /**
     * 最大速度
     */
    public final static Property<BikeUsage> maxSpeed = new Property<>(__INSTANCE, 16, 17, String.class, "maxSpeed");

    /**
     * The order follows the ordinals 0 to 16 given to each Property; a generic array cannot be
     * created directly, hence the raw array and the suppressed warning.
     */
    @SuppressWarnings("unchecked")
    public final static Property<BikeUsage>[] __ALL_PROPERTIES = new Property[]{
            id,
            createTime,
            updateTime,
            updateUser,
            createUser,
            status,
            isDeleted,
            tenantId,
            sceneCode,
            startTime,
            endTime,
            usingSeconds,
            userId,
            maxHeart,
            miles,
            calorie,
            maxSpeed
    };

    /**
     * id is the only property built with the id flag true, and this constant points at it.
     */
    public final static Property<BikeUsage> __ID_PROPERTY = id;

    @Override
    public Class<BikeUsage> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<BikeUsage>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BikeUsage> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BikeUsage> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BikeUsage> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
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
     * Maps a null id to 0, the value that marks an object not yet stored; BikeUsageCursor.getId
     * delegates here.
     */
    static final class BikeUsageIdGetter implements IdGetter<BikeUsage> {
        @Override
        public long getId(BikeUsage object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
