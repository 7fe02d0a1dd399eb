/*
 * Writes a Menu entity into an ObjectBox store. put reads every field once and hands them to four
 * native collect calls on one cursor: two string batches, one batch of longs and ints, and a final
 * call carrying the entity id, both dates and two more ints. The first call must use
 * PUT_FLAG_FIRST and the last PUT_FLAG_COMPLETE. The final call returns the stored id, which put
 * writes back to the entity and returns. Property ids are cached from Menu_, and Factory creates
 * the cursor for the runtime.
 */
package com.db.modules.system.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * ObjectBox 生成的 Cursor，负责将实体 {@link Menu} 写入数据库。
 */
public final class MenuCursor extends Cursor<Menu> {

    /**
     * Same getter object that Menu_ exposes, so getId here matches the metadata's id handling.
     */
    private final static Menu_.MenuIdGetter ID_GETTER = Menu_.__ID_GETTER;

    /**
     * Property ids are read from Menu_ once at class load, and each put uses them to tag its
     * values.
     */
    private final static int __ID_createTime = Menu_.createTime.id;
    private final static int __ID_updateTime = Menu_.updateTime.id;
    private final static int __ID_updateUser = Menu_.updateUser.id;
    private final static int __ID_createUser = Menu_.createUser.id;
    private final static int __ID_parentId = Menu_.parentId.id;
    private final static int __ID_status = Menu_.status.id;
    private final static int __ID_isDeleted = Menu_.isDeleted.id;
    private final static int __ID_tenantId = Menu_.tenantId.id;
    private final static int __ID_name = Menu_.name.id;
    private final static int __ID_code = Menu_.code.id;
    private final static int __ID_path = Menu_.path.id;
    private final static int __ID_alias = Menu_.alias.id;
    private final static int __ID_sort = Menu_.sort.id;
    private final static int __ID_source = Menu_.source.id;
    private final static int __ID_category = Menu_.category.id;
    private final static int __ID_isOpen = Menu_.isOpen.id;
    private final static int __ID_action = Menu_.action.id;
    private final static int __ID_remark = Menu_.remark.id;

    /**
     * Binds the cursor to the Menu_ metadata instance.
     */
    public MenuCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, Menu_.__INSTANCE, boxStore);
    }


    @Override
    public long getId(Menu entity) {
        return ID_GETTER.getId(entity);
	}

    /** PUT操作（插入和更新）数据到ObjectBox中。 */
    @Override
    @SuppressWarnings("unused")
    public final long put(Menu entity) {
        String status = entity.getStatus();
        // A null field gets id 0, so its slot is ignored. For example, a null status sends 0 and
        // null, while status "1" sends __ID_status and "1".
        int __id5 = status != null ? __ID_status : 0;
        String tenantId = entity.getTenantId();
        int __id3 = tenantId != null ? __ID_tenantId : 0;
        String code = entity.getCode();
        int __id6 = code != null ? __ID_code : 0;
        String name = entity.getName();
        int __id9 = name != null ? __ID_name : 0;
        // Opens the record with the first four strings.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id5, status,
                __id3, tenantId,
                __id6, code,
                __id9, name);
        

        String alias = entity.getAlias();
        int __id = alias != null ? __ID_alias : 0;
        String path = entity.getPath();
        int __id10 = path != null ? __ID_path : 0;
        String source = entity.getSource();
        int __id11 = source != null ? __ID_source : 0;
        String remark = entity.getRemark();
        int __id12 = remark != null ? __ID_remark : 0;
        // Second string batch, with flag 0 because the record is already open and not yet
        // complete.
        collect400000(cursor, 0, 0,
                __id, alias,
                __id10, path,
                __id11, source,
                __id12, remark);
        

        Long updateUser = entity.getUpdateUser();
        int __id4 = updateUser != null ? __ID_updateUser : 0;
        Long createUser = entity.getCreateUser();
        int __id16 = createUser != null ? __ID_createUser : 0;
        Long parentId = entity.getParentId();
        int __id7 = parentId != null ? __ID_parentId : 0;
        Integer isDeleted = entity.getIsDeleted();
        int __id8 = isDeleted != null ? __ID_isDeleted : 0;
        Integer sort = entity.getSort();
        int __id17 = sort != null ? __ID_sort : 0;
        Integer category = entity.getCategory();
        int __id13 = category != null ? __ID_category : 0;
        // Only numeric slots are used here. The four string slots are empty, longs go in the first
        // three pairs and ints in the next three. For example, sort 5 sends __ID_sort and 5, while
        // a null sort sends 0 and 0.
        collect313311(cursor, 0, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                __id4, __id4 != 0 ? updateUser.longValue() : 0,
                __id16, __id16 != 0 ? createUser.longValue() : 0,
                __id7, __id7 != 0 ? parentId.longValue() : 0,
                __id8, __id8 != 0 ? isDeleted.intValue() : 0,
                __id17, __id17 != 0 ? sort.intValue() : 0,
                __id13, __id13 != 0 ? category.intValue() : 0,
                0, 0,
                0, 0);

        Long id = entity.getId();
        Date createTime = entity.getCreateTime();
        int __id1 = createTime != null ? __ID_createTime : 0;
        Date updateTime = entity.getUpdateTime();
        int __id2 = updateTime != null ? __ID_updateTime : 0;
        Integer action = entity.getAction();
        int __id14 = action != null ? __ID_action : 0;
        Integer isOpen = entity.getIsOpen();
        int __id15 = isOpen != null ? __ID_isOpen : 0;

        // Ends the record with PUT_FLAG_COMPLETE. The id argument is 0 for a new Menu; dates go in
        // as epoch milliseconds, and action and isOpen are passed as ints.
        long insertId = collect004000(cursor, id != null ? id.longValue() : 0, PUT_FLAG_COMPLETE,
                __id1, __id1 != 0 ? createTime.getTime() : 0,
                __id2, __id2 != 0 ? updateTime.getTime() : 0,
                __id14, __id14 != 0 ? action.intValue() : 0,
                __id15, __id15 != 0 ? isOpen.intValue() : 0);
        // Keeps the entity in step with the store, so a second put updates rather than inserts.
        entity.setId(insertId);
        return insertId;
    }

    /**
     * Lets the runtime create a MenuCursor for a given transaction and native cursor handle.
     */
    static final class Factory implements CursorFactory<Menu> {
        @Override
        public Cursor<Menu> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MenuCursor(tx, cursor, boxStore);
        }
    }
}
