package com.db.modules.system.vo;

import com.db.modules.system.entity.AuthClient;

/**
 *  视图模型
 *
 */
public class AuthClientVO extends AuthClient {
}
