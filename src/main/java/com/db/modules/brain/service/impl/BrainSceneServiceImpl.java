/*
 * Finds a brain scene by code through the cache. It builds a probe scene holding only the code and
 * uses the long key derived from it as the cache id.
 */
package com.db.modules.brain.service.impl;

import com.common.component.annotation.Service;
import com.db.base.service.RootServiceImpl;
import com.db.modules.brain.entity.BrainScene;
import com.db.modules.brain.service.IBrainSceneService;

@Service
public class BrainSceneServiceImpl extends RootServiceImpl<BrainScene> implements IBrainSceneService {


    @Override
    public BrainScene getByCode(String code) {
        BrainScene sc=new BrainScene();
        sc.setCode(code);
        // The lookup only finds a scene cached under the same key that getLongIndexKey derives
        // from this code.
        return   getCacheById(sc.getLongIndexKey());
    }
}
