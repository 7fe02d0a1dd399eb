/*
 * Registers the Role service under @DataCenter(5), relying on RootServiceImpl for every storage
 * operation.
 */
package com.db.modules.system.service.impl;

import com.common.component.annotation.Service;
import com.db.annotation.DataCenter;
import com.db.base.service.RootServiceImpl;
import com.db.modules.system.entity.Role;
import com.db.modules.system.service.IRoleService;

@Service
@DataCenter(5)
public class RoleServiceImpl extends RootServiceImpl<Role> implements IRoleService {

}
