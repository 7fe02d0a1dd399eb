/*
 * Registers a @Service for AuthClient entities whose storage operations all come unchanged from
 * RootServiceImpl.
 */
package com.db.modules.system.service.impl;

import com.common.component.annotation.Service;
import com.db.base.service.RootServiceImpl;
import com.db.modules.system.entity.AuthClient;
import com.db.modules.system.service.IAuthClientService;

@Service
public class AuthClientServiceImpl extends RootServiceImpl<AuthClient> implements IAuthClientService {
}
