package com.db.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.common.base.page.IPage;
import com.common.base.page.Query;
import com.common.component.ServiceUtil;
import com.db.modules.system.entity.User;
import com.db.modules.system.service.IUserService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class RootServiceTest {
    private IUserService users;

    @Before
    public void setUp() {
        users = ServiceUtil.getService(IUserService.class);
    }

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
        IPage<User> page = users.page(probe, new Query(null, 2, 2, "account", null));
        assertEquals(5, page.getTotal());
        assertEquals(List.of("u2", "u3"), page.getRecords().stream().map(User::getAccount).collect(Collectors.toList()));
    }

    @Test
    public void findsBySearchName() {
        user("alice", "Alice");
        user("bob", "Bobby");
        List<User> found = users.getList(new User(), "Bob");
        assertEquals(1, found.size());
        assertEquals("bob", found.get(0).getAccount());
    }

    @Test
    public void logicalDeleteHidesTheRow() {
        User gone = user("gone", "Gone");
        user("kept", "Kept");
        users.deleteLogic(String.valueOf(gone.getId()));
        assertNull(users.getById(gone.getId()));
        List<String> accounts = users.getAll().stream().map(User::getAccount).collect(Collectors.toList());
        assertTrue(accounts.contains("kept"));
        assertFalse(accounts.contains("gone"));
        assertEquals(Integer.valueOf(1), users.getByIdIncludeRemoved(gone.getId()).getIsDeleted());
    }
}
