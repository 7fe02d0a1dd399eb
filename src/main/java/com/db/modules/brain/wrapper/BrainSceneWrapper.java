/*
 * Converts a scene entity into its view object by copying its fields. It then adds the using
 * seconds of the latest usage stored for that scene's code, fetched from the bike usage service,
 * both as a number and as a converted time string.
 */
package com.db.modules.brain.wrapper;

import com.common.component.ServiceUtil;
import com.common.utils.BeanUtils;
import com.common.utils.DateUtils;
import com.db.base.wrapper.BaseEntityWrapper;
import com.db.modules.bike.entity.BikeUsage;
import com.db.modules.bike.entity.Scene;
import com.db.modules.bike.service.IBikeUsageService;
import com.db.modules.bike.vo.SceneVO;

public class BrainSceneWrapper extends BaseEntityWrapper<Scene, SceneVO> {

    public static BrainSceneWrapper build(){
        return new BrainSceneWrapper();
    }

    @Override
    public SceneVO entityVO(Scene entity) {
        SceneVO vo= BeanUtils.copy(entity,SceneVO.class);
        BikeUsage usage= ServiceUtil.getService(IBikeUsageService.class).getLatest(entity.getCode());
        // A scene with no recorded usage keeps the plain copy, with last seconds and last time
        // left unset.
        if(usage!=null){
            vo.setLastSeconds(usage.getUsingSeconds());
            vo.setLastTime(DateUtils.convertMS(usage.getUsingSeconds()));
        }
        return vo;
    }

}
