package com.db.modules.system.vo;

import com.db.modules.system.entity.Config;

/**
 *  视图模型
 *
 */
public class ConfigVO extends Config {

}
