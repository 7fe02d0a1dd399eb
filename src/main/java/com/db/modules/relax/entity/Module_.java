/*
 * Describes the Module entity to ObjectBox: its names, numeric entity id, eighteen property
 * handles, id property, id reader and cursor factory. All of these are static objects built once
 * when the class loads. The EntityInfo getters at the bottom hand those same objects to the
 * library. Static fields initialise from top to bottom, so the Property fields depend on
 * __INSTANCE being assigned before them. __ALL_PROPERTIES depends on every Property field it
 * lists.
 */
package com.db.modules.relax.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class Module_ implements EntityInfo<Module> {

    public static final String __DB_NAME = "Module";

    public static final int __ENTITY_ID = 6;

    public static final String __ENTITY_NAME = "Module";

    public static final Class<Module> __ENTITY_CLASS = Module.class;

    /**
     * Returned by getCursorFactory, so the library can obtain a ModuleCursor bound to a
     * transaction whenever it reads or writes Module objects.
     */
    public static final CursorFactory<Module> __CURSOR_FACTORY = new ModuleCursor.Factory();

    /**
     * Stateless and shared: getIdGetter returns this one object rather than creating a new reader
     * for each call.
     */
    static final ModuleIdGetter __ID_GETTER = new ModuleIdGetter();

    // Must be created before the properties below, which reference it
    public static final Module_ __INSTANCE = new Module_();

    /**
     * Arguments are the owning info, the ordinal, the property id, the Java type, the name, the id
     * flag and the database name. Only this property passes true as the id flag. The property id
     * is the ordinal plus one in every declaration here; for example, sort has ordinal 17 and id
     * 18.
     */
    public static final Property<Module> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    /**
     * The audit fields use the seven-argument form to map the Java name to a snake_case database
     * name, here "create_time".
     */
    public static final Property<Module> createTime = new Property<>(__INSTANCE, 1, 2, Date.class, "createTime", false, "create_time");

    public static final Property<Module> updateTime = new Property<>(__INSTANCE, 2, 3, Date.class, "updateTime", false, "update_time");

    public static final Property<Module> updateUser = new Property<>(__INSTANCE, 3, 4, Long.class, "updateUser", false, "update_user");

    public static final Property<Module> createUser = new Property<>(__INSTANCE, 4, 5, Long.class, "createUser", false, "create_user");

    /**
     * The plain fields, from status onward, use the five-argument form, which gives no id flag and
     * no separate database name.
     */
    public static final Property<Module> status = new Property<>(__INSTANCE, 5, 6, String.class, "status");

    public static final Property<Module> isDeleted = new Property<>(__INSTANCE, 6, 7, Integer.class, "isDeleted", false, "is_deleted");

    public static final Property<Module> tenantId = new Property<>(__INSTANCE, 7, 8, String.class, "tenantId", false, "tenant_id");

    public static final Property<Module> category = new Property<>(__INSTANCE, 8, 9, String.class, "category");

    public static final Property<Module> name = new Property<>(__INSTANCE, 9, 10, String.class, "name");

    public static final Property<Module> level = new Property<>(__INSTANCE, 10, 11, Integer.class, "level");

    public static final Property<Module> description = new Property<>(__INSTANCE, 11, 12, String.class, "description");

    public static final Property<Module> icon = new Property<>(__INSTANCE, 12, 13, String.class, "icon");

    public static final Property<Module> iconColor = new Property<>(__INSTANCE, 13, 14, String.class, "iconColor");

    public static final Property<Module> bgImg = new Property<>(__INSTANCE, 14, 15, String.class, "bgImg");

    public static final Property<Module> bgColor = new Property<>(__INSTANCE, 15, 16, String.class, "bgColor");

    public static final Property<Module> subs = new Property<>(__INSTANCE, 16, 17, String.class, "subs");

    public static final Property<Module> sort = new Property<>(__INSTANCE, 17, 18, Integer.class, "sort");

    /**
     * Each element's position must equal the ordinal passed to it above, from id at index 0 to
     * sort at 17. The unchecked suppression covers creating a generic array from the raw Property
     * type.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Module>[] __ALL_PROPERTIES = new Property[] {
        id,
        createTime,
        updateTime,
        updateUser,
        createUser,
        status,
        isDeleted,
        tenantId,
        category,
        name,
        level,
        description,
        icon,
        iconColor,
        bgImg,
        bgColor,
        subs,
        sort
    };

    /**
     * Same object as id, so getIdProperty and the id field always agree.
     */
    public static final Property<Module> __ID_PROPERTY = id;

    @Override
    public Class<Module> getEntityClass() {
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

    /**
     * Returns the shared static array itself, so a caller that changed its elements would change
     * them for every user.
     */
    @Override
    public Property<Module>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Module> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Module> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Module> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Package-private so the cursor class in this package can keep a direct reference to it.
     */
    static final class ModuleIdGetter implements IdGetter<Module> {
        @Override
        public long getId(Module object) {
            // A null id is reported as 0, the id ObjectBox uses for an object that has not yet
            // been stored.
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }
}
