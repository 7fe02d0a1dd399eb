/*
 * Enriches users for display and export by resolving their department and role through the cached
 * dept and role services. entityVO builds a UserVO whose department name is prefixed with the
 * parent department's name, and whose authority and role name come from the role. toExcelList runs
 * the same lookups for each user to build UserExcel rows, but keeps the parent name in its own
 * column.
 */
package com.db.modules.system.wrapper;

import com.common.component.ServiceUtil;
import com.common.utils.BeanUtils;
import com.common.utils.Func;
import com.db.base.wrapper.BaseEntityWrapper;
import com.db.modules.system.entity.Dept;
import com.db.modules.system.entity.Role;
import com.db.modules.system.entity.User;
import com.db.modules.system.service.IDeptService;
import com.db.modules.system.service.IRoleService;
import com.db.modules.system.vo.UserExcel;
import com.db.modules.system.vo.UserVO;

import java.util.List;
import java.util.stream.Collectors;

/**
 * 封装类
 *
 */
public class UserWrapper extends BaseEntityWrapper<User, UserVO> {
	private final IDeptService deptService = ServiceUtil.getService(IDeptService.class);
	private final IRoleService roleService = ServiceUtil.getService(IRoleService.class);

	public static UserWrapper build() {
		return new UserWrapper();
	}

	@Override
	public UserVO entityVO(User user) {
		UserVO userVO = BeanUtils.copy(user, UserVO.class);

		if (Func.isNotEmpty(userVO.getDeptId())) {
			// The dept id is held as a string and parsed here, so a non-numeric id throws
			// NumberFormatException.
			Dept dept = deptService.getCacheById(Long.parseLong(userVO.getDeptId()));
			if (dept != null) {
				String gradleName = "";
				// A parent id of 0 adds no prefix. For example, parent "Sales" and dept "East"
				// give "SalesEast".
				if (Func.isNotEmpty(dept.getParentId()) && dept.getParentId() != 0) {
					Dept parentDept = deptService.getCacheById(dept.getParentId());
					gradleName = Func.safeGet(parentDept, Dept::getDeptName, "");
				}
				userVO.setDeptName(gradleName + dept.getDeptName());
			}
		}

		if (Func.isNotEmpty(userVO.getRoleId())) {
			// The role id goes through Func.toLong, unlike the dept id, and a role missing from
			// the cache leaves authority and role name unset.
			Role role = roleService.getCacheById(Func.toLong(userVO.getRoleId()));
			if (role != null) {
				userVO.setAuthority(role.getRoleAlias());
				userVO.setRoleName(role.getRoleName());
			}
		}

		return userVO;
	}

	public List<UserExcel> toExcelList(List<User> list) {
		return list.stream().map(user -> {
			UserExcel userExcel = BeanUtils.copy(user, UserExcel.class);

			if (Func.isNotEmpty(userExcel.getDeptId())) {
				Dept dept = deptService.getCacheById(Long.parseLong(userExcel.getDeptId()));
				if (dept != null) {
					if (Func.isNotEmpty(dept.getParentId()) && dept.getParentId() != 0) {
						userExcel.setGradleName(deptService.getCacheById(dept.getParentId()).getDeptName());
					}
					userExcel.setDeptName(dept.getDeptName());
				}
			}

			if (Func.isNotEmpty(userExcel.getRoleId())) {
				Role role = roleService.getCacheById(Func.toLong(userExcel.getRoleId()));
				if (role != null) {
					userExcel.setAuthority(role.getRoleAlias());
					userExcel.setRoleName(role.getRoleName());
				}
			}

			return userExcel;
		}).collect(Collectors.toList());
	}
}
