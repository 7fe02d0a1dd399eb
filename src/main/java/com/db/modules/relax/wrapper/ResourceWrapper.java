/*
 * Turns Resource entities into ResourceVO objects with BeanUtils.copy; build returns a new wrapper
 * on each call.
 */
package com.db.modules.relax.wrapper;

import com.common.utils.BeanUtils;
import com.db.base.wrapper.BaseEntityWrapper;
import com.db.modules.relax.entity.Resource;
import com.db.modules.relax.vo.ResourceVO;

public class ResourceWrapper extends BaseEntityWrapper<Resource, ResourceVO> {

    public static ResourceWrapper build() {
        return new ResourceWrapper();
    }

    @Override
    public ResourceVO entityVO(Resource entity) {
        return BeanUtils.copy(entity, ResourceVO.class);
    }

}
