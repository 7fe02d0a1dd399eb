/*
 * Writes Config objects into an ObjectBox store. put gathers each field with its property id from
 * Config_ and streams them to the native cursor in four collect calls. The first call opens the
 * record with PUT_FLAG_FIRST, and the last closes it with PUT_FLAG_COMPLETE and the id. That id is
 * then written back onto the entity. The nested Factory is what Config_ exposes so the store can
 * build a cursor per transaction.
 */
package com.db.modules.system.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor for {@link Config}. Do not instantiate directly.
 */
public final class ConfigCursor extends Cursor<Config> {
    // @formatter:off
    private static final Config_.ConfigIdGetter ID_GETTER = Config_.__ID_GETTER;

    /**
     * Property ids are taken from the Config_ handles; for example, key is 9 and sn is 16.
     */
    private final static int __ID_createTime = Config_.createTime.id;
    private final static int __ID_updateTime = Config_.updateTime.id;
    private final static int __ID_updateUser = Config_.updateUser.id;
    private final static int __ID_createUser = Config_.createUser.id;
    private final static int __ID_status = Config_.status.id;
    private final static int __ID_isDeleted = Config_.isDeleted.id;
    private final static int __ID_tenantId = Config_.tenantId.id;
    private final static int __ID_key = Config_.key.id;
    private final static int __ID_type = Config_.type.id;
    private final static int __ID_value = Config_.value.id;
    private final static int __ID_options = Config_.options.id;
    private final static int __ID_optionValues = Config_.optionValues.id;
    private final static int __ID_label = Config_.label.id;
    private final static int __ID_group = Config_.group.id;
    private final static int __ID_sn = Config_.sn.id;
    // @formatter:on

    public ConfigCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Config_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Config entity) {
        // A null id comes back as 0 through the shared getter.
        return ID_GETTER.getId(entity);
    }

    /**
     * @return assigned ID
     **/
    @Override
    public long put(Config entity) {
        // A null field gets id 0, which makes the store skip its slot, so the property reads back
        // as absent.
        String status = entity.getStatus();
        int __id6 = status != null ? __ID_status : 0;
        String tenantId = entity.getTenantId();
        int __id5 = tenantId != null ? __ID_tenantId : 0;
        String key = entity.getKey();
        int __id1 = key != null ? __ID_key : 0;
        String type = entity.getType();
        int __id4 = type != null ? __ID_type : 0;

        // First of the four calls; PUT_FLAG_FIRST starts the record, and the key is left at 0
        // until the completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id6, status, __id5, tenantId, __id1, key, __id4, type);

        String value = entity.getValue();
        int __id11 = value != null ? __ID_value : 0;
        String options = entity.getOptions();
        int __id9 = options != null ? __ID_options : 0;
        String optionValues = entity.getOptionValues();
        int __id3 = optionValues != null ? __ID_optionValues : 0;
        String label = entity.getLabel();
        int __id8 = label != null ? __ID_label : 0;

        // Here __id11 holds the value property's id, which is why the createUser id below is named
        // __id11b.
        collect400000(cursor, 0, 0, __id11, value, __id9, options, __id3, optionValues, __id8, label);

        String group = entity.getGroup();
        int __id2 = group != null ? __ID_group : 0;
        String sn = entity.getSn();
        int __id7 = sn != null ? __ID_sn : 0;
        Long updateUser = entity.getUpdateUser();
        int __id12 = updateUser != null ? __ID_updateUser : 0;
        Long createUser = entity.getCreateUser();
        int __id11b = createUser != null ? __ID_createUser : 0;
        Date createTime = entity.getCreateTime();
        int __id10 = createTime != null ? __ID_createTime : 0;
        Integer isDeleted = entity.getIsDeleted();
        int __id14 = isDeleted != null ? __ID_isDeleted : 0;

        // This single call carries group and sn as strings; the unused third string and byte-array
        // slots are passed as id 0 with null. updateUser, createUser and createTime (as epoch
        // milliseconds) fill the long slots, and isDeleted fills the first int slot. The remaining
        // int, float and double slots are zeros.
        collect313311(cursor, 0, 0, __id2, group, __id7, sn, 0, null, 0, null, __id12, __id12 != 0 ? updateUser : 0, __id11b, __id11b != 0 ? createUser : 0, __id10, __id10 != 0 ? createTime.getTime() : 0, __id14, __id14 != 0 ? isDeleted : 0, 0, 0, 0, 0, 0, 0, 0, 0);

        Long id = entity.getId();
        Date updateTime = entity.getUpdateTime();
        int __id13 = updateTime != null ? __ID_updateTime : 0;

        // A null id is sent as 0, so the store assigns a fresh id, while a set id overwrites that
        // object. updateTime is the only value left for this call, and the remaining slots are
        // zero.
        long __assignedId = collect004000(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE, __id13, __id13 != 0 ? updateTime.getTime() : 0, 0, 0, 0, 0, 0, 0);
        // Keeps the entity in step with the store so a second put updates rather than inserts.
        entity.setId(__assignedId);

        return __assignedId;
    }

    static final class Factory implements CursorFactory<Config> {
        @Override
        public Cursor<Config> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Builds a ConfigCursor on the native handle for this transaction.
            return new ConfigCursor(tx, cursor, boxStore);
        }
    }
}
