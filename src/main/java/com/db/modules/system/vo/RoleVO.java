package com.db.modules.system.vo;

import com.db.modules.system.entity.Role;

/**
 *  视图模型
 *
 */
public class RoleVO extends Role {

}
