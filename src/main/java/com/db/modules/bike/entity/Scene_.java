/*
 * Describes the Scene entity to ObjectBox: its store name, entity id 15, its class and one
 * Property per field. Each Property records the field's ordinal, property id, Java type and name.
 * id and six shared fields also get an explicit database name. The EntityInfo getters return these
 * static constants, and the factory creates SceneCursor, which reads each Property's id when
 * writing. Ordinals follow declaration order from 0 to 17, while property ids run out of sequence
 * for several fields.
 */
package com.db.modules.bike.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity "Scene". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Scene_ implements EntityInfo<Scene> {

    // region Internal members
    public final static String __DB_NAME = "Scene";

    /**
     * Entity id returned by getEntityId; it differs from BikeUsage_'s 16, so the two types are
     * told apart in one store.
     */
    public final static int __ENTITY_ID = 15;
    public final static String __ENTITY_NAME = "Scene";
    public final static Class<Scene> __ENTITY_CLASS = Scene.class;
    public final static CursorFactory<Scene> __CURSOR_FACTORY = new SceneCursor.Factory();
    /**
     * Package-private so SceneCursor can share this getter for its getId.
     */
    final static SceneIdGetter __ID_GETTER = new SceneIdGetter();
    /**
     * Must precede the Property fields, since static initialisers run in textual order and each
     * Property is constructed with __INSTANCE.
     */
    public final static Scene_ __INSTANCE = new Scene_();

    // region Properties

    public final static Property<Scene> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    /**
     * 创建时间
     */
    public final static Property<Scene> createTime = new Property<>(__INSTANCE, 1, 2, Date.class, "createTime", false, "create_time");

    /**
     * 更新时间
     */
    public final static Property<Scene> updateTime = new Property<>(__INSTANCE, 2, 3, Date.class, "updateTime", false, "update_time");

    /**
     * 更新人
     */
    public final static Property<Scene> updateUser = new Property<>(__INSTANCE, 3, 4, Long.class, "updateUser", false, "update_user");

    /**
     * 创建人
     */
    public final static Property<Scene> createUser = new Property<>(__INSTANCE, 4, 5, Long.class, "createUser", false, "create_user");

    /**
     * 状态
     */
    public final static Property<Scene> status = new Property<>(__INSTANCE, 5, 6, String.class, "status");

    /**
     * 是否删除
     */
    public final static Property<Scene> isDeleted = new Property<>(__INSTANCE, 6, 7, Integer.class, "isDeleted", false, "is_deleted");

    /**
     * 租户代码
     */
    public final static Property<Scene> tenantId = new Property<>(__INSTANCE, 7, 8, String.class, "tenantId", false, "tenant_id");

    /**
     * 场景名称
     */
    public final static Property<Scene> name = new Property<>(__INSTANCE, 8, 9, String.class, "name");

    /**
     * Ordinal 9 keeps this field's place in __ALL_PROPERTIES, while property id 16 is what tags
     * its stored value; the two numbers need not match.
     */
    public final static Property<Scene> code = new Property<>(__INSTANCE, 9, 16, String.class, "code");

    /**
     * From videoPath through icon the ordinal and property id coincide (10 to 15), because code
     * took 16 and not 10.
     */
    public final static Property<Scene> videoPath = new Property<>(__INSTANCE, 10, 10, String.class, "videoPath");

    public final static Property<Scene> music = new Property<>(__INSTANCE, 11, 11, String.class, "music");

    public final static Property<Scene> bgImg = new Property<>(__INSTANCE, 12, 12, String.class, "bgImg");

    public final static Property<Scene> description = new Property<>(__INSTANCE, 13, 13, String.class, "description");

    public final static Property<Scene> type = new Property<>(__INSTANCE, 14, 14, String.class, "type");

    public final static Property<Scene> icon = new Property<>(__INSTANCE, 15, 15, String.class, "icon");

    /**
     * Stored as a String; SceneCursor places it in a string slot of the mixed collect call.
     */
    public final static Property<Scene> maxSlope = new Property<>(__INSTANCE, 16, 17, String.class, "maxSlope");

    /**
     * Integer property with id 18, written through an int slot, so a null value is skipped rather
     * than unboxed.
     */
    public final static Property<Scene> miles = new Property<>(__INSTANCE, 17, 18, Integer.class, "miles");

    /**
     * Entries follow ordinal order 0 to 17, which puts code before videoPath although its property
     * id is higher.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Scene>[] __ALL_PROPERTIES = new Property[]{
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
            icon,
            maxSlope,
            miles
    };

    /**
     * id is the only property built with the id flag true, and this constant points at it.
     */
    public final static Property<Scene> __ID_PROPERTY = id;

    @Override
    public Class<Scene> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<Scene>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Scene> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Scene> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Scene> getCursorFactory() {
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
     * A null id becomes 0, marking a Scene that has not been stored yet.
     */
    static final class SceneIdGetter implements IdGetter<Scene> {
        @Override
        public long getId(Scene object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
