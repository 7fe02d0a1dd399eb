/*
 * ObjectBox cursor that writes ModuleResource entities. put packs the fields into two native
 * calls. The first, flagged PUT_FLAG_FIRST, carries the string, long and int properties. The
 * second, flagged PUT_FLAG_COMPLETE, carries the id, resourceId and both timestamps and returns
 * the stored key. Each nullable field is sent with its property id only when it is non-null, and
 * id 0 marks the slot empty. Property ids come from ModuleResource_, whose cursor factory is this
 * class's Factory.
 */
package com.db.modules.relax.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class ModuleResourceCursor extends Cursor<ModuleResource> {
    private static final ModuleResource_.ModuleResourceIdGetter ID_GETTER = ModuleResource_.__ID_GETTER;

    /**
     * Property ids are copied from the ModuleResource_ metadata so each value sent to the native
     * layer is tagged with its property.
     */
    private static final int __ID_createTime = ModuleResource_.createTime.id;
    private static final int __ID_updateTime = ModuleResource_.updateTime.id;
    private static final int __ID_updateUser = ModuleResource_.updateUser.id;
    private static final int __ID_createUser = ModuleResource_.createUser.id;
    private static final int __ID_status = ModuleResource_.status.id;
    private static final int __ID_isDeleted = ModuleResource_.isDeleted.id;
    private static final int __ID_tenantId = ModuleResource_.tenantId.id;
    private static final int __ID_moduleId = ModuleResource_.moduleId.id;
    private static final int __ID_resourceId = ModuleResource_.resourceId.id;
    private static final int __ID_sort = ModuleResource_.sort.id;
    private static final int __ID_name = ModuleResource_.name.id;

    public ModuleResourceCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ModuleResource_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ModuleResource entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(ModuleResource entity) {
        String status = entity.getStatus();
        // A null value is sent with property id 0, so the native side stores nothing for that
        // property.
        int __id7 = status != null ? __ID_status : 0;
        String tenantId = entity.getTenantId();
        int __id10 = tenantId != null ? __ID_tenantId : 0;
        String name = entity.name;
        int __id17 = name != null ? __ID_name : 0;

        Long updateUser = entity.getUpdateUser();
        int __id3 = updateUser != null ? __ID_updateUser : 0;
        Long createUser = entity.getCreateUser();
        int __id4 = createUser != null ? __ID_createUser : 0;
        Long moduleId = entity.moduleId;
        int __id8 = moduleId != null ? __ID_moduleId : 0;
        Integer isDeleted = entity.getIsDeleted();
        int __id6 = isDeleted != null ? __ID_isDeleted : 0;
        Integer sort = entity.sort;
        int __id11 = sort != null ? __ID_sort : 0;
        // Slot order: three strings (status, tenantId, name), an unused string slot, three longs
        // (updateUser, createUser, moduleId), three ints (isDeleted, sort, one unused), then
        // unused float and double slots.
        collect313311(this.cursor, 0, PUT_FLAG_FIRST, __id7, status, __id10, tenantId, __id17, name, 0, null,
                __id3, __id3 != 0 ? updateUser.longValue(): 0, __id4, __id4 != 0 ? createUser.longValue(): 0,
                __id8, __id8 != 0 ? moduleId.longValue(): 0, __id6, __id6 != 0 ? isDeleted.intValue() : 0,__id11,
                __id11 != 0 ? sort.intValue() : 0,0,0,0,0,0,0);

        Long id = entity.getId();

        Long resourceId = entity.resourceId;
        int __id2 = resourceId != null ? __ID_resourceId : 0;
        Date createTime = entity.getCreateTime();
        int __id1 = createTime != null ? __ID_createTime : 0;
        Date updateTime = entity.getUpdateTime();
        int __id5 = updateTime != null ? __ID_updateTime : 0;

        // Dates go as epoch milliseconds. A null id is sent as 0 so ObjectBox assigns a new key,
        // and that key is written back to the entity and returned, so saving the entity again
        // updates the same record.
        long __key= collect004000(this.cursor,id != null ? id.longValue() : 0, PUT_FLAG_COMPLETE,__id2, __id2 != 0 ? resourceId.longValue() : 0, __id1, __id1 != 0 ? createTime.getTime() : 0, __id5, __id5 != 0 ? updateTime.getTime() : 0, 0, 0);
        entity.setId(__key);
        return __key;
    }
    /**
     * Creates a ModuleResourceCursor over the native cursor handle for a transaction;
     * ModuleResource_ exposes one instance as its cursor factory.
     */
    static final class Factory implements CursorFactory<ModuleResource> {
        @Override
        public Cursor<ModuleResource> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ModuleResourceCursor(tx, cursor, boxStore);
        }
    }
}
