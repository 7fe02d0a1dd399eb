/*
 * Links SystemConfig to the config table. On construction it installs a write-back callback that
 * stores each changed key in the database, then loads all stored rows into SystemConfig.
 */
package com.db.util;

import com.common.component.ServiceUtil;
import com.common.component.annotation.Component;
import com.common.config.SystemConfig;
import com.common.utils.ArrayUtils;
import com.db.modules.system.entity.Config;
import com.db.modules.system.service.IConfigService;

import java.util.List;
import java.util.stream.Collectors;

/**
 * 系统配置项整合工具类
 *
 */
@Component
public class SystemConfigUtil {

	private IConfigService configService() {
		return ServiceUtil.getService(IConfigService.class);
	}

	public SystemConfigUtil() {
		//将数据库配置系统整合到SystemConfig
		SystemConfig.configBack = (key, value) -> {
			Config config = new Config();
			config.setKey(key);
			// Looks the row up by key alone; a key with no row is created under the system group.
			config = this.configService().getOne(config);
			if (config == null) {
				config = new Config();
				config.setKey(key);
				config.setGroup("system");
				config.setValue(value);
				this.configService().saveOrUpdate(config);
			} else {
				config.setValue(value);
				this.configService().saveOrUpdate(config);
			}
		};
		initConfig();
	}

	/**
	 * 应用启动时加载配置
	 */
	private void initConfig() {
		List<Config> list = this.configService().getAll();
		// Rows sharing a key are reduced to one first, because Collectors.toMap throws on
		// duplicate keys.
		SystemConfig.updateConfigsByDb(list.stream().filter(ArrayUtils.distinctByKey(Config::getKey))
			.collect(Collectors.toMap(Config::getKey, Config::getValue)));
	}
}
