/*
 * Carries ObjectBox's description of the Usage entity: its names, entity id, seventeen property
 * handles, id property, id reader and the factory for UsageCursor. UsageCursor reads its property
 * ids from these handles when it loads and takes its id reader from __ID_GETTER. The ids declared
 * here therefore decide which slots the cursor fills. The EntityInfo getters at the end return
 * these same static objects.
 */
package com.db.modules.relax.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class Usage_ implements EntityInfo<Usage> {

    public static final String __DB_NAME = "Usage";

    public static final int __ENTITY_ID = 12;

    public static final String __ENTITY_NAME = "Usage";

    public static final Class<Usage> __ENTITY_CLASS = Usage.class;

    /**
     * Created before __INSTANCE and returned by getCursorFactory, so the library can open a
     * UsageCursor within a transaction.
     */
    public static final CursorFactory<Usage> __CURSOR_FACTORY = new UsageCursor.Factory();

    /**
     * Package-private so UsageCursor can reference it directly as its ID_GETTER.
     */
    static final UsageIdGetter __ID_GETTER = new UsageIdGetter();

    // Must be created before the properties below, which reference it
    public static final Usage_ __INSTANCE = new Usage_();

    /**
     * Only this property passes true as the id flag; __ID_PROPERTY and getIdProperty point to it.
     */
    public static final Property<Usage> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    /**
     * The audit properties carry a snake_case database name as the seventh argument; for example,
     * createTime maps to "create_time".
     */
    public static final Property<Usage> createTime = new Property<>(__INSTANCE, 1, 2, Date.class, "createTime", false, "create_time");

    public static final Property<Usage> updateTime = new Property<>(__INSTANCE, 2, 3, Date.class, "updateTime", false, "update_time");

    public static final Property<Usage> updateUser = new Property<>(__INSTANCE, 3, 4, Long.class, "updateUser", false, "update_user");

    public static final Property<Usage> createUser = new Property<>(__INSTANCE, 4, 5, Long.class, "createUser", false, "create_user");

    public static final Property<Usage> status = new Property<>(__INSTANCE, 5, 6, String.class, "status");

    public static final Property<Usage> isDeleted = new Property<>(__INSTANCE, 6, 7, Integer.class, "isDeleted", false, "is_deleted");

    public static final Property<Usage> tenantId = new Property<>(__INSTANCE, 7, 8, String.class, "tenantId", false, "tenant_id");

    /**
     * The Usage-specific fields from pmId on use the five-argument form, with no id flag or
     * database name. Each property id is its ordinal plus one; for example, pmId has ordinal 8 and
     * id 9.
     */
    public static final Property<Usage> pmId = new Property<>(__INSTANCE, 8, 9, Long.class, "pmId");

    public static final Property<Usage> mrId = new Property<>(__INSTANCE, 9, 10, Long.class, "mrId");

    public static final Property<Usage> moduleId = new Property<>(__INSTANCE, 10, 11, Long.class, "moduleId");

    public static final Property<Usage> token = new Property<>(__INSTANCE, 11, 12, String.class, "token");

    /**
     * startTime and endTime are Dates, which UsageCursor stores as epoch milliseconds in its
     * closing call.
     */
    public static final Property<Usage> startTime = new Property<>(__INSTANCE, 12, 13, Date.class, "startTime");

    public static final Property<Usage> endTime = new Property<>(__INSTANCE, 13, 14, Date.class, "endTime");

    /**
     * usingSeconds is the only Integer here apart from isDeleted, and UsageCursor sends the two
     * together in its first call.
     */
    public static final Property<Usage> usingSeconds = new Property<>(__INSTANCE, 14, 15, Integer.class, "usingSeconds");

    public static final Property<Usage> resourceId = new Property<>(__INSTANCE, 15, 16, Long.class, "resourceId");

    public static final Property<Usage> userId = new Property<>(__INSTANCE, 16, 17, Long.class, "userId");

    /**
     * Element order equals the ordinals above, from id at index 0 to userId at 16. A new entry
     * must sit at the index its ordinal gives. The suppression covers creating a generic array
     * from the raw Property type.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Usage>[] __ALL_PROPERTIES = new Property[] {
        id,
        createTime,
        updateTime,
        updateUser,
        createUser,
        status,
        isDeleted,
        tenantId,
        pmId,
        mrId,
        moduleId,
        token,
        startTime,
        endTime,
        usingSeconds,
        resourceId,
        userId
    };

    public static final Property<Usage> __ID_PROPERTY = id;

    @Override
    public Class<Usage> getEntityClass() {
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
    public Property<Usage>[] getAllProperties() {
        // Returns the shared array, not a copy, so changing its elements would affect every
        // caller.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Usage> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Usage> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Usage> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Package-private nested class so the cursor in this package can name it as a field type.
     */
    static final class UsageIdGetter implements IdGetter<Usage> {
        @Override
        public long getId(Usage object) {
            // Returns 0 for a Usage whose id is null, the same key UsageCursor.put sends for an
            // object not yet stored.
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }
}
