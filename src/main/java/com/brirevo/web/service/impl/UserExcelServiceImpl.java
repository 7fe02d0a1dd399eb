/*
 * User-specific Excel service that offers a one-row sample template, exports users found by a
 * filter, and imports users. Import parses the upload and drops duplicate rows. It then sets each
 * remaining row's password and department id and saves all rows in one batch through the user
 * service. rootService() looks up the user service again on every call.
 */
package com.brirevo.web.service.impl;

import com.common.component.ServiceUtil;
import com.common.component.annotation.Autowired;
import com.common.component.annotation.Service;
import com.common.config.SystemConfig;
import com.common.utils.ArrayUtils;
import com.common.utils.SecurityUtil;
import com.db.base.service.IRootService;
import com.db.modules.system.entity.User;
import com.db.modules.system.service.IDeptService;
import com.db.modules.system.service.IUserService;
import com.db.modules.system.vo.UserExcel;
import com.db.modules.system.wrapper.UserWrapper;
import com.brirevo.web.service.IUserExcelService;
import com.yanzhenjie.andserver.framework.body.StreamBody;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.http.multipart.MultipartFile;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

@Service
public class UserExcelServiceImpl extends ExcelServiceImpl<User, UserExcel> implements IUserExcelService {
    @Autowired
    private IDeptService deptService;

    private IDeptService getDeptService() {
        if (deptService != null) {
            return deptService;
        }
        // Falls back to a lookup when injection left the field null, and keeps the result for
        // later calls.
        return deptService = ServiceUtil.getService(IDeptService.class);
    }

    @Override
    public StreamBody exportModule(HttpResponse resp) throws IllegalAccessException, InstantiationException, IOException {
        // The callback adds one sample row with a preset account, role and class name, which
        // becomes the template's example line.
        return exportModule(resp, list -> {
            UserExcel userExcel = new UserExcel();
            userExcel.setAccount("aabbc");
            userExcel.setRoleName("用户");
            userExcel.setDeptName("三年级");
            list.add(userExcel);
            return list;
        }, UserExcel.class);
    }

    @Override
    public StreamBody exportExcel(HttpResponse resp, UserExcel excel) throws IllegalAccessException, InstantiationException, UnsupportedEncodingException {
        List<User> list = rootService().getList(excel);
        return exportExcel(resp, UserExcel.class, list1 -> {
            list1.addAll(UserWrapper.build().toExcelList(list));
            return list1;
        });
    }

    @Override
    public void importExcel(MultipartFile file) throws IOException, IllegalAccessException, InstantiationException  {
        List<UserExcel> list = importExcel(file, UserExcel.class);
        DeptManagement deptManagement = new DeptManagement();
        // Rows count as duplicates when school, grade, class and account all match, and only one
        // of them is kept.
        List<UserExcel> distinctList = ArrayUtils.distinctByKey(list,
                user -> user.getSchoolName(),
                user -> user.getGradleName(),
                user -> user.getDeptName(),
                user -> user.getAccount()
        );
        distinctList.forEach(e-> {
            // Every imported user gets the same initial password, taken from the init_password
            // setting or a built-in default when unset, and encoded before saving.
            e.setPassword(SecurityUtil.encodePwd(SystemConfig.getStr("init_password", "123456")));
            // Creates any missing departments and writes the class department id into the row
            // before the batch save.
            deptManagement.processUserExcel(e);
        });
        rootService().saveOrUpdateBatch(new ArrayList(distinctList));
    }

    @Override
    protected IRootService<User> rootService() {
        return ServiceUtil.getService(IUserService.class);
    }
}
