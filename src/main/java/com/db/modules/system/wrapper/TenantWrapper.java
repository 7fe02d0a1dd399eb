/*
 * Turns Tenant entities into TenantVO objects by copying matching properties with BeanUtils.copy.
 * build returns a new wrapper on every call, so no state is shared.
 */
package com.db.modules.system.wrapper;

import com.common.utils.BeanUtils;
import com.db.base.wrapper.BaseEntityWrapper;
import com.db.modules.system.entity.Tenant;
import com.db.modules.system.vo.TenantVO;

/**
 * 封装类
 *
 */
public class TenantWrapper extends BaseEntityWrapper<Tenant, TenantVO> {

	public static TenantWrapper build() {
		return new TenantWrapper();
	}

	@Override
	public TenantVO entityVO(Tenant entity) {
		return BeanUtils.copy(entity, TenantVO.class);
	}
}
