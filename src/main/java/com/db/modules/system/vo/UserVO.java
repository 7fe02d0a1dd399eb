/*
 * A User widened with authority, token, deptName and roleName. User itself stores only roleId and
 * deptId.
 */
package com.db.modules.system.vo;

import com.db.modules.system.entity.User;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户视图: 角色别名, 登录令牌, 部门和角色名称
 */
@Getter
@Setter
public class UserVO extends User {
    private String authority;
    private String token;
    private String deptName;
    private String roleName;
}
