/*
 * Exposes user administration operations over services fetched from ServiceUtil, wrapping each
 * outcome in a Result. It covers single lookup, full listing, paging, create and update with
 * password encoding, logical and physical deletion, Excel template export, data export and import,
 * and paging of login records. The generated handler classes in this package pull request data
 * apart and call these methods on a UserController host. Excel operations write through the
 * current response obtained from RootController.
 */
package com.brirevo.system.controller;

import com.common.base.api.Result;
import com.common.base.page.IPage;
import com.common.base.page.Query;
import com.common.component.ServiceUtil;
import com.common.utils.SecurityUtil;
import com.db.modules.bike.ex.ParamException;
import com.db.modules.system.entity.LoginRecord;
import com.db.modules.system.entity.User;
import com.db.modules.system.service.ILoginRecordService;
import com.db.modules.system.service.IUserService;
import com.db.modules.system.vo.UserExcel;
import com.db.modules.system.vo.UserVO;
import com.db.modules.system.wrapper.UserWrapper;
import com.db.util.ValidUtil;
import com.brirevo.web.core.RootController;
import com.brirevo.web.service.IUserExcelService;
import com.yanzhenjie.andserver.framework.body.StreamBody;
import com.yanzhenjie.andserver.http.multipart.MultipartFile;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * @Desciption: 用户信息
 */
public class UserController extends RootController {

    /**
     * The three services are resolved once, while each controller instance is being constructed,
     * so ServiceUtil must be able to supply them by then.
     */
    private final IUserService userService = ServiceUtil.getService(IUserService.class);
    private final IUserExcelService userExcelService = ServiceUtil.getService(IUserExcelService.class);
    private final ILoginRecordService recordService = ServiceUtil.getService(ILoginRecordService.class);

    /**
     * 获取单条数据
     */
    public Result<UserVO> getOne(User user) {
        // The incoming user serves as the query criteria, passed together with User.CREATE_TIME
        // and a flag the service interprets; the single match is then converted to a UserVO by
        // UserWrapper.
        User one = userService.getOne(user, User.CREATE_TIME, true);
        return Result.data(UserWrapper.build().entityVO(one));
    }

    /**
     * 获取全部数据
     */
    public Result<List<User>> list() {
        return Result.data(userService.getAll());
    }

    /**
     * 分页数据
     */
    public Result<IPage<UserVO>> page(User user, Query query) {
        // The service returns a page of User entities, and UserWrapper converts that page into a
        // page of UserVO for the response.
        return Result.data(UserWrapper.build().pageVO(userService.page(user, query)));
    }

    /**
     * 保存/更新数据
     */
    public Result<UserVO> add(User user) throws ParamException {
        // Validation comes first, so an invalid user throws ParamException before the password is
        // changed or anything is saved.
        ValidUtil.validAdd(user);
        // The password is always encoded here, so callers send it in plain form; the returned view
        // is built from this same, now modified, instance.
        user.setPassword(SecurityUtil.encodePwd(user.getPassword()));
        userService.saveOrUpdate(user);
        return Result.data(UserWrapper.build().entityVO(user));
    }

    public Result<Object> update(User user) throws ParamException {
        ValidUtil.validUpdate(user);
        // A null password is left as it is, so an update may omit it; a supplied password is
        // encoded just as in add.
        if (user.getPassword() != null) {
            user.setPassword(SecurityUtil.encodePwd(user.getPassword()));
        }
        // Unlike add, this returns the service's saveOrUpdate result directly rather than a view
        // object.
        return Result.data(userService.saveOrUpdate(user));
    }

    /**
     * 逻辑删除
     */
    public Result<Object> remove(String ids) {
        // The ids text goes to the service unparsed; status true is returned whenever the call
        // completes without throwing.
        userService.deleteLogic(ids);
        return Result.status(true);
    }

    /**
     * 物理删除
     */
    public Result<Object> delete(String ids) {
        // This is the physical delete, the counterpart of the logical remove above; the ids text
        // is likewise left for the service to parse.
        userService.delete(ids);
        return Result.status(true);
    }

    public StreamBody exportModule() throws IOException, IllegalAccessException, InstantiationException {
        // The export service receives the current response from RootController and returns the
        // StreamBody the handler sends back.
        return userExcelService.exportModule(getResponse());
    }

    public StreamBody exportExcel(UserExcel excel) throws UnsupportedEncodingException, IllegalAccessException, InstantiationException {
        return userExcelService.exportExcel(getResponse(), excel);
    }

    public Result<Object> importExcel(MultipartFile file) throws IOException, IllegalAccessException, InstantiationException {
        // Import failures surface as the declared exceptions; success is reported only as status
        // true.
        userExcelService.importExcel(file);
        return Result.status(true);
    }

    public Result<IPage<LoginRecord>> getLoginRecord(LoginRecord record, Query query) {
        return Result.data(recordService.page(record, query));
    }
}
