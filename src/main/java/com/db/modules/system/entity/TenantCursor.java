/*
 * Writes Tenant objects into the ObjectBox native store. put reads each field from the entity and
 * pairs it with a property id cached from Tenant_ when the class loads. It feeds these pairs to
 * the native collector in a fixed chain of calls: the first is flagged PUT_FLAG_FIRST, the middle
 * ones pass 0, and the last is flagged PUT_FLAG_COMPLETE and returns the stored id. A null field
 * gets property id 0, so its slot is left unset. Factory lets ObjectBox build this cursor, and
 * getId delegates to the id getter in Tenant_.
 */
package com.db.modules.system.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * ObjectBox Cursor对象.
 */
public final class TenantCursor extends Cursor<Tenant> {
    /**
     * Shared getter from Tenant_; it reports a null id as 0.
     */
    private static final Tenant_.TenantIdGetter ID_GETTER = Tenant_.__ID_GETTER;


    /**
     * Property ids are copied from Tenant_ once, so put needs no lookups. Each value equals the id
     * given to that property in Tenant_; for example, createTime is 2.
     */
    private final static int __ID_createTime = Tenant_.createTime.id;
    private final static int __ID_updateTime = Tenant_.updateTime.id;
    private final static int __ID_updateUser = Tenant_.updateUser.id;
    private final static int __ID_createUser = Tenant_.createUser.id;
    private final static int __ID_status = Tenant_.status.id;
    private final static int __ID_isDeleted = Tenant_.isDeleted.id;
    private final static int __ID_tenantId = Tenant_.tenantId.id;
    private final static int __ID_region = Tenant_.region.id;
    private final static int __ID_location = Tenant_.location.id;
    private final static int __ID_tenantName = Tenant_.tenantName.id;
    private final static int __ID_fullName = Tenant_.fullName.id;
    private final static int __ID_domain = Tenant_.domain.id;
    private final static int __ID_logo = Tenant_.logo.id;
    private final static int __ID_logoMini = Tenant_.logoMini.id;
    private final static int __ID_linkman = Tenant_.linkman.id;
    private final static int __ID_contactNumber = Tenant_.contactNumber.id;
    private final static int __ID_address = Tenant_.address.id;

    /**
     * Hands the transaction and native cursor handle to the base class, with Tenant_.__INSTANCE as
     * the entity description.
     */
    public TenantCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Tenant_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Tenant entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Returns the stored id and also writes it back into the entity, so a new Tenant whose id is
     * null comes back holding the id the store assigned.
     */
    @Override
    public long put(Tenant entity) {
        String status = entity.getStatus();
        // A null field yields id 0, and 0 tells the collector to skip that slot. For example,
        // status == null leaves status unset for this put.
        int __id5 = status != null ? __ID_status : 0;
        String tenantId = entity.getTenantId();
        int __id8 = tenantId != null ? __ID_tenantId : 0;
        String region = entity.getRegion();
        int __id9 = region != null ? __ID_region : 0;
        String location = entity.getLocation();
        int __id10 = location != null ? __ID_location : 0;
        // First of three batches of four strings. PUT_FLAG_FIRST opens the put, and the key is 0
        // here because the real id is only passed with the final call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id5, status, __id8, tenantId, __id9, region, __id10, location);

        String tenantName = entity.getTenantName();
        int __id11 = tenantName != null ? __ID_tenantName : 0;
        String fullName = entity.getFullName();
        int __id12 = fullName != null ? __ID_fullName : 0;
        String domain = entity.getDomain();
        int __id13 = domain != null ? __ID_domain : 0;
        String logo = entity.getLogo();
        int __id14 = logo != null ? __ID_logo : 0;
        // Middle calls pass flag 0 and continue the same put.
        collect400000(cursor, 0, 0, __id11, tenantName, __id12, fullName, __id13, domain, __id14, logo);

        String logoMini = entity.getLogoMini();
        int __id15 = logoMini != null ? __ID_logoMini : 0;
        String linkman = entity.getLinkman();
        int __id16 = linkman != null ? __ID_linkman : 0;
        String contactNumber = entity.getContactNumber();
        int __id17 = contactNumber != null ? __ID_contactNumber : 0;
        String address = entity.getAddress();
        int __id18 = address != null ? __ID_address : 0;
        collect400000(cursor, 0, 0, __id15, logoMini, __id16, linkman, __id17, contactNumber, __id18, address);

        Long updateUser = entity.getUpdateUser();
        int __id4 = updateUser != null ? __ID_updateUser : 0;
        Long createUser = entity.getCreateUser();
        int __id6 = createUser != null ? __ID_createUser : 0;
        Date createTime = entity.getCreateTime();
        int __id1 = createTime != null ? __ID_createTime : 0;
        Integer isDeleted = entity.getIsDeleted();
        int __id7 = isDeleted != null ? __ID_isDeleted : 0;
        // Only the long and int slots are used here; the three string slots and the byte-array
        // slot get 0/null. Each Long is unboxed only when its id is non-zero, so a null updateUser
        // never throws. createTime goes in as epoch milliseconds.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __id4, __id4 != 0 ? updateUser : 0,
                __id6, __id6 != 0 ? createUser : 0,
                __id1, __id1 != 0 ? createTime.getTime() : 0,
                __id7, __id7 != 0 ? isDeleted : 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // userId holds this Tenant's own id. A null id becomes key 0, which asks the store to
        // assign a new one.
        Long userId = entity.getId();
        Date updateTime = entity.getUpdateTime();
        int __id2 = updateTime != null ? __ID_updateTime : 0;

        // PUT_FLAG_COMPLETE closes the chain and returns the id. updateTime, in milliseconds, is
        // the only value; the other three long slots are unused.
        long __insertedId = collect004000(cursor, userId != null ? userId : 0, PUT_FLAG_COMPLETE,
                __id2, __id2 != 0 ? updateTime.getTime() : 0,
                0, 0, 0, 0, 0, 0);
        // With the id written back, a later put of the same object passes a non-zero key instead
        // of 0.
        entity.setId(__insertedId);
        return __insertedId;
    }

    /**
     * Exposed as Tenant_.__CURSOR_FACTORY so ObjectBox can wrap each native cursor it opens for
     * Tenant.
     */
    static final class Factory implements CursorFactory<Tenant> {
        @Override
        public Cursor<Tenant> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TenantCursor(tx, cursor, boxStore);
        }
    }
}
