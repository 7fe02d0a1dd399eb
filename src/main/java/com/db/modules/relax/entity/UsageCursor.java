/*
 * Writes Usage objects into ObjectBox. put sends its values in three collect calls. The
 * PUT_FLAG_FIRST call carries the strings plus the user ids, pmId, isDeleted and usingSeconds. A
 * middle call sends the four remaining Long references. The PUT_FLAG_COMPLETE call sends the four
 * Dates with the key and returns the stored id, which is set back on the entity. Property ids are
 * read once from Usage_, and the nested Factory builds a cursor for the transaction and handle the
 * library passes in.
 */
package com.db.modules.relax.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

@SuppressWarnings("unused")
public final class UsageCursor extends Cursor<Usage> {
    /**
     * Shared id reader from Usage_; a null id comes back as 0.
     */
    private static final Usage_.UsageIdGetter ID_GETTER = Usage_.__ID_GETTER;

    /**
     * Property ids cached from Usage_, for example pmId is 9 and userId is 17. Each value slot in
     * put is tagged with one of them, and the id property has none because it goes as the key.
     */
    private static final int __ID_createTime = Usage_.createTime.id;
    private static final int __ID_updateTime = Usage_.updateTime.id;
    private static final int __ID_updateUser = Usage_.updateUser.id;
    private static final int __ID_createUser = Usage_.createUser.id;
    private static final int __ID_status = Usage_.status.id;
    private static final int __ID_isDeleted = Usage_.isDeleted.id;
    private static final int __ID_tenantId = Usage_.tenantId.id;
    private static final int __ID_pmId = Usage_.pmId.id;
    private static final int __ID_mrId = Usage_.mrId.id;
    private static final int __ID_moduleId = Usage_.moduleId.id;
    private static final int __ID_token = Usage_.token.id;
    private static final int __ID_startTime = Usage_.startTime.id;
    private static final int __ID_endTime = Usage_.endTime.id;
    private static final int __ID_usingSeconds = Usage_.usingSeconds.id;
    private static final int __ID_resourceId = Usage_.resourceId.id;
    private static final int __ID_userId = Usage_.userId.id;

    public UsageCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Usage_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Usage entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Usage entity) {
        // A null value sets its id to 0, so that slot carries no value and the property is left
        // out of this record.
        String status = entity.getStatus();
        int __id4 = status != null ? __ID_status : 0;
        String tenantId = entity.getTenantId();
        int __id5 = tenantId != null ? __ID_tenantId : 0;
        // token, pmId, usingSeconds and the other Usage-specific values are read straight from the
        // entity's fields, while the audit fields go through getters.
        String token = entity.token;
        int __id12 = token != null ? __ID_token : 0;

        Long updateUser = entity.getUpdateUser();
        int __id3 = updateUser != null ? __ID_updateUser : 0;
        Long createUser = entity.getCreateUser();
        int __id1 = createUser != null ? __ID_createUser : 0;
        Long pmId = entity.pmId;
        int __id9 = pmId != null ? __ID_pmId : 0;
        Integer isDeleted = entity.getIsDeleted();
        int __id13 = isDeleted != null ? __ID_isDeleted : 0;
        // The ternaries below send 0 instead of unboxing a null Long or Integer, which would throw
        // a NullPointerException.
        Integer usingSeconds = entity.usingSeconds;
        int __id15 = usingSeconds != null ? __ID_usingSeconds : 0;
        // Opens the record with PUT_FLAG_FIRST and key 0. Only three string pairs are filled and
        // the fourth is passed as 0 and null. Three Long values and two Integer values follow, and
        // the trailing pairs are unused zeros.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id4, status, __id5, tenantId, __id12, token, 0, null,
                __id3, __id3 != 0 ? updateUser : 0,
                __id1, __id1 != 0 ? createUser : 0,
                __id9, __id9 != 0 ? pmId : 0,
                __id13, __id13 != 0 ? isDeleted : 0,
                __id15, __id15 != 0 ? usingSeconds : 0,
                0, 0, 0, 0, 0, 0);

        Long mrId = entity.mrId;
        int __id10 = mrId != null ? __ID_mrId : 0;
        Long moduleId = entity.moduleId;
        int __id11 = moduleId != null ? __ID_moduleId : 0;
        Long resourceId = entity.resourceId;
        int __id16 = resourceId != null ? __ID_resourceId : 0;
        Long userId = entity.userId;
        int __id17 = userId != null ? __ID_userId : 0;
        // Flag 0 continues the same record, filling all four value pairs of this call with mrId,
        // moduleId, resourceId and userId.
        collect004000(cursor, 0, 0,
                __id10, __id10 != 0 ? mrId : 0,
                __id11, __id11 != 0 ? moduleId : 0,
                __id16, __id16 != 0 ? resourceId : 0,
                __id17, __id17 != 0 ? userId : 0);

        Long id = entity.getId();
        Date createTime = entity.getCreateTime();
        int __id2 = createTime != null ? __ID_createTime : 0;
        Date updateTime = entity.getUpdateTime();
        int __id22 = updateTime != null ? __ID_updateTime : 0;
        Date startTime = entity.startTime;
        int __id14 = startTime != null ? __ID_startTime : 0;
        Date endTime = entity.endTime;
        int __id18 = endTime != null ? __ID_endTime : 0;
        // The Dates go as epoch milliseconds, and a null id is sent as key 0. PUT_FLAG_COMPLETE
        // closes the record and returns the id actually used, so 0 in gives back the store's new
        // id.
        long __assignedId = collect004000(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
                __id2, __id2 != 0 ? createTime.getTime() : 0,
                __id22, __id22 != 0 ? updateTime.getTime() : 0,
                __id14, __id14 != 0 ? startTime.getTime() : 0,
                __id18, __id18 != 0 ? endTime.getTime() : 0);
        // Keeping the returned id on the entity lets a later put update this record rather than
        // insert another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Lets the library create a UsageCursor from a transaction and native cursor handle.
     * Usage_.__CURSOR_FACTORY holds the instance.
     */
    static final class Factory implements CursorFactory<Usage> {
        @Override
        public Cursor<Usage> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UsageCursor(tx, cursor, boxStore);
        }
    }
}
