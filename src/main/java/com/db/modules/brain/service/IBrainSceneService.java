/*
 * Service contract for brain scenes, adding a lookup of a single scene by its code.
 */
package com.db.modules.brain.service;

import com.db.base.service.IRootService;
import com.db.modules.brain.entity.BrainScene;

public interface IBrainSceneService extends IRootService<BrainScene> {

    BrainScene getByCode(String sceneCode);
}
