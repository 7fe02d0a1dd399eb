/*
 * Service contract for AuthClient entities, with only the generic IRootService operations.
 */
package com.db.modules.system.service;

import com.db.base.service.IRootService;
import com.db.modules.system.entity.AuthClient;

public interface IAuthClientService extends IRootService<AuthClient> {
}
