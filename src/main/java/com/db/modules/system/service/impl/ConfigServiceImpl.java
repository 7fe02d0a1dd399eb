/*
 * Registers a @Service for Config entities with no @DataCenter annotation, inheriting every
 * operation from RootServiceImpl.
 */
package com.db.modules.system.service.impl;

import com.common.component.annotation.Service;
import com.db.base.service.RootServiceImpl;
import com.db.modules.system.entity.Config;
import com.db.modules.system.service.IConfigService;

@Service
public class ConfigServiceImpl extends RootServiceImpl<Config> implements IConfigService {
}
