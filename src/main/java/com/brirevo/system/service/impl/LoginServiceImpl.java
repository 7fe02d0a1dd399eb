/*
 * Authenticates a user by account and password, issues a JWT, stores the session in the user cache
 * and persists a login record. The user lookup gates everything: when it finds no user, an error
 * Result is returned at once and nothing is cached or saved. One token string is placed in the
 * returned LoginVO, the cache entry and the login record, so later requests carrying it can be
 * matched to this login.
 */
package com.brirevo.system.service.impl;

import com.common.base.api.Result;
import com.common.component.annotation.Autowired;
import com.common.component.annotation.Service;
import com.common.holder.UserCacheUtil;
import com.common.holder.entity.UserCache;
import com.common.uitls.JsonUtil;
import com.common.utils.BeanUtils;
import com.common.utils.SecurityUtil;
import com.db.modules.system.entity.LoginRecord;
import com.db.modules.system.entity.User;
import com.db.modules.system.service.ILoginRecordService;
import com.db.modules.system.service.IUserService;
import com.db.modules.system.vo.UserVO;
import com.db.modules.system.wrapper.UserWrapper;
import com.brirevo.system.rsb.LoginVO;
import com.brirevo.system.service.ILoginService;
import com.brirevo.web.util.JwtUtil;
import com.brirevo.web.util.RequestUtil;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;

import java.util.Date;

@Service
public class LoginServiceImpl implements ILoginService
{
    @Autowired
    private ILoginRecordService recordService;

    @Autowired
    private IUserService userService;

    /**
     * 登录：校验账号密码，生成token，更新用户缓存并保存登录记录
     *
     * @param account  账号
     * @param password 密码
     */
    @Override
    public Result<LoginVO> login(String account, String password, HttpRequest request, HttpResponse response) {
        // The password is encoded before the lookup, so the user service is queried with the
        // encoded form, not the plain text.
        User user = userService.getUser(account, SecurityUtil.encodePwd(password));
        if (user == null) {
            return Result.fail("用户名或密码错误");
        }
        UserVO userVO = UserWrapper.build().entityVO(user);
        // token有效期一天
        String jwtToken = JwtUtil.createJwt(String.valueOf(System.currentTimeMillis()), JsonUtil.toJsonString(userVO.getId()), 86400000L);
        LoginVO userLoginVO = BeanUtils.copy(user, LoginVO.class);
        userLoginVO.setUserId(user.getId());
        userLoginVO.setAccessToken(jwtToken);
        userLoginVO.setRefreshToken(jwtToken);
        userLoginVO.setExpires_in(60);

        UserCache cacheInfo = new UserCache();
        cacheInfo.setPath(request.getPath());
        cacheInfo.setIp(request.getRemoteHost());
        cacheInfo.setUserName(user.getRealName());
        cacheInfo.setUserId(user.getId());
        cacheInfo.setUser(userVO);
        cacheInfo.setToken(jwtToken);
        cacheInfo.updateActiveTime();
        cacheInfo.setLoginTimestamp(System.currentTimeMillis());
        cacheInfo.setWeb(request.getHeader("Referer"));
        boolean islocal = RequestUtil.isLocal(request);
        // The same local flag goes to the cache update and onto the login record, so both carry
        // the same value.
        UserCacheUtil.update(cacheInfo, islocal);
        // The record is copied from the cache entry only after the entry is filled, so it takes
        // the token, ip, path and user id set above.
        LoginRecord loginRecord = BeanUtils.copy(cacheInfo, LoginRecord.class);
        loginRecord.setLoginTime(new Date());
        loginRecord.setLocal(islocal);
        // The id is derived from the record itself through getLongIndexKey. LoginInterceptor later
        // loads the record by an id derived the same way to stamp its logout time.
        loginRecord.setId(loginRecord.getLongIndexKey());
        recordService.saveOrUpdate(loginRecord);
        return Result.data(userLoginVO);
    }
}
