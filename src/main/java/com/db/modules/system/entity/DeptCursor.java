/*
 * Writes Dept objects into an ObjectBox store by sending each field, tagged with its property id
 * from Dept_, to the native cursor. put makes four collect calls in a fixed order: two batches of
 * strings, one mixed batch of strings, longs and ints, and a final call with the dates and the id.
 * The first call opens the record and the last completes it, returning the id that is set back on
 * the entity. The Factory lets the store create this cursor for each transaction.
 */
package com.db.modules.system.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor for {@link Dept}. Do not instantiate directly.
 */
public final class DeptCursor extends Cursor<Dept> {
    // @formatter:off
    private static final Dept_.DeptIdGetter ID_GETTER = Dept_.__ID_GETTER;

    /**
     * These ids are copied from the Dept_ property handles and tag each value written by put.
     */
    private final static int __ID_createTime = Dept_.createTime.id;
    private final static int __ID_updateTime = Dept_.updateTime.id;
    private final static int __ID_updateUser = Dept_.updateUser.id;
    private final static int __ID_createUser = Dept_.createUser.id;
    private final static int __ID_status = Dept_.status.id;
    private final static int __ID_isDeleted = Dept_.isDeleted.id;
    private final static int __ID_tenantId = Dept_.tenantId.id;
    private final static int __ID_parentId = Dept_.parentId.id;
    private final static int __ID_deptName = Dept_.deptName.id;
    private final static int __ID_fullName = Dept_.fullName.id;
    private final static int __ID_region = Dept_.region.id;
    private final static int __ID_location = Dept_.location.id;
    private final static int __ID_address = Dept_.address.id;
    private final static int __ID_logo = Dept_.logo.id;
    private final static int __ID_logoMini = Dept_.logoMini.id;
    private final static int __ID_sort = Dept_.sort.id;
    private final static int __ID_remark = Dept_.remark.id;
    private final static int __ID_deptType = Dept_.deptType.id;
    // @formatter:on

    public DeptCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Dept_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Dept entity) {
        // A null id is reported as 0 via the shared getter.
        return ID_GETTER.getId(entity);
    }

    /**
     * @return assigned ID
     **/
    @Override
    public long put(Dept entity) {
        // Pairs each value with its property id, using 0 for null so the store writes nothing for
        // that slot.
        String status = entity.getStatus();
        int __id7 = status != null ? __ID_status : 0;
        String tenantId = entity.getTenantId();
        int __id6 = tenantId != null ? __ID_tenantId : 0;
        String deptName = entity.getDeptName();
        int __id2 = deptName != null ? __ID_deptName : 0;
        String fullName = entity.getFullName();
        int __id3 = fullName != null ? __ID_fullName : 0;

        // Opens the record with PUT_FLAG_FIRST; key 0 is a placeholder because only the last call
        // supplies the key.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id7, status, __id6, tenantId, __id2, deptName, __id3, fullName);

        String region = entity.getRegion();
        int __id10 = region != null ? __ID_region : 0;
        String location = entity.getLocation();
        int __id8 = location != null ? __ID_location : 0;
        String address = entity.getAddress();
        int __id4 = address != null ? __ID_address : 0;
        String logo = entity.getLogo();
        int __id9 = logo != null ? __ID_logo : 0;

        // Flag 0 appends these four strings to the open record.
        collect400000(cursor, 0, 0, __id10, region, __id8, location, __id4, address, __id9, logo);

        String logoMini = entity.getLogoMini();
        int __id11 = logoMini != null ? __ID_logoMini : 0;
        String remark = entity.getRemark();
        int __id14 = remark != null ? __ID_remark : 0;
        Long updateUser = entity.getUpdateUser();
        int __id15 = updateUser != null ? __ID_updateUser : 0;
        Long createUser = entity.getCreateUser();
        int __id5 = createUser != null ? __ID_createUser : 0;
        Long parentId = entity.getParentId();
        int __id13 = parentId != null ? __ID_parentId : 0;
        Integer isDeleted = entity.getIsDeleted();
        int __id16 = isDeleted != null ? __ID_isDeleted : 0;
        Integer sort = entity.getSort();
        int __id17 = sort != null ? __ID_sort : 0;
        Integer deptType = entity.getDeptType();
        int __id18 = deptType != null ? __ID_deptType : 0;

        // logoMini and remark fill two string slots, and the third string and the byte array are
        // empty. updateUser, createUser and parentId go into the long slots, while isDeleted, sort
        // and deptType fill the int slots. Each value is unboxed only when its id is non-zero, so
        // null fields never throw.
        collect313311(cursor, 0, 0, __id11, logoMini, __id14, remark, 0, null, 0, null, __id15, __id15 != 0 ? updateUser : 0, __id5, __id5 != 0 ? createUser : 0, __id13, __id13 != 0 ? parentId.longValue() : 0, __id16, __id16 != 0 ? isDeleted : 0, __id17, __id17 != 0 ? sort : 0, __id18, __id18 != 0 ? deptType : 0, 0, 0f, 0, 0);

        Long id = entity.getId();
        Date createTime = entity.getCreateTime();
        int __id1 = createTime != null ? __ID_createTime : 0;
        Date updateTime = entity.getUpdateTime();
        int __id12 = updateTime != null ? __ID_updateTime : 0;

        // Dates travel as epoch milliseconds. A null id sent as 0 makes the store assign one (say
        // 12), while an id of 5 overwrites object 5 and returns 5.
        long __assignedId = collect004000(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE, __id1, __id1 != 0 ? createTime.getTime() : 0, __id12, __id12 != 0 ? updateTime.getTime() : 0, 0, 0, 0, 0);
        // Later puts of this same object then update the stored record instead of adding another.
        entity.setId(__assignedId);

        return __assignedId;
    }

    static final class Factory implements CursorFactory<Dept> {
        @Override
        public Cursor<Dept> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Each call returns a new DeptCursor bound to the given transaction and native handle.
            return new DeptCursor(tx, cursor, boxStore);
        }
    }
}
