package com.db.modules.bike.service;

import com.db.base.service.IRootService;
import com.db.modules.bike.entity.Scene;

/**
 * Scene lookup by code, served from a key derived from that code.
 */
public interface ISceneService extends IRootService<Scene> {


    /**
     * 根据代码获取场景
     * @param code 代码
     * @return 场景
     */
    Scene getByCode(String code);
}
