/*
 * Writes BrainScene objects into an ObjectBox store inside a transaction. put reads each property,
 * pairs it with the numeric property id declared in BrainScene_, and streams the pairs to the
 * native cursor in four collect calls. The first call is flagged PUT_FLAG_FIRST and the last
 * PUT_FLAG_COMPLETE, and that last call returns the stored id, which is written back onto the
 * entity. Factory is how BrainScene_ lets the store build these cursors, and getId delegates to
 * BrainScene_'s id getter, so both classes read a null id as 0.
 */
package com.db.modules.brain.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * ObjectBox generated Cursor.
 * Combines with a Transaction to atomically put, remove and query BrainScene entity objects.
 */
public final class BrainSceneCursor extends Cursor<BrainScene> {

    private static final BrainScene_.BrainSceneIdGetter ID_GETTER = BrainScene_.__ID_GETTER;

    /**
     * Each of these constants must equal the second number in the matching BrainScene_ property;
     * status, for example, is created there with ordinal 5 and id 6. Renumbering only one side
     * would send values to the wrong property.
     */
    private final static int __ID_status = 6;

    private final static int __ID_tenantId = 8;

    private final static int __ID_name = 9;

    private final static int __ID_code = 10;

    private final static int __ID_videoPath = 11;

    private final static int __ID_music = 12;

    private final static int __ID_bgImg = 13;

    private final static int __ID_description = 14;

    private final static int __ID_type = 15;

    private final static int __ID_icon = 16;

    private final static int __ID_createTime = 2;

    private final static int __ID_updateTime = 3;

    private final static int __ID_updateUser = 4;

    private final static int __ID_createUser = 5;

    private final static int __ID_isDeleted = 7;


    public BrainSceneCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BrainScene_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BrainScene entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(BrainScene entity) {
        // A null value gets id 0 instead of its property id, the same 0 that fills every unused
        // slot in these collect calls.
        String status = entity.getStatus();
        int __id6 = status != null ? __ID_status : 0;
        String tenantId = entity.getTenantId();
        int __id8 = tenantId != null ? __ID_tenantId : 0;
        String name = entity.name;
        int __id9 = name != null ? __ID_name : 0;
        String code = entity.code;
        int __id10 = code != null ? __ID_code : 0;

        // The id argument is 0 here and in the middle call; only the final PUT_FLAG_COMPLETE call
        // carries the entity's id and returns the assigned one.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id6, status, __id8, tenantId, __id9, name, __id10, code);

        String videoPath = entity.videoPath;
        int __id11 = videoPath != null ? __ID_videoPath : 0;
        String music = entity.music;
        int __id12 = music != null ? __ID_music : 0;
        String bgImg = entity.bgImg;
        int __id13 = bgImg != null ? __ID_bgImg : 0;
        String description = entity.description;
        int __id14 = description != null ? __ID_description : 0;

        collect400000(cursor, 0, 0,
                __id11, videoPath, __id12, music, __id13, bgImg, __id14, description);

        String type = entity.type;
        int __id15 = type != null ? __ID_type : 0;
        String icon = entity.icon;
        int __id16 = icon != null ? __ID_icon : 0;
        Long updateUser = entity.getUpdateUser();
        int __id4 = updateUser != null ? __ID_updateUser : 0;
        Long createUser = entity.getCreateUser();
        int __id5 = createUser != null ? __ID_createUser : 0;
        Date createTime = entity.getCreateTime();
        int __id2 = createTime != null ? __ID_createTime : 0;
        Integer isDeleted = entity.getIsDeleted();
        int __id7 = isDeleted != null ? __ID_isDeleted : 0;
        // The slots after icon are unused and carry id 0. createTime is sent as epoch
        // milliseconds. Each numeric value is unboxed only when its id is non-zero, so a null Long
        // or Integer passes 0 instead of throwing.
        collect313311(cursor, 0, 0,
                __id15, type, __id16, icon, 0, null, 0, null,
                __id4, __id4 != 0 ? updateUser : 0, __id5, __id5 != 0 ? createUser : 0,
                __id2, __id2 != 0 ? createTime.getTime() : 0,
                __id7, __id7 != 0 ? isDeleted : 0,
                0, 0, 0, 0, 0, 0, 0, 0);

        Long id = entity.getId();
        int __id3 = entity.getUpdateTime() != null ? __ID_updateTime : 0;
        // A null id is sent as 0, which ObjectBox treats as a new object that needs an id. The
        // returned id is set on the entity, so a later put of the same object updates the same
        // record.
        long __assignedId = collect004000(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
                __id3, __id3 != 0 ? entity.getUpdateTime().getTime() : 0,
                0, 0,
                0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<BrainScene> {
        @Override
        public Cursor<BrainScene> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new BrainSceneCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
