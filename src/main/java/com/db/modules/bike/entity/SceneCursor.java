/*
 * Writes Scene objects into the ObjectBox store. put gathers every field, tags non-null values
 * with property ids from Scene_, and pushes them to the native cursor in four collect calls. The
 * first call is flagged PUT_FLAG_FIRST and the last PUT_FLAG_COMPLETE; the last returns the id,
 * which is stored back on the entity. Compared with BikeUsageCursor, the extra string fields need
 * a second string batch, and createTime travels in the mixed call rather than the final one.
 */
package com.db.modules.bike.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor for "Scene".
 */
public final class SceneCursor extends Cursor<Scene> {

    private final static Scene_.SceneIdGetter ID_GETTER = Scene_.__ID_GETTER;

    /**
     * Ids come from Scene_, so a value is written under whatever id that class declares; code, for
     * instance, is written under 16.
     */
    private final static int __ID_createTime = Scene_.createTime.id;
    private final static int __ID_updateTime = Scene_.updateTime.id;
    private final static int __ID_updateUser = Scene_.updateUser.id;
    private final static int __ID_createUser = Scene_.createUser.id;
    private final static int __ID_status = Scene_.status.id;
    private final static int __ID_isDeleted = Scene_.isDeleted.id;
    private final static int __ID_tenantId = Scene_.tenantId.id;
    private final static int __ID_name = Scene_.name.id;
    private final static int __ID_code = Scene_.code.id;
    private final static int __ID_videoPath = Scene_.videoPath.id;
    private final static int __ID_music = Scene_.music.id;
    private final static int __ID_bgImg = Scene_.bgImg.id;
    private final static int __ID_description = Scene_.description.id;
    private final static int __ID_type = Scene_.type.id;
    private final static int __ID_icon = Scene_.icon.id;
    private final static int __ID_maxSlope = Scene_.maxSlope.id;
    private final static int __ID_miles = Scene_.miles.id;

    public SceneCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Scene_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Scene entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * A null field keeps a 0 tag and is omitted; the value test on that tag keeps null wrappers
     * from being unboxed.
     */
    @Override
    public long put(Scene entity) {
        String status = entity.getStatus();
        int __id6 = status != null ? __ID_status : 0;
        String tenantId = entity.getTenantId();
        int __id8 = tenantId != null ? __ID_tenantId : 0;
        String name = entity.name;
        int __id9 = name != null ? __ID_name : 0;
        String code = entity.code;
        int __id16 = code != null ? __ID_code : 0;
        // Opening batch of four strings; the key is 0 until the completing call supplies the real
        // id.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id6, status, __id8, tenantId, __id9, name, __id16, code);
        String videoPath = entity.videoPath;
        int __id10 = videoPath != null ? __ID_videoPath : 0;
        String music = entity.music;
        int __id11 = music != null ? __ID_music : 0;
        String bgImg = entity.bgImg;
        int __id12 = bgImg != null ? __ID_bgImg : 0;
        String description = entity.description;
        int __id13 = description != null ? __ID_description : 0;
        // Second string batch with flags 0, needed because this entity has eleven string fields
        // and each call carries at most four.
        collect400000(cursor, 0, 0, __id10, videoPath, __id11, music, __id12, bgImg, __id13, description);
        String type = entity.type;
        int __id14 = type != null ? __ID_type : 0;
        String icon = entity.icon;
        int __id15 = icon != null ? __ID_icon : 0;
        String maxSlope = entity.getMaxSlope();
        int __id17 = maxSlope != null ? __ID_maxSlope : 0;
        Long updateUser = entity.getUpdateUser();
        int __id4n = updateUser != null ? __ID_updateUser : 0;
        Long createUser = entity.getCreateUser();
        int __id5n = createUser != null ? __ID_createUser : 0;
        Date createTime = entity.getCreateTime();
        int __id1n = createTime != null ? __ID_createTime : 0;
        Integer isDeleted = entity.getIsDeleted();
        int __id7n = isDeleted != null ? __ID_isDeleted : 0;
        Integer miles = entity.getMiles();
        int __id18n = miles != null ? __ID_miles : 0;
        // Mixed call: three string slots, one unused byte-array slot, three long slots
        // (updateUser, createUser and createTime as epoch milliseconds), two used int slots and
        // one spare, then unused float and double slots. For example, createTime at 1000 ms is
        // sent as the long 1000.
        collect313311(cursor, 0, 0, __id14, type, __id15, icon, __id17, maxSlope, 0, null, __id4n, __id4n != 0 ? updateUser : 0, __id5n, __id5n != 0 ? createUser : 0, __id1n, __id1n != 0 ? createTime.getTime() : 0, __id7n, __id7n != 0 ? isDeleted : 0, __id18n, __id18n != 0 ? miles : 0, 0, 0, 0, 0, 0, 0);
        Long id = entity.getId();
        Date updateTime = entity.getUpdateTime();
        int __id2 = updateTime != null ? __ID_updateTime : 0;
        // Only updateTime remains, so three of the four long pairs are 0 and ignored; a null id
        // goes in as 0 so the store assigns a new one.
        long insertedId = collect004000(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
                __id2, __id2 != 0 ? updateTime.getTime() : 0,
                0, 0,
                0, 0,
                0, 0);
        // Keeping the assigned id on the entity lets a second put overwrite the same object
        // instead of adding another.
        entity.setId(insertedId);
        return insertedId;
    }

    /**
     * Scene_.__CURSOR_FACTORY holds an instance of this factory, which is how the store obtains
     * SceneCursor objects.
     */
    static final class Factory implements CursorFactory<Scene> {
        @Override
        public Cursor<Scene> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SceneCursor(tx, cursor, boxStore);
        }
    }
}
