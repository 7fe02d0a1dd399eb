/*
 * Reads and binds the current request's user through HttpHolder, and derives role checks and the
 * token from it.
 */
package com.db.util;

import com.common.holder.HttpHolder;
import com.db.modules.system.vo.UserVO;
import com.yanzhenjie.andserver.error.HttpException;

/**
 *  工具类
 *
 */
public class LoginUtil {
	/**
	 * 获取缓存用户，获取不到时返回null
	 *
	 * @return User
	 */
	public static UserVO getUser() {
		return (UserVO) HttpHolder.getHolder();
	}

	public static Long getUserId() {
		UserVO user = getUser();
		// Returns null rather than throwing when no user is bound.
		return user != null ? user.getId() : null;
	}

	/**
	 * 绑定当前会话user
	 *
	 * @param user 会话user
	 */
	public static void setUser(UserVO user) {
		HttpHolder.setContext(user);
	}

	/**
	 * 删除当前会话user
	 */
	public static void remove() {
		HttpHolder.clearContext();
	}

	public static boolean isUser() {
		UserVO user = getUser();
		if (user == null) {
			return false;
		} else {
			// A user without an authority string counts as neither user nor admin. With one, the
			// result is the opposite of isAdmin; for example, "admin,user" gives false.
			if (user.getAuthority() != null)
				return !user.getAuthority().contains("admin");
			else
				return false;
		}
	}

	public static boolean isAdmin() {
		UserVO user = getUser();
		if (user == null) {
			return false;
		} else {
			if (user.getAuthority() != null)
				return user.getAuthority().contains("admin");
			else
				return false;
		}
	}

	public static String getToken() {
		UserVO userVO = getUser();
		if (userVO == null) {
			// Unlike getUserId, a missing user here raises a 401 error.
			throw new HttpException(401, "登录超时");
		}
		return userVO.getToken();
	}
}
