/*
 * Turns Config entities into ConfigVO view objects through the shared wrapper base, adding no
 * fields of its own.
 */
package com.db.modules.system.wrapper;

import com.common.utils.BeanUtils;
import com.db.base.wrapper.BaseEntityWrapper;
import com.db.modules.system.entity.Config;
import com.db.modules.system.vo.ConfigVO;

/**
 * 封装类
 *
 */
public class ConfigWrapper extends BaseEntityWrapper<Config, ConfigVO> {

	public static ConfigWrapper build() {
		return new ConfigWrapper();
	}

	@Override
	public ConfigVO entityVO(Config entity) {
		// ConfigVO extends Config, so matching properties carry over unchanged.
		return BeanUtils.copy(entity, ConfigVO.class);
	}

}
