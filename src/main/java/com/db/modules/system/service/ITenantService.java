/*
 * Service contract for Tenant entities, with only the generic IRootService operations.
 */
package com.db.modules.system.service;

import com.db.base.service.IRootService;
import com.db.modules.system.entity.Tenant;

public interface ITenantService extends IRootService<Tenant> {

}
