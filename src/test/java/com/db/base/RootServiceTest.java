/*
 * Runs the generic service operations through IUserService and two other services: saving, paging,
 * searching, logical and real deletion, the by-id cache and transactions. Setup looks up the user
 * service once per test. The user helper saves every user with role "7" so a probe on that role
 * matches them all.
 */
package com.db.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.common.base.page.IPage;
import com.common.base.page.Query;
import com.common.component.ServiceUtil;
import com.common.exceptions.ServerRuntimeException;
import com.db.modules.body.entity.VitalSign;
import com.db.modules.body.service.IVitalSignService;
import com.db.modules.relax.entity.ModuleResource;
import com.db.modules.relax.entity.Resource;
import com.db.modules.relax.service.IModuleResourceService;
import com.db.modules.system.entity.User;
import com.db.modules.system.service.IUserService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class RootServiceTest {
    private IUserService users;

    @Before
    public void setUp() {
        users = ServiceUtil.getService(IUserService.class);
    }

    /**
     * Saves at once and returns the same object, whose id is then set for later lookups.
     */
    private User user(String account, String realName) {
        User user = new User();
        user.setAccount(account);
        user.setRealName(realName);
        user.setRoleId("7");
        users.saveOrUpdate(user);
        return user;
    }

    @Test
    public void pagesWithQuery() {
        for (int i = 0; i < 5; i++) {
            user("u" + i, "User " + i);
        }
        User probe = new User();
        probe.setRoleId("7");
        // Page 2 of size 2 ordered by account skips u0 and u1 and returns u2 and u3, while the
        // total still counts all 5 matches.
        IPage<User> page = users.page(probe, new Query(null, 2, 2, "account", null));
        assertEquals(5, page.getTotal());
        assertEquals(List.of("u2", "u3"), page.getRecords().stream().map(User::getAccount).collect(Collectors.toList()));
    }

    @Test
    public void findsBySearchName() {
        user("alice", "Alice");
        user("bob", "Bobby");
        // "Bob" matches only the user with real name "Bobby", so the search matches part of a
        // name.
        List<User> found = users.getList(new User(), "Bob");
        assertEquals(1, found.size());
        assertEquals("bob", found.get(0).getAccount());
    }

    @Test
    public void logicalDeleteHidesTheRow() {
        User gone = user("gone", "Gone");
        user("kept", "Kept");
        // Only marks the row, so getById and the lists leave it out while getByIdIncludeRemoved
        // still finds it with isDeleted set to 1.
        users.deleteLogic(String.valueOf(gone.getId()));
        assertNull(users.getById(gone.getId()));
        List<String> accounts = users.getAll().stream().map(User::getAccount).collect(Collectors.toList());
        assertTrue(accounts.contains("kept"));
        assertFalse(accounts.contains("gone"));
        assertEquals(Integer.valueOf(1), users.getByIdIncludeRemoved(gone.getId()).getIsDeleted());
        assertFalse(users.getList(new User(), null).stream().anyMatch(u -> "gone".equals(u.getAccount())));
        assertFalse(users.page(new Query(null, 1, 50, null, null)).getRecords().stream().anyMatch(u -> "gone".equals(u.getAccount())));
    }

    @Test
    public void removalsReachTheCacheAndFailedTransactionsRollBack() {
        User cached = user("cached", "Cached");
        // The first read fills the cache; the delete that follows must drop that entry, or the
        // next read would still return the user.
        assertEquals("cached", users.getCacheById(cached.getId()).getAccount());
        users.delete(String.valueOf(cached.getId()));
        assertNull(users.getCacheById(cached.getId()));
        User again = user("again", "Again");
        users.getCacheById(again.getId());
        // Besides emptying the cache, clearAll leaves the table empty, which the getAll check
        // below relies on together with the rollback.
        users.clearAll();
        assertNull(users.getCacheById(again.getId()));

        // The write inside the failing block is undone and the failure comes back as
        // ServerRuntimeException, so no "half" user remains.
        assertThrows(ServerRuntimeException.class, () -> users.doTransaction(() -> {
            user("half", "Half");
            throw new IllegalStateException("fails after a write");
        }));
        assertTrue(users.getAll().isEmpty());
    }

    @Test
    public void bindingsAndReadingsFollowTheirArguments() {
        IModuleResourceService bindings = ServiceUtil.getService(IModuleResourceService.class);
        Resource first = new Resource();
        first.setId(11L);
        Resource second = new Resource();
        second.setId(12L);
        // The first bind adds resource 11 to module 5; the second, with true, replaces the
        // module's bindings, leaving only 12.
        bindings.batchBind(5L, List.of(first), false);
        bindings.batchBind(5L, List.of(second), true);
        assertEquals(List.of(12L), bindings.getListByModuleId(5L).stream().map(ModuleResource::getResourceId).collect(Collectors.toList()));

        IVitalSignService signs = ServiceUtil.getService(IVitalSignService.class);
        VitalSign sign = new VitalSign();
        sign.setUserId(3L);
        sign.setRecordTime(new Date(System.currentTimeMillis() - 3_600_000));
        signs.saveOrUpdate(sign);
        // A reading from an hour ago falls within a null start and an end one minute ago.
        assertEquals(1, signs.getList(3L, null, new Date(System.currentTimeMillis() - 60_000)).size());
    }
}
