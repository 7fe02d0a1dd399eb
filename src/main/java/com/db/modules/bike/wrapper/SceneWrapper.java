/*
 * Converts scenes into view objects by copying their properties and, when the scene has a usage
 * record, adding that record's using seconds both as a raw number and as a formatted duration.
 */
package com.db.modules.bike.wrapper;

import com.common.component.ServiceUtil;
import com.common.utils.BeanUtils;
import com.common.utils.DateUtils;
import com.db.base.wrapper.BaseEntityWrapper;
import com.db.modules.bike.entity.BikeUsage;
import com.db.modules.bike.entity.Scene;
import com.db.modules.bike.service.IBikeUsageService;
import com.db.modules.bike.vo.SceneVO;

/**
 * 场景包装器
 */
public class SceneWrapper extends BaseEntityWrapper<Scene, SceneVO> {

    public static SceneWrapper build() {
        return new SceneWrapper();
    }

    @Override
    public SceneVO entityVO(Scene entity) {
        SceneVO vo = BeanUtils.copy(entity, SceneVO.class);
        BikeUsage bikeUsage = ServiceUtil.getService(IBikeUsageService.class).getLatest(entity.getCode());
        // Without a usage record for the scene, lastSeconds and lastTime keep whatever the
        // property copy left in them.
        if(bikeUsage!=null){
            vo.setLastSeconds(bikeUsage.getUsingSeconds());
            vo.setLastTime(DateUtils.convertMS(bikeUsage.getUsingSeconds()));
        }
        return vo;
    }

}
