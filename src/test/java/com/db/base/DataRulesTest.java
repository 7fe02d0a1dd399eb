/*
 * Checks two database rules through the app's own services: how saveOrUpdate merges rows, and how
 * ValidUtil checks field patterns. Each test works on rows it creates itself.
 */
package com.db.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.common.component.ServiceUtil;
import com.db.modules.bike.entity.BikeUsage;
import com.db.modules.bike.ex.ParamException;
import com.db.modules.bike.service.IBikeUsageService;
import com.db.modules.system.entity.User;
import com.db.util.ValidUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {

    @Test
    public void sameIndexKeyUpdatesOneRowAndNullsKeepValues() {
        IBikeUsageService usages = ServiceUtil.getService(IBikeUsageService.class);
        Date start = new Date(1000);
        BikeUsage first = new BikeUsage();
        first.setUserId(7L);
        first.setStartTime(start);
        first.setMiles("1.0");
        // This first save sets miles but leaves usingSeconds unset.
        usages.saveOrUpdate(first);
        BikeUsage later = new BikeUsage();
        later.setUserId(7L);
        later.setStartTime(start);
        later.setUsingSeconds(60);
        // It has the same user id and start time as the first save, so it updates that row instead
        // of adding one, and its null miles does not overwrite "1.0".
        usages.saveOrUpdate(later);
        List<BikeUsage> all = usages.getAll();
        assertEquals(1, all.size());
        assertEquals("1.0", all.get(0).getMiles());
        assertEquals(Integer.valueOf(60), all.get(0).getUsingSeconds());
    }

    @Test
    public void patternFieldsAreChecked() throws ParamException {
        User user = new User();
        user.setAccount("ok_name");
        user.setPassword("short");
        // A five-character password fails the pattern check on add.
        assertThrows(ParamException.class, () -> ValidUtil.validAdd(user));
        user.setPassword(null);
        // With the password null, the update check passes, so on update a missing field is not
        // checked against its pattern.
        ValidUtil.validUpdate(user);
    }
}
