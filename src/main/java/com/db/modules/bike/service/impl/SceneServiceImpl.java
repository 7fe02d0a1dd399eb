/*
 * Looks up a scene by code: a probe Scene with only the code set supplies its long index key,
 * which is then used as the id for a cached read.
 */
package com.db.modules.bike.service.impl;

import com.common.component.annotation.Service;
import com.db.base.service.RootServiceImpl;
import com.db.modules.bike.entity.Scene;
import com.db.modules.bike.service.ISceneService;

@Service
public class SceneServiceImpl extends RootServiceImpl<Scene> implements ISceneService {

    @Override
    public Scene getByCode(String code) {
        Scene scene = new Scene();
        scene.setCode(code);
        return this.getCacheById(scene.getLongIndexKey());
    }
}
