/*
 * Service for Resource entities that adds no methods to IRootService.
 */
package com.db.modules.relax.service;

import com.db.base.service.IRootService;
import com.db.modules.relax.entity.Resource;

public interface IResourceService extends IRootService<Resource> {
}
