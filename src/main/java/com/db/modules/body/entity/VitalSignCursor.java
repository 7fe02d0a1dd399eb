/*
 * Writes VitalSign entities into an ObjectBox store. put reads each field and pairs it with its
 * property id from VitalSign_, or with 0 when the value is null. It sends these pairs in three
 * collect calls, the first flagged PUT_FLAG_FIRST and the last PUT_FLAG_COMPLETE. Only the last
 * call carries the entity id and returns the id the store assigned, which is written back into the
 * entity. The nested Factory builds these cursors for a transaction.
 */
package com.db.modules.body.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * CURSOR VitalSign
 */
public final class VitalSignCursor extends Cursor<VitalSign> {
    /**
     * Shares VitalSign_'s getter, which reports a null entity id as 0.
     */
    private final static VitalSign_.VitalSignIdGetter ID_GETTER = VitalSign_.__ID_GETTER;

    /**
     * Property ids are read once from VitalSign_, so they follow its numbering: createTime.id is 2
     * and usageId.id is 14.
     */
    private final static int __ID_createTime = VitalSign_.createTime.id;

    private final static int __ID_updateTime = VitalSign_.updateTime.id;

    private final static int __ID_updateUser = VitalSign_.updateUser.id;

    private final static int __ID_createUser = VitalSign_.createUser.id;

    private final static int __ID_status = VitalSign_.status.id;

    private final static int __ID_isDeleted = VitalSign_.isDeleted.id;

    private final static int __ID_tenantId = VitalSign_.tenantId.id;

    private final static int __ID_vitalType = VitalSign_.vitalType.id;

    private final static int __ID_val = VitalSign_.val.id;

    private final static int __ID_device = VitalSign_.device.id;

    private final static int __ID_userId = VitalSign_.userId.id;

    private final static int __ID_recordTime = VitalSign_.recordTime.id;

    private final static int __ID_usageId = VitalSign_.usageId.id;


    public VitalSignCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VitalSign_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(VitalSign entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(VitalSign entity) {
        String status = entity.getStatus();
        // Each slot id becomes 0 when the value is null, so a null status writes nothing for that
        // property.
        int __id2 = status != null ? __ID_status : 0;
        String tenantId = entity.getTenantId();
        int __id3 = tenantId != null ? __ID_tenantId : 0;
        String vitalType = entity.vitalType;
        int __id4 = vitalType != null ? __ID_vitalType : 0;
        String val = entity.val;
        int __id5 = val != null ? __ID_val : 0;

        // This first call carries four string pairs, opens the put with PUT_FLAG_FIRST and passes
        // id 0 because the real id comes in the last call.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id2, status, __id3, tenantId, __id4, vitalType, __id5, val);

        String device = entity.device;
        int __id6 = device != null ? __ID_device : 0;
        Long updateUser = entity.getUpdateUser();
        int __id7 = updateUser != null ? __ID_updateUser : 0;
        Long createUser = entity.getCreateUser();
        int __id8 = createUser != null ? __ID_createUser : 0;
        Long userId = entity.userId;
        int __id9 = userId != null ? __ID_userId : 0;
        Integer isDeleted = entity.getIsDeleted();
        int __id10 = isDeleted != null ? __ID_isDeleted : 0;

        // device takes the first of four string slots, and the unused slots pass id 0 with null.
        // The four nullable numbers are unboxed only when their id is non-zero, so a null value
        // never triggers a NullPointerException.
        collect313311(this.cursor, 0, 0, __id6, device, 0, null, 0, null, 0, null, __id7, __id7 != 0 ? updateUser.longValue() : 0, __id8, __id8 != 0 ? createUser.longValue() : 0, __id9, __id9 != 0 ? userId.longValue() : 0, __id10, __id10 != 0 ? isDeleted.intValue() : 0, 0, 0, 0, 0, 0, 0, 0, 0);

        Long id = entity.getId();
        Long usageId = entity.usageId;
        int __id11 = usageId != null ? __ID_usageId : 0;
        Date createTime = entity.getCreateTime();
        int __id12 = createTime != null ? __ID_createTime : 0;
        Date updateTime = entity.getUpdateTime();
        int __id13 = updateTime != null ? __ID_updateTime : 0;
        Date recordTime = entity.recordTime;
        int __id14 = recordTime != null ? __ID_recordTime : 0;

        // The final call passes the real id, or 0 for a new entity so the store assigns one,
        // together with usageId and the three dates as epoch milliseconds.
        long __assignedId = collect004000(this.cursor, id != null ? id : 0, PUT_FLAG_COMPLETE, __id11, __id11 != 0 ? usageId.longValue() : 0, __id12, __id12 != 0 ? createTime.getTime() : 0, __id13, __id13 != 0 ? updateTime.getTime() : 0, __id14, __id14 != 0 ? recordTime.getTime() : 0);

        // Writing the assigned id back means a later put of the same object targets the stored
        // record.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * ObjectBox obtains cursors through this factory, which VitalSign_ exposes as
     * __CURSOR_FACTORY.
     */
    static final class Factory implements CursorFactory<VitalSign> {
        @Override
        public Cursor<VitalSign> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VitalSignCursor(tx, cursor, boxStore);
        }
    }
}
