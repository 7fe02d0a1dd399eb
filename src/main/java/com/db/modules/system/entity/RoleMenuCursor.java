/*
 * Writes a RoleMenu into the ObjectBox store in two collect calls. The first call, flagged
 * PUT_FLAG_FIRST, carries the two strings, three Long fields and isDeleted. The second call,
 * flagged PUT_FLAG_COMPLETE, carries roleId and both timestamps, passes the object's key and
 * returns its id. Property ids are copied from RoleMenu_ when the class initializes, and the
 * Factory creates a cursor for the transaction and cursor handle the store supplies.
 */
package com.db.modules.system.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * 定义关键字段对应的序号下标
 */
@SuppressWarnings("unused")
public final class RoleMenuCursor extends Cursor<RoleMenu> {

    static final class Factory implements CursorFactory<RoleMenu> {

        /**
         * 创建 cursor
         * @param tx 事务
         * @param cursor 游标
         * @param boxStore object store 对象
         * @return 返回 cursor
         */
        public Cursor<RoleMenu> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RoleMenuCursor(tx, cursor, boxStore);
        }

    }

    /**
     * Shared with RoleMenu_, so getId and RoleMenu_.getIdGetter apply the same null-to-0 rule.
     */
    private static final RoleMenu_.RoleMenuIdGetter ID_GETTER = RoleMenu_.__ID_GETTER;

    /**
     * Property ids 2 to 10 are read from RoleMenu_. Every one is non-zero, so a 0 id in put always
     * marks a missing value or an unused slot.
     */
    private final static int __ID_createTime = RoleMenu_.createTime.id;
    private final static int __ID_updateTime = RoleMenu_.updateTime.id;
    private final static int __ID_updateUser = RoleMenu_.updateUser.id;
    private final static int __ID_createUser = RoleMenu_.createUser.id;
    private final static int __ID_status = RoleMenu_.status.id;
    private final static int __ID_isDeleted = RoleMenu_.isDeleted.id;
    private final static int __ID_tenantId = RoleMenu_.tenantId.id;
    private final static int __ID_menuId = RoleMenu_.menuId.id;
    private final static int __ID_roleId = RoleMenu_.roleId.id;

    public RoleMenuCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RoleMenu_.__INSTANCE, boxStore);
    }

    /**
     * 获取实体 ID
     */
    @Override
    public long getId(RoleMenu roleMenu) {
        return ID_GETTER.getId(roleMenu);
    }

    /**
     * 将实体插入到 box 中
     * @param entity 角色菜单
     * @return 返回实体 id
     */
    @Override
    public long put(RoleMenu entity) {

        String status = entity.getStatus();
        // A null field maps to property id 0, so its slot names no property and the value is not
        // written.
        int __id_status = status != null ? __ID_status : 0;
        String tenantId = entity.getTenantId();
        int __id_tenantId = tenantId != null ? __ID_tenantId : 0;
        Long updateUser = entity.getUpdateUser();
        int __id_updateUser = updateUser != null ? __ID_updateUser : 0;
        Long createUser = entity.getCreateUser();
        int __id_createUser = createUser != null ? __ID_createUser : 0;
        Long menuId = entity.getMenuId();
        int __id_menuId = menuId != null ? __ID_menuId : 0;
        Integer isDeleted = entity.getIsDeleted();
        int __id_isDeleted = isDeleted != null ? __ID_isDeleted : 0;

        // collect313311 offers slots for three strings, one byte array, three longs, three ints,
        // one float and one double, in that order. Only status, tenantId, the three Longs and
        // isDeleted fill them, and the remaining slots get id 0 with a dummy value. A Long or
        // Integer is unboxed only when its id is non-zero, so a null one is never unboxed.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id_status, status, __id_tenantId, tenantId,
                0, null, 0, null,
                __id_updateUser, __id_updateUser != 0 ? updateUser : 0,
                __id_createUser, __id_createUser != 0 ? createUser : 0,
                __id_menuId, __id_menuId != 0 ? menuId : 0,
                __id_isDeleted, __id_isDeleted != 0 ? isDeleted : 0,
                0, 0, 0, 0,
                0, 0.0F, 0, 0.0);

        Long id = entity.getId();
        Long roleId = entity.getRoleId();
        int __id_roleId = roleId != null ? __ID_roleId : 0;
        Date createTime = entity.getCreateTime();
        int __id_createTime = createTime != null ? __ID_createTime : 0;
        Date updateTime = entity.getUpdateTime();
        int __id_updateTime = updateTime != null ? __ID_updateTime : 0;

        // Dates travel as epoch milliseconds, and a null id becomes key 0. roleId and the two
        // timestamps use three long slots, and the fourth slot is empty.
        long insertId = collect004000(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
                __id_roleId, __id_roleId != 0 ? roleId : 0,
                __id_createTime, __id_createTime != 0 ? createTime.getTime() : 0,
                __id_updateTime, __id_updateTime != 0 ? updateTime.getTime() : 0,
                0, 0);
        // Once the id is set, a later put of this RoleMenu passes its key instead of 0.
        entity.setId(insertId);
        return insertId;
    }

}
