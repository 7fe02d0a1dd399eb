/*
 * Service contract for Config entities; it declares nothing beyond IRootService.
 */
package com.db.modules.system.service;

import com.db.base.service.IRootService;
import com.db.modules.system.entity.Config;

public interface IConfigService extends IRootService<Config> {

}
