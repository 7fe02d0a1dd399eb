/*
 * Registers the Tenant service under @DataCenter(1), relying on RootServiceImpl for every storage
 * operation.
 */
package com.db.modules.system.service.impl;

import com.common.component.annotation.Service;
import com.db.annotation.DataCenter;
import com.db.base.service.RootServiceImpl;
import com.db.modules.system.entity.Tenant;
import com.db.modules.system.service.ITenantService;

@Service
@DataCenter(1)
public class TenantServiceImpl extends RootServiceImpl<Tenant> implements ITenantService {

}
