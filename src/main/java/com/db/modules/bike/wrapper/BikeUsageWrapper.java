/*
 * Converts bike usage entities into view objects by copying their properties and adding the scene
 * name, found through the scene service by the record's scene code.
 */
package com.db.modules.bike.wrapper;

import com.common.component.ServiceUtil;
import com.common.utils.BeanUtils;
import com.common.utils.Func;
import com.db.base.wrapper.BaseEntityWrapper;
import com.db.modules.bike.entity.BikeUsage;
import com.db.modules.bike.entity.Scene;
import com.db.modules.bike.service.ISceneService;
import com.db.modules.bike.vo.BikeUsageVO;

/**
 * 使用记录包装器
 */
public class BikeUsageWrapper extends BaseEntityWrapper<BikeUsage, BikeUsageVO> {

    public static BikeUsageWrapper build() {
        return new BikeUsageWrapper();
    }

    @Override
    public BikeUsageVO entityVO(BikeUsage entity) {
        BikeUsageVO vo = BeanUtils.copy(entity, BikeUsageVO.class);
        // Each call to entityVO does its own getByCode lookup, so converting many records means
        // one scene lookup per record.
        vo.setSceneName(Func.safeGet(ServiceUtil.getService(ISceneService.class).getByCode(entity.getSceneCode()), Scene::getName));
        return vo;
    }

}
