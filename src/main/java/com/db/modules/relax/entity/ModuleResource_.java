/*
 * ObjectBox metadata for the ModuleResource entity. It holds the entity and store names, the
 * entity id, one Property per stored field, the id getter and the cursor factory.
 * ModuleResourceCursor reads the property ids and the id getter from here when writing, and
 * queries use the Property constants to name fields. Each EntityInfo method returns one of these
 * static constants, so every caller sees the same description of the entity.
 */
package com.db.modules.relax.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class ModuleResource_ implements EntityInfo<ModuleResource> {

    public static final String __DB_NAME ="ModuleResource";

    /**
     * Entity id 7 identifies ModuleResource within the store's model and must stay stable for data
     * already stored.
     */
    public static final int __ENTITY_ID =7;


    public static final String __ENTITY_NAME = "ModuleResource";

    public static final Class<ModuleResource> __ENTITY_CLASS = ModuleResource.class;

    /**
     * Handed to ObjectBox so each transaction can create a ModuleResourceCursor for this entity.
     */
    public static final CursorFactory<ModuleResource> __CURSOR_FACTORY = new ModuleResourceCursor.Factory();

    /**
     * Shared with ModuleResourceCursor, which reads entity ids through it.
     */
    static final ModuleResourceIdGetter __ID_GETTER = new ModuleResourceIdGetter();

    public final static ModuleResource_ __INSTANCE = new ModuleResource_();

    /**
     * The arguments are the ordinal in __ALL_PROPERTIES, the property id, the Java type, the field
     * name, whether it is the id, and the stored name. The property ids run from 1 to 12 and are
     * the values the cursor sends when writing.
     */
    public final static Property<ModuleResource> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");


    public final static Property<ModuleResource> createTime = new Property<>(__INSTANCE, 1, 2, Date.class, "createTime",false,"create_time");


    public final static Property<ModuleResource> updateTime = new Property<>(__INSTANCE, 2, 3, Date.class, "updateTime",false,"update_time");


    public final static Property<ModuleResource> updateUser = new Property<>(__INSTANCE, 3, 4, Long.class, "updateUser", false, "update_user");


    public final static Property<ModuleResource> createUser = new Property<>(__INSTANCE, 4, 5, Long.class, "createUser",false,"create_user");



    /**
     * Built without the id flag and stored name, unlike the audit fields above, which map to
     * snake_case names such as create_time.
     */
    public final static Property<ModuleResource> status = new Property<>(__INSTANCE, 5, 6, String.class, "status");



    public final static Property<ModuleResource> isDeleted = new Property<>(__INSTANCE, 6, 7, Integer.class, "isDeleted",false,"is_deleted");



    public final static Property<ModuleResource> tenantId = new Property<>(__INSTANCE, 7, 8, String.class, "tenantId",false,"tenant_id");



    public final static Property<ModuleResource> moduleId = new Property<>(__INSTANCE, 8, 9, Long.class, "moduleId");



    public final static Property<ModuleResource> resourceId = new Property<>(__INSTANCE, 9, 10, Long.class, "resourceId");



    public final static Property<ModuleResource> sort = new Property<>(__INSTANCE, 10, 11, Integer.class, "sort");


    public final static Property<ModuleResource> name = new Property<>(__INSTANCE, 11, 12, String.class, "name");

    /**
     * Array order matches each property's ordinal, 0 through 11, so a property's ordinal is also
     * its index here.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ModuleResource>[] __ALL_PROPERTIES = new Property[]{
            id,
            createTime,
            updateTime,
            updateUser,
            createUser,
            status,
            isDeleted,
            tenantId,
            moduleId,
            resourceId,
            sort,
            name
    };

    public final static Property<ModuleResource> __ID_PROPERTY = id;

    @Override
    public Class<ModuleResource> getEntityClass() {
        return __ENTITY_CLASS;
    }


    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<ModuleResource>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ModuleResource> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public IdGetter<ModuleResource> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ModuleResource> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the boxed id for ObjectBox; a null id becomes 0, which ObjectBox treats as an entity
     * that has not been stored yet.
     */
    static final class ModuleResourceIdGetter implements IdGetter<ModuleResource> {
        @Override
        public long getId(ModuleResource object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }


}
