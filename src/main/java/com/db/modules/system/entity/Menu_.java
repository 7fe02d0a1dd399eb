/*
 * Describes the Menu entity to the ObjectBox library: entity id 5, nineteen Property objects in a
 * fixed order, which one is the id, how to read an id from an object, and which cursor factory to
 * use. Everything lives in static final fields built once during class initialization. The
 * EntityInfo methods below only return those fields, so every caller shares the same objects. Each
 * Property pairs a position in __ALL_PROPERTIES with a property id one higher, so id sits at
 * position 0 with property id 1, and remark sits at 18 with 19.
 */
package com.db.modules.system.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

@SuppressWarnings("unused")
public final class Menu_ implements EntityInfo<Menu> {

    public static final String __DB_NAME = "Menu";
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "Menu";

    public static final Class<Menu> __ENTITY_CLASS = Menu.class;

    public static final CursorFactory<Menu> __CURSOR_FACTORY = new MenuCursor.Factory();

    static final MenuIdGetter __ID_GETTER = new MenuIdGetter();

    /**
     * __INSTANCE has to be declared before the property fields. Static fields are set in textual
     * order, and each Property constructor receives __INSTANCE, which would still be null if this
     * line moved below them.
     */
    public final static Menu_ __INSTANCE = new Menu_();

    /**
     * The arguments are the owning entity, the position, the property id, the Java type, the field
     * name, the id flag (true only here) and the name stored in the database. Properties built
     * without the last two, such as status or parentId, keep their field name as the stored name.
     */
    public final static io.objectbox.Property<Menu> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static io.objectbox.Property<Menu> createTime = new io.objectbox.Property<>(__INSTANCE, 1, 2, Date.class, "createTime", false, "create_time");

    public final static io.objectbox.Property<Menu> updateTime = new io.objectbox.Property<>(__INSTANCE, 2, 3, Date.class, "updateTime", false, "update_time");

    public final static io.objectbox.Property<Menu> updateUser = new io.objectbox.Property<>(__INSTANCE, 3, 4, Long.class, "updateUser", false, "update_user");

    public final static io.objectbox.Property<Menu> createUser = new io.objectbox.Property<>(__INSTANCE, 4, 5, Long.class, "createUser", false, "create_user");

    public final static io.objectbox.Property<Menu> status = new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "status");

    public final static io.objectbox.Property<Menu> isDeleted = new io.objectbox.Property<>(__INSTANCE, 6, 7, Integer.class, "isDeleted", false, "is_deleted");

    public final static io.objectbox.Property<Menu> tenantId = new io.objectbox.Property<>(__INSTANCE, 7, 8, String.class, "tenantId", false, "tenant_id");

    public final static io.objectbox.Property<Menu> parentId = new io.objectbox.Property<>(__INSTANCE, 8, 9, Long.class, "parentId");

    public final static io.objectbox.Property<Menu> code = new io.objectbox.Property<>(__INSTANCE, 9, 10, String.class, "code");

    public final static io.objectbox.Property<Menu> name = new io.objectbox.Property<>(__INSTANCE, 10, 11, String.class, "name");

    public final static io.objectbox.Property<Menu> alias = new io.objectbox.Property<>(__INSTANCE, 11, 12, String.class, "alias");

    public final static io.objectbox.Property<Menu> path = new io.objectbox.Property<>(__INSTANCE, 12, 13, String.class, "path");

    public final static io.objectbox.Property<Menu> source = new io.objectbox.Property<>(__INSTANCE, 13, 14, String.class, "source");

    public final static io.objectbox.Property<Menu> sort = new io.objectbox.Property<>(__INSTANCE, 14, 15, Integer.class, "sort");

    public final static io.objectbox.Property<Menu> category = new io.objectbox.Property<>(__INSTANCE, 15, 16, Integer.class, "category");

    public final static io.objectbox.Property<Menu> action = new io.objectbox.Property<>(__INSTANCE, 16, 17, Integer.class, "action");

    public final static io.objectbox.Property<Menu> isOpen = new io.objectbox.Property<>(__INSTANCE, 17, 18, Integer.class, "isOpen");

    public final static io.objectbox.Property<Menu> remark = new io.objectbox.Property<>(__INSTANCE, 18, 19, String.class, "remark");

    /**
     * The order here must match each property's position, the second constructor argument. The
     * array has to follow the property fields so that it holds built objects rather than nulls.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<Menu>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        id,
        createTime,
        updateTime,
        updateUser,
        createUser,
        status,
        isDeleted,
        tenantId,
        parentId,
        code,
        name,
        alias,
        path,
        source,
        sort,
        category,
        action,
        isOpen,
        remark
    };

    public final static io.objectbox.Property<Menu> __ID_PROPERTY = id;

    @Override
    public Class<Menu> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<Menu>[] getAllProperties() {
        // Returns the shared array itself, so a caller that writes into it changes the property
        // list for every later caller.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Menu> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<Menu> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<Menu> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Reads the boxed id and maps a null one to 0. A Menu that has never been stored therefore
     * reports 0 instead of throwing when the Long is unboxed.
     */
    static final class MenuIdGetter implements io.objectbox.internal.IdGetter<Menu> {
        public long getId(Menu object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
