/*
 * ObjectBox cursor that writes Module entities to the store. put reads each stored field and
 * passes its property id only when the value is non-null; an id of 0 marks the slot as empty. The
 * values go out in a fixed chain of native collect calls. The first carries PUT_FLAG_FIRST, the
 * next two continue the same record with more strings and scalars, and the last passes the entity
 * id and returns the stored key, which is written back to the entity. Property ids come from the
 * Module_ metadata, and the nested Factory creates cursors for a transaction.
 */
package com.db.modules.relax.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class ModuleCursor extends Cursor<Module> {
    private static final Module_.ModuleIdGetter ID_GETTER = Module_.__ID_GETTER;

    /**
     * Property ids are read once from Module_. put passes them to the native layer to say which
     * property each value fills.
     */
    private static final int __ID_createTime = Module_.createTime.id;
    private static final int __ID_updateTime = Module_.updateTime.id;
    private static final int __ID_updateUser = Module_.updateUser.id;
    private static final int __ID_createUser = Module_.createUser.id;
    private static final int __ID_status = Module_.status.id;
    private static final int __ID_isDeleted = Module_.isDeleted.id;
    private static final int __ID_tenantId = Module_.tenantId.id;
    private static final int __ID_category = Module_.category.id;
    private static final int __ID_name = Module_.name.id;
    private static final int __ID_level = Module_.level.id;
    private static final int __ID_description = Module_.description.id;
    private static final int __ID_icon = Module_.icon.id;
    private static final int __ID_iconColor = Module_.iconColor.id;
    private static final int __ID_bgImg = Module_.bgImg.id;
    private static final int __ID_bgColor = Module_.bgColor.id;
    private static final int __ID_subs = Module_.subs.id;
    private static final int __ID_sort = Module_.sort.id;

    public ModuleCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Module_.__INSTANCE, boxStore);
    }

    /**
     * ObjectBox calls this to read an entity's key, through the Module_ id getter.
     */
    @Override
    public long getId(Module entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Module entity) {
        String status = entity.getStatus();
        // A null field is sent with id 0, so the native side skips that slot and nothing is stored
        // for the property.
        int __id12 = status != null ? __ID_status : 0;
        String tenantId = entity.getTenantId();
        int __id13 = tenantId != null ? __ID_tenantId : 0;
        String category = entity.category;
        int __id4 = category != null ? __ID_category : 0;
        String name = entity.name;
        int __id20 = name != null ? __ID_name : 0;

        // The four-string collect starts the record with PUT_FLAG_FIRST. Each later collect in
        // this method adds to the same pending record until the last one completes it.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST,
                __id12, status, __id13, tenantId, __id4, category, __id20, name);

        String description = entity.description;
        int __id32 = description != null ? __ID_description : 0;
        String icon = entity.icon;
        int __id22 = icon != null ? __ID_icon : 0;
        String iconColor = entity.iconColor;
        int __id23 = iconColor != null ? __ID_iconColor : 0;
        String bgImg = entity.bgImg;
        int __id25 = bgImg != null ? __ID_bgImg : 0;

        // Flags 0 continue the put begun above, here with four more string properties.
        collect400000(this.cursor, 0, 0,
                __id32, description, __id22, icon, __id23, iconColor, __id25, bgImg);

        String bgColor = entity.bgColor;
        int __id26 = bgColor != null ? __ID_bgColor : 0;
        String subs = entity.subs;
        int __id39 = subs != null ? __ID_subs : 0;
        Long updateUser = entity.getUpdateUser();
        int __id7 = updateUser != null ? __ID_updateUser : 0;
        Long createUser = entity.getCreateUser();
        int __id8 = createUser != null ? __ID_createUser : 0;
        Date createTime = entity.getCreateTime();
        int __id5 = createTime != null ? __ID_createTime : 0;
        Integer isDeleted = entity.getIsDeleted();
        int __id11 = isDeleted != null ? __ID_isDeleted : 0;
        Integer level = entity.level;
        int __id18 = level != null ? __ID_level : 0;
        Integer sort = entity.sort;
        int __id41 = sort != null ? __ID_sort : 0;

        // Slots follow the argument types: three strings (the third unused), an unused byte-array
        // slot, three longs (updateUser, createUser, and createTime as epoch milliseconds), three
        // ints (isDeleted, level, sort), and unused float and double slots.
        collect313311(cursor,0, 0,__id26, bgColor,__id39, subs,0,null,0,null,
                __id7, __id7 != 0 ? updateUser.longValue() : 0, __id8, __id8 != 0 ? createUser.longValue() : 0,
                __id5, __id5 != 0 ? createTime.getTime() : 0, __id11, __id11 != 0 ? isDeleted.intValue() : 0,__id18,
                __id18 != 0 ? level.intValue() : 0, __id41, __id41 != 0 ? sort.intValue() : 0,0, 0, 0, 0);
        Long id = entity.getId();

        Date updateTime = entity.getUpdateTime();
        int __id6 = updateTime != null ? __ID_updateTime : 0;

        // The last collect closes the put with flag 2, ObjectBox's complete flag, and sends
        // updateTime as epoch milliseconds. A null id is sent as 0 so the store assigns a new key.
        // That key is set back on the entity so a later put updates the same record.
        long __key =  collect004000(this.cursor, id != null ? id.longValue() : 0, 2, __id6, __id6 != 0 ? updateTime.getTime() : 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__key);
        return __key;


    }
    /**
     * Wraps a native cursor handle in a ModuleCursor for the given transaction.
     */
    static final class Factory implements CursorFactory<Module> {
        @Override
        public Cursor<Module> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ModuleCursor(tx, cursor, boxStore);
        }
    }
}
