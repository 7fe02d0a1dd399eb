/*
 * Writes BikeUsage objects into the ObjectBox store. put reads every field, tags each non-null
 * value with its property id from BikeUsage_, and streams the values to the native cursor in three
 * collect calls. The first call carries PUT_FLAG_FIRST and the last carries PUT_FLAG_COMPLETE, and
 * the last returns the stored id. getId reuses the id getter from BikeUsage_, and BikeUsage_
 * creates instances through the nested Factory.
 */
package com.db.modules.bike.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor for "BikeUsage".
 */
public final class BikeUsageCursor extends Cursor<BikeUsage> {

    private final static BikeUsage_.BikeUsageIdGetter ID_GETTER = BikeUsage_.__ID_GETTER;

    /**
     * Property ids are read once from BikeUsage_ so put can tag each value; a slot tagged 0 is not
     * written, which is how null fields are left out.
     */
    private final static int __ID_createTime = BikeUsage_.createTime.id;
    private final static int __ID_updateTime = BikeUsage_.updateTime.id;
    private final static int __ID_updateUser = BikeUsage_.updateUser.id;
    private final static int __ID_createUser = BikeUsage_.createUser.id;
    private final static int __ID_status = BikeUsage_.status.id;
    private final static int __ID_isDeleted = BikeUsage_.isDeleted.id;
    private final static int __ID_tenantId = BikeUsage_.tenantId.id;
    private final static int __ID_sceneCode = BikeUsage_.sceneCode.id;
    private final static int __ID_startTime = BikeUsage_.startTime.id;
    private final static int __ID_endTime = BikeUsage_.endTime.id;
    private final static int __ID_usingSeconds = BikeUsage_.usingSeconds.id;
    private final static int __ID_userId = BikeUsage_.userId.id;
    private final static int __ID_maxHeart = BikeUsage_.maxHeart.id;
    private final static int __ID_miles = BikeUsage_.miles.id;
    private final static int __ID_calorie = BikeUsage_.calorie.id;
    private final static int __ID_maxSpeed = BikeUsage_.maxSpeed.id;

    public BikeUsageCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BikeUsage_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(BikeUsage entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * The three collect calls must run in this order: FIRST opens the object, the middle call has
     * flags 0, and only COMPLETE takes the key and yields the id.
     */
    @Override
    public long put(BikeUsage entity) {
        String status = entity.getStatus();
        // For example, a null status gives __id4 = 0, so its string slot is ignored and the stored
        // object simply has no status.
        int __id4 = status != null ? __ID_status : 0;
        String tenantId = entity.getTenantId();
        int __id7 = tenantId != null ? __ID_tenantId : 0;
        String sceneCode = entity.sceneCode;
        int __id8 = sceneCode != null ? __ID_sceneCode : 0;
        String miles = entity.miles;
        int __id15 = miles != null ? __ID_miles : 0;
        // First batch, with four string slots; the key is 0 here because the id is only supplied
        // with the completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id4, status, __id7, tenantId, __id8, sceneCode, __id15, miles);
        String calorie = entity.calorie;
        int __id16 = calorie != null ? __ID_calorie : 0;
        String maxSpeed = entity.maxSpeed;
        int __id17 = maxSpeed != null ? __ID_maxSpeed : 0;
        Long updateUser = entity.getUpdateUser();
        int __id4n = updateUser != null ? __ID_updateUser : 0;
        Long createUser = entity.getCreateUser();
        int __id5n = createUser != null ? __ID_createUser : 0;
        Long userId = entity.userId;
        int __id13n = userId != null ? __ID_userId : 0;
        Integer isDeleted = entity.getIsDeleted();
        int __id6n = isDeleted != null ? __ID_isDeleted : 0;
        Integer usingSeconds = entity.usingSeconds;
        int __id11n = usingSeconds != null ? __ID_usingSeconds : 0;
        Integer maxHeart = entity.maxHeart;
        int __id14n = maxHeart != null ? __ID_maxHeart : 0;
        // Mixed batch of three string slots, one unused byte-array slot, three Long slots, three
        // Integer slots and unused float and double slots. The value test on the id, as in __id4n
        // != 0 ? updateUser : 0, keeps a null Long or Integer from being unboxed, which would
        // throw NullPointerException.
        collect313311(cursor, 0, 0, __id16, calorie, __id17, maxSpeed, 0, null, 0, null, __id4n, __id4n != 0 ? updateUser : 0, __id5n, __id5n != 0 ? createUser : 0, __id13n, __id13n != 0 ? userId : 0, __id6n, __id6n != 0 ? isDeleted : 0, __id11n, __id11n != 0 ? usingSeconds : 0, __id14n, __id14n != 0 ? maxHeart : 0, 0, 0, 0, 0);
        Long id = entity.getId();
        Date createTime = entity.getCreateTime();
        int __id1 = createTime != null ? __ID_createTime : 0;
        Date updateTime = entity.getUpdateTime();
        int __id2 = updateTime != null ? __ID_updateTime : 0;
        Date startTime = entity.startTime;
        int __id9 = startTime != null ? __ID_startTime : 0;
        Date endTime = entity.endTime;
        int __id10 = endTime != null ? __ID_endTime : 0;
        // Dates go in as epoch milliseconds via getTime(). A null id is sent as key 0, which lets
        // the store assign a new id; with a set id the existing object is overwritten.
        long insertedId = collect004000(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
                __id1, __id1 != 0 ? createTime.getTime() : 0,
                __id2, __id2 != 0 ? updateTime.getTime() : 0,
                __id9, __id9 != 0 ? startTime.getTime() : 0,
                __id10, __id10 != 0 ? endTime.getTime() : 0);
        // The returned id is written back so a later put of the same object updates it instead of
        // inserting a copy.
        entity.setId(insertedId);
        return insertedId;
    }

    /**
     * BikeUsage_.__CURSOR_FACTORY holds an instance of this factory, which is how the store
     * obtains cursors for BikeUsage.
     */
    static final class Factory implements CursorFactory<BikeUsage> {
        @Override
        public Cursor<BikeUsage> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BikeUsageCursor(tx, cursor, boxStore);
        }
    }
}
