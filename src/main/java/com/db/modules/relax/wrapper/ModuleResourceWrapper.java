/*
 * Turns ModuleResource rows into ModuleResourceVO objects with BeanUtils.copy; build returns a new
 * wrapper on each call.
 */
package com.db.modules.relax.wrapper;

import com.common.utils.BeanUtils;
import com.db.base.wrapper.BaseEntityWrapper;
import com.db.modules.relax.entity.ModuleResource;
import com.db.modules.relax.vo.ModuleResourceVO;

public class ModuleResourceWrapper extends BaseEntityWrapper<ModuleResource, ModuleResourceVO> {

    public static ModuleResourceWrapper build() {
        return new ModuleResourceWrapper();
    }

    @Override
    public ModuleResourceVO entityVO(ModuleResource entity) {
        return BeanUtils.copy(entity, ModuleResourceVO.class);
    }

}
