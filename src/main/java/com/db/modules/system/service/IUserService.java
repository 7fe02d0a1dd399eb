/*
 * User service contract for credential checks, lookup by account or id, listing filtered by
 * department and search text, and conversion to UserVO.
 */
package com.db.modules.system.service;

import com.db.base.service.IRootService;
import com.db.modules.system.entity.User;
import com.db.modules.system.vo.UserVO;

import java.util.List;

public interface IUserService extends IRootService<User> {

	User getUser(String account, String password);

	User getUserByAccount(String account);

	User getUserById(Long id);

	List<User> getList(Long clsOrgId, String searchName);

	UserVO getUserVOById(Long id);
}
