/*
 * Holds the ObjectBox metadata for Resource: its names, entity id, fourteen property handles, id
 * property, id reader and the factory that yields ResourceCursor. ResourceCursor copies its
 * property ids from the handles here and takes its id reader from __ID_GETTER. Changing a property
 * id here therefore changes which slot the cursor fills. The getters only return these shared
 * static objects.
 */
package com.db.modules.relax.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class Resource_ implements EntityInfo<Resource> {

    public static final String __DB_NAME = "Resource";

    public static final int __ENTITY_ID = 8;

    public static final String __ENTITY_NAME = "Resource";

    public static final Class<Resource> __ENTITY_CLASS = Resource.class;

    /**
     * Created before __INSTANCE and the properties. getCursorFactory hands it to the library so it
     * can open a ResourceCursor inside a transaction.
     */
    public static final CursorFactory<Resource> __CURSOR_FACTORY = new ResourceCursor.Factory();

    /**
     * Package-private so ResourceCursor can store a direct reference to it as its ID_GETTER.
     */
    static final ResourceIdGetter __ID_GETTER = new ResourceIdGetter();

    // Must be created before the properties below, which reference it
    public static final Resource_ __INSTANCE = new Resource_();

    /**
     * Arguments are the owning info, the ordinal, the property id, the Java type, the name, the id
     * flag and the database name; only this property sets the flag. The property id is the ordinal
     * plus one throughout. For example, url is ordinal 9 and id 10, which is the id ResourceCursor
     * sends with the url value.
     */
    public static final Property<Resource> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    /**
     * The audit fields give a snake_case database name as the seventh argument, such as
     * "create_time". ResourceCursor stores these Dates as epoch milliseconds.
     */
    public static final Property<Resource> createTime = new Property<>(__INSTANCE, 1, 2, Date.class, "createTime", false, "create_time");

    public static final Property<Resource> updateTime = new Property<>(__INSTANCE, 2, 3, Date.class, "updateTime", false, "update_time");

    public static final Property<Resource> updateUser = new Property<>(__INSTANCE, 3, 4, Long.class, "updateUser", false, "update_user");

    public static final Property<Resource> createUser = new Property<>(__INSTANCE, 4, 5, Long.class, "createUser", false, "create_user");

    public static final Property<Resource> status = new Property<>(__INSTANCE, 5, 6, String.class, "status");

    public static final Property<Resource> isDeleted = new Property<>(__INSTANCE, 6, 7, Integer.class, "isDeleted", false, "is_deleted");

    public static final Property<Resource> tenantId = new Property<>(__INSTANCE, 7, 8, String.class, "tenantId", false, "tenant_id");

    /**
     * The fields from category down use the short form, with no id flag and no separate database
     * name.
     */
    public static final Property<Resource> category = new Property<>(__INSTANCE, 8, 9, String.class, "category");

    public static final Property<Resource> url = new Property<>(__INSTANCE, 9, 10, String.class, "url");

    public static final Property<Resource> name = new Property<>(__INSTANCE, 10, 11, String.class, "name");

    public static final Property<Resource> remark = new Property<>(__INSTANCE, 11, 12, String.class, "remark");

    public static final Property<Resource> md5 = new Property<>(__INSTANCE, 12, 13, String.class, "md5");

    /**
     * level is declared as a String, and ResourceCursor writes it alongside name, remark and md5
     * as a string.
     */
    public static final Property<Resource> level = new Property<>(__INSTANCE, 13, 14, String.class, "level");

    /**
     * Positions in this array equal the ordinals passed above, running from id at 0 to level at
     * 13. The suppression covers creating a generic array from the raw Property type.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Resource>[] __ALL_PROPERTIES = new Property[] {
        id,
        createTime,
        updateTime,
        updateUser,
        createUser,
        status,
        isDeleted,
        tenantId,
        category,
        url,
        name,
        remark,
        md5,
        level
    };

    /**
     * Points at the same object as id, so getIdProperty and the id field cannot disagree.
     */
    public static final Property<Resource> __ID_PROPERTY = id;

    @Override
    public Class<Resource> getEntityClass() {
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
    public Property<Resource>[] getAllProperties() {
        // Returns the shared array itself, not a copy, so changing an element would affect every
        // caller.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Resource> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Resource> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Resource> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Package-private nested class, so the cursor in this package can name its type directly.
     */
    static final class ResourceIdGetter implements IdGetter<Resource> {
        @Override
        public long getId(Resource object) {
            // A null id becomes 0, which is also the key ResourceCursor.put sends for an object
            // that has not yet been stored.
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }
}
