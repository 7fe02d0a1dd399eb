/*
 * Writes a Role into the ObjectBox store. put reads each field, gathers the values into three
 * collect calls on the native cursor, and writes the id the store returns back onto the Role. The
 * property ids are copied from Role_ at class initialization, and the Factory lets the store build
 * a RoleCursor for a transaction. The first collect call must carry PUT_FLAG_FIRST and the last
 * PUT_FLAG_COMPLETE, and only the last one gets the object's key and returns its id.
 */
package com.db.modules.system.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

@SuppressWarnings("unused")
public final class RoleCursor extends Cursor<Role> {

    static final class Factory implements CursorFactory<Role> {

        public Cursor<Role> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RoleCursor(tx, cursor, boxStore);
        }

    }

    private static final Role_.RoleIdGetter ID_GETTER = Role_.__ID_GETTER;

    /**
     * Cached property ids, taken from the third constructor argument of each Role_ property:
     * createTime is 2 and roleAlias is 12. None of them is 0, which put relies on.
     */
    private final static int __ID_createTime = Role_.createTime.id;
    private final static int __ID_updateTime = Role_.updateTime.id;
    private final static int __ID_updateUser = Role_.updateUser.id;
    private final static int __ID_createUser = Role_.createUser.id;
    private final static int __ID_status = Role_.status.id;
    private final static int __ID_isDeleted = Role_.isDeleted.id;
    private final static int __ID_tenantId = Role_.tenantId.id;
    private final static int __ID_parentId = Role_.parentId.id;
    private final static int __ID_roleName = Role_.roleName.id;
    private final static int __ID_sort = Role_.sort.id;
    private final static int __ID_roleAlias = Role_.roleAlias.id;

    public RoleCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Role_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Role entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Role entity) {
        String status = entity.getStatus();
        // A null field gets property id 0, the same id used for the empty slot in the last call.
        // That slot names no property, so the null value is left out.
        int __id_status = status != null ? __ID_status : 0;
        String tenantId = entity.getTenantId();
        int __id_tenantId = tenantId != null ? __ID_tenantId : 0;
        String roleName = entity.getRoleName();
        int __id_roleName = roleName != null ? __ID_roleName : 0;
        String roleAlias = entity.getRoleAlias();
        int __id_roleAlias = roleAlias != null ? __ID_roleAlias : 0;

        // collect400000 takes four string slots, which are filled by exactly the four String
        // fields of Role.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id_status, status, __id_tenantId, tenantId, __id_roleName, roleName, __id_roleAlias, roleAlias);

        Long createUser = entity.getCreateUser();
        int __id_createUser = createUser != null ? __ID_createUser : 0;
        Long updateUser = entity.getUpdateUser();
        int __id_updateUser = updateUser != null ? __ID_updateUser : 0;
        Long parentId = entity.getParentId();
        int __id_parentId = parentId != null ? __ID_parentId : 0;
        Date createTime = entity.getCreateTime();
        int __id_createTime = createTime != null ? __ID_createTime : 0;

        // The long slots carry the Long fields and createTime as milliseconds from Date.getTime().
        // Each value is chosen only when its id is non-zero, which means the field is non-null, so
        // a null Long or Date is never unboxed or dereferenced.
        collect004000(cursor, 0, 0,
                __id_updateUser, __id_updateUser != 0 ? updateUser : 0,
                __id_createUser, __id_createUser != 0 ? createUser : 0,
                __id_parentId, __id_parentId != 0 ? parentId : 0,
                __id_createTime, __id_createTime != 0 ? createTime.getTime() : 0);

        Long id = entity.getId();
        Date updateTime = entity.getUpdateTime();
        int __id_updateTime = updateTime != null ? __ID_updateTime : 0;
        Integer isDeleted = entity.getIsDeleted();
        int __id_isDeleted = isDeleted != null ? __ID_isDeleted : 0;
        Integer sort = entity.getSort();
        int __id_sort = sort != null ? __ID_sort : 0;

        // A null id is passed as key 0. The Integer fields isDeleted and sort widen into long
        // slots, and the fourth slot stays empty with id 0.
        long insertId = collect004000(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
                __id_updateTime, __id_updateTime != 0 ? updateTime.getTime() : 0,
                __id_isDeleted, __id_isDeleted != 0 ? isDeleted : 0,
                __id_sort, __id_sort != 0 ? sort : 0,
                0, 0);
        // Storing the returned id on the Role means a later put of the same object passes that key
        // instead of 0.
        entity.setId(insertId);
        return insertId;
    }
}
