/*
 * Reads and writes configuration records. getConfigs lists all stored records as view objects.
 * updateConfig applies a key and value to SystemConfig and also saves the record through the
 * config service.
 */
package com.brirevo.system.controller;

import com.common.base.api.Result;
import com.common.component.ServiceUtil;
import com.common.config.SystemConfig;
import com.db.modules.system.entity.Config;
import com.db.modules.system.service.IConfigService;
import com.db.modules.system.vo.ConfigVO;
import com.db.modules.system.wrapper.ConfigWrapper;
import com.brirevo.web.core.RootController;

import java.util.List;

public class SystemConfigController extends RootController {

    private final IConfigService configService = ServiceUtil.getService(IConfigService.class);

    /**
     * 获取配置
     */
    public Result<List<ConfigVO>> getConfigs() {
        return Result.data(ConfigWrapper.build().listVO(configService.getAll()));
    }

    public Result<Object> updateConfig(Config config) {
        // SystemConfig is changed before saveOrUpdate runs, so if the save then throws, the new
        // value has already been applied. The handler ensures config is non-null, but its key and
        // value are passed on as received.
        SystemConfig.updateConfig(config.getKey(), config.getValue());
        return Result.data(configService.saveOrUpdate(config));
    }

}
