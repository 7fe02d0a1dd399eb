/*
 * Service contract for Role entities, with only the generic IRootService operations.
 */
package com.db.modules.system.service;

import com.db.base.service.IRootService;
import com.db.modules.system.entity.Role;

public interface IRoleService extends IRootService<Role> {

}
