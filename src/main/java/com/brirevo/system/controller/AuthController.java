/*
 * Holds the account operations behind the /system/auth routes: registration, login, reading and
 * editing the current user, menu routes and buttons, password change and logout. Each method
 * validates its input, calls the user, menu, login-record or login service, and wraps the outcome
 * in a Result. userInfo, updateUserInfo, routes, buttons and updatePassword act on the user that
 * LoginUtil reports for the current request. routes and buttons dereference that user directly, so
 * they need a logged-in user to be present.
 */
package com.brirevo.system.controller;

import com.common.base.api.Result;
import com.common.component.ServiceUtil;
import com.common.holder.UserCacheUtil;
import com.common.utils.BeanUtils;
import com.common.utils.SecurityUtil;
import com.db.modules.bike.ex.ParamException;
import com.db.modules.system.entity.LoginRecord;
import com.db.modules.system.entity.User;
import com.db.modules.system.service.ILoginRecordService;
import com.db.modules.system.service.IMenuService;
import com.db.modules.system.service.IUserService;
import com.db.modules.system.vo.MenuVO;
import com.db.modules.system.vo.UserVO;
import com.db.modules.system.wrapper.UserWrapper;
import com.db.util.LoginUtil;
import com.db.util.ValidUtil;
import com.brirevo.system.query.LoginQuery;
import com.brirevo.system.query.PwdQuery;
import com.brirevo.system.query.RegisterEntity;
import com.brirevo.system.rsb.LoginVO;
import com.brirevo.system.service.ILoginService;
import com.brirevo.web.core.RootController;
import com.brirevo.web.util.RequestUtil;

import java.util.Date;
import java.util.List;

import javax.security.auth.login.LoginException;

/**
 * 授权控制器
 **/
public class AuthController extends RootController {
	/**
	 * Services are looked up once, when the controller is built; the adapter creates a single
	 * instance, so every request shares these references.
	 */
	private final IUserService userService = ServiceUtil.getService(IUserService.class);
	private final IMenuService menuService = ServiceUtil.getService(IMenuService.class);
	private final ILoginRecordService recordService = ServiceUtil.getService(ILoginRecordService.class);
	private final ILoginService loginService = ServiceUtil.getService(ILoginService.class);

	public Result<UserVO> register(RegisterEntity register) throws ParamException {
		ValidUtil.validAdd(register);
		// Compared after ValidUtil.validAdd; a mismatch stops before the account lookup or any
		// write.
		if (!register.getPassword().equals(register.getConfirmPassword())) {
			throw ParamException.CONFIRM_PWD_EXCEPTION;
		}
		// An existing user with the same account rejects the registration, so two users are never
		// saved with the same account by this path.
		if (userService.getUserByAccount(register.getAccount()) != null) {
			throw ParamException.USER_EXIST_EXCEPTION;
		}
		User user = BeanUtils.copy(register, User.class);
		// Replaces whatever BeanUtils.copy put in the password field with the encoded form before
		// saving.
		user.setPassword(SecurityUtil.encodePwd(register.getPassword()));
		userService.saveOrUpdate(user);
		return Result.data(UserWrapper.build().entityVO(user));
	}

	public Result<Object> register() {
		return Result.status(false);
	}

	public Result<LoginVO> login(LoginQuery query) {
		return loginService.login(query.getAccount(), query.getPassword(), getRequest(), getResponse());
	}

	public Result<Object> userInfo() {
		return Result.data(userService.getUserVOById(LoginUtil.getUserId()));
	}

	public Result<Object> updateUserInfo(User user) throws ParamException {
		// The id always comes from the logged-in user, so the body cannot target another account.
		// The password and role id are cleared so that values sent for them are not passed on to
		// saveOrUpdate.
		user.setId(LoginUtil.getUserId());
		user.setPassword(null);
		user.setRoleId(null);
		return Result.data(userService.saveOrUpdate(user));
	}

	public Result<List<MenuVO>> routes() {
		return Result.data(menuService.routes(LoginUtil.getUser().getRoleId()));
	}

	public Result<List<MenuVO>> buttons() {
		return Result.data(menuService.buttons(LoginUtil.getUser().getRoleId()));
	}

	public Result<Object> updatePassword(PwdQuery pwdQuery) throws LoginException, ParamException {
		ValidUtil.validUpdate(pwdQuery);
		if (!pwdQuery.getNewPassword().equals(pwdQuery.getNewConfirmPassword())) {
			throw ParamException.CONFIRM_PWD_EXCEPTION;
		}
		// The old password is checked by looking the user up with the account plus the encoded old
		// password; a null result means they did not match.
		User user = userService.getUser(
			LoginUtil.getUser().getAccount(),
			SecurityUtil.encodePwd(pwdQuery.getPassword())
		);
		if (user == null) {
			throw new ParamException("原密码不正确");
		}
		// The new password is encoded the same way as at registration, so a later login or
		// password check compares like with like.
		user.setPassword(SecurityUtil.encodePwd(pwdQuery.getNewPassword()));

		return Result.status(userService.saveOrUpdate(user));
	}

	public Result<Object> logout() {
		String token = RequestUtil.getJwtToken(getRequest());
		UserCacheUtil.remove(token);
		LoginRecord loginRecord = new LoginRecord();
		loginRecord.setLogoutTime(new Date());
		loginRecord.setToken(token);
		// The record takes its id from its own getLongIndexKey before saving. It stores only the
		// token and the logout time.
		loginRecord.setId(loginRecord.getLongIndexKey());
		recordService.saveOrUpdate(loginRecord);
		return Result.status(true);
	}
}
