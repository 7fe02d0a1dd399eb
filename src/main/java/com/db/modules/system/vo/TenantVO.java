package com.db.modules.system.vo;

import com.db.modules.system.entity.Tenant;

/**
 * 实体VO类
 *
 */
public class TenantVO extends Tenant {

}
