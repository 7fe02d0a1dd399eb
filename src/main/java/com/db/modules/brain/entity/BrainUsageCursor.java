/*
 * Writes BrainUsage objects through an ObjectBox transaction. put gathers each property with the
 * id declared in BrainUsage_ and passes them to the native cursor in three collect calls. The
 * strings go first with PUT_FLAG_FIRST, then the Long and Integer values, then the id and the four
 * dates with PUT_FLAG_COMPLETE. That last call returns the stored id, which is set back on the
 * entity. Factory builds these cursors for BrainUsage_, and getId reuses BrainUsage_'s id getter,
 * which reads a null id as 0.
 */
package com.db.modules.brain.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * ObjectBox generated Cursor.
 * Combines with a Transaction to atomically put, remove and query BrainUsage entity objects.
 */
public final class BrainUsageCursor extends Cursor<BrainUsage> {

    private static final BrainUsage_.BrainUsageIdGetter ID_GETTER = BrainUsage_.__ID_GETTER;

    private final static int __ID_createTime = 2;

    private final static int __ID_updateTime = 3;

    private final static int __ID_updateUser = 4;

    private final static int __ID_createUser = 5;

    private final static int __ID_status = 6;

    private final static int __ID_isDeleted = 7;

    private final static int __ID_tenantId = 8;

    private final static int __ID_sceneCode = 9;

    /**
     * itemCode uses id 15 even though it sits between sceneCode (9) and startTime (10). It must
     * match the 15 in BrainUsage_.itemCode, not its place in the list.
     */
    private final static int __ID_itemCode = 15;

    private final static int __ID_startTime = 10;

    private final static int __ID_endTime = 11;

    private final static int __ID_usingSeconds = 12;

    private final static int __ID_userId = 13;

    private final static int __ID_maxHeart = 14;


    public BrainUsageCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BrainUsage_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BrainUsage entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(BrainUsage entity) {
        // A null value passes id 0 in place of its property id, the same 0 used for every empty
        // slot below.
        String status = entity.getStatus();
        int __id6 = status != null ? __ID_status : 0;
        String tenantId = entity.getTenantId();
        int __id8 = tenantId != null ? __ID_tenantId : 0;
        String sceneCode = entity.sceneCode;
        int __id9 = sceneCode != null ? __ID_sceneCode : 0;
        String itemCode = entity.itemCode;
        int __id15 = itemCode != null ? __ID_itemCode : 0;

        // The four string slots here hold status, tenantId, sceneCode and itemCode, so the next
        // call leaves all its string slots empty.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id6, status, __id8, tenantId, __id9, sceneCode, __id15, itemCode);

        Long updateUser = entity.getUpdateUser();
        int __id4 = updateUser != null ? __ID_updateUser : 0;
        Long createUser = entity.getCreateUser();
        int __id5 = createUser != null ? __ID_createUser : 0;
        Long userId = entity.userId;
        int __id13 = userId != null ? __ID_userId : 0;
        Integer isDeleted = entity.getIsDeleted();
        int __id7 = isDeleted != null ? __ID_isDeleted : 0;
        Integer usingSeconds = entity.usingSeconds;
        int __id12 = usingSeconds != null ? __ID_usingSeconds : 0;
        Integer maxHeart = entity.maxHeart;
        int __id14 = maxHeart != null ? __ID_maxHeart : 0;
        // Numbers are unboxed only when their id is non-zero, so a null userId or usingSeconds
        // passes 0 instead of throwing. The three Long values fill the first three numeric slots
        // and the three Integer values the next three.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __id4, __id4 != 0 ? updateUser : 0, __id5, __id5 != 0 ? createUser : 0,
                __id13, __id13 != 0 ? userId : 0, __id7, __id7 != 0 ? isDeleted : 0,
                __id12, __id12 != 0 ? usingSeconds : 0, __id14, __id14 != 0 ? maxHeart : 0, 0, 0, 0, 0);

        Long id = entity.getId();
        int __id2 = entity.getCreateTime() != null ? __ID_createTime : 0;
        int __id3 = entity.getUpdateTime() != null ? __ID_updateTime : 0;
        Date startTime = entity.startTime;
        int __id10 = startTime != null ? __ID_startTime : 0;
        Date endTime = entity.endTime;
        int __id11 = endTime != null ? __ID_endTime : 0;
        // All four dates are sent as epoch milliseconds. A null id goes as 0, which ObjectBox
        // treats as a new object, and the returned id is set on the entity so putting it again
        // updates the same record.
        long __assignedId = collect004000(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
                __id2, __id2 != 0 ? entity.getCreateTime().getTime() : 0,
                __id3, __id3 != 0 ? entity.getUpdateTime().getTime() : 0,
                __id10, __id10 != 0 ? startTime.getTime() : 0,
                __id11, __id11 != 0 ? endTime.getTime() : 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<BrainUsage> {
        @Override
        public Cursor<BrainUsage> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new BrainUsageCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
