/*
 * Writes Resource objects into ObjectBox through the native cursor. put reads each property from
 * the entity and sends the values in a chain of collect calls. It starts with PUT_FLAG_FIRST and
 * ends with PUT_FLAG_COMPLETE, and the final call returns the stored id, which is written back to
 * the entity. Property ids are copied once from Resource_ into static constants. The Factory
 * creates one of these cursors from a transaction and native handle.
 */
package com.db.modules.relax.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

@SuppressWarnings("unused")
public final class ResourceCursor extends Cursor<Resource> {
    /**
     * Reuses the id reader from Resource_, so a null id is reported as 0 here as well.
     */
    private static final Resource_.ResourceIdGetter ID_GETTER = Resource_.__ID_GETTER;

    /**
     * Each constant is a property id from Resource_; for example, createTime is 2. put sends it
     * beside a value to say which property that value fills. The id property has no constant
     * because its value travels as the key of the final call.
     */
    private static final int __ID_createTime = Resource_.createTime.id;
    private static final int __ID_updateTime = Resource_.updateTime.id;
    private static final int __ID_updateUser = Resource_.updateUser.id;
    private static final int __ID_createUser = Resource_.createUser.id;
    private static final int __ID_status = Resource_.status.id;
    private static final int __ID_isDeleted = Resource_.isDeleted.id;
    private static final int __ID_tenantId = Resource_.tenantId.id;
    private static final int __ID_category = Resource_.category.id;
    private static final int __ID_url = Resource_.url.id;
    private static final int __ID_name = Resource_.name.id;
    private static final int __ID_remark = Resource_.remark.id;
    private static final int __ID_md5 = Resource_.md5.id;
    private static final int __ID_level = Resource_.level.id;

    public ResourceCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Resource_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Resource entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Resource entity) {
        // For each property, a null value turns its id into 0, which leaves that slot out of the
        // record. The later ternaries also keep null Longs, Integers and Dates from being unboxed
        // or dereferenced, which would throw.
        String status = entity.getStatus();
        int __id4 = status != null ? __ID_status : 0;
        String tenantId = entity.getTenantId();
        int __id5 = tenantId != null ? __ID_tenantId : 0;
        String category = entity.getCategory();
        int __id6 = category != null ? __ID_category : 0;
        String url = entity.getUrl();
        int __id7 = url != null ? __ID_url : 0;
        // PUT_FLAG_FIRST opens the record, so this call must come first. Its key is 0 because the
        // id is only passed with the closing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id4, status, __id5, tenantId, __id6, category, __id7, url);

        String name = entity.getName();
        int __id8 = name != null ? __ID_name : 0;
        String remark = entity.getRemark();
        int __id9 = remark != null ? __ID_remark : 0;
        String md5 = entity.getMd5();
        int __id10 = md5 != null ? __ID_md5 : 0;
        String level = entity.level;
        int __id11 = level != null ? __ID_level : 0;
        // Flag 0 continues the same record with the remaining four strings.
        collect400000(cursor, 0, 0, __id8, name, __id9, remark, __id10, md5, __id11, level);

        Long updateUser = entity.getUpdateUser();
        int __id3 = updateUser != null ? __ID_updateUser : 0;
        Long createUser = entity.getCreateUser();
        int __id1 = createUser != null ? __ID_createUser : 0;
        Date createTime = entity.getCreateTime();
        int __id2 = createTime != null ? __ID_createTime : 0;
        Integer isDeleted = entity.getIsDeleted();
        int __id13 = isDeleted != null ? __ID_isDeleted : 0;
        // Carries the two user ids, createTime and isDeleted. The unused string pairs are passed
        // as 0 and null, and createTime is sent as epoch milliseconds from getTime.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __id3, __id3 != 0 ? updateUser : 0,
                __id1, __id1 != 0 ? createUser : 0,
                __id2, __id2 != 0 ? createTime.getTime() : 0,
                __id13, __id13 != 0 ? isDeleted : 0,
                0, 0, 0, 0, 0, 0, 0, 0);

        Long id = entity.getId();
        Date updateTime = entity.getUpdateTime();
        int __id22 = updateTime != null ? __ID_updateTime : 0;
        // PUT_FLAG_COMPLETE closes the record, using the entity's id as the key (0 when null). The
        // call returns the id the record was stored under, so a new object with a null id receives
        // the store's fresh id here.
        long __assignedId = collect004000(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
                __id22, __id22 != 0 ? updateTime.getTime() : 0,
                0, 0,
                0, 0,
                0, 0);
        // Writing the id back means a later put of the same object updates this record instead of
        // adding another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Builds a ResourceCursor over the transaction and native cursor handle the library passes in.
     * Resource_.__CURSOR_FACTORY holds the instance.
     */
    static final class Factory implements CursorFactory<Resource> {
        @Override
        public Cursor<Resource> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ResourceCursor(tx, cursor, boxStore);
        }
    }
}
