/*
 * Turns usage records into UsageVO objects that carry a module name, a binding name and the
 * duration as text. entityVO looks up names one record at a time through the cached getNameById
 * calls. listVO first gathers the distinct module and binding ids of all records, then fetches
 * each set with a single getMap call. Both paths format usingSeconds with DateUtils.convertMS.
 */
package com.db.modules.relax.wrapper;

import com.common.component.ServiceUtil;
import com.common.utils.BeanUtils;
import com.common.utils.DateUtils;
import com.common.utils.Func;
import com.db.base.wrapper.BaseEntityWrapper;
import com.db.modules.relax.entity.Module;
import com.db.modules.relax.entity.ModuleResource;
import com.db.modules.relax.entity.Usage;
import com.db.modules.relax.service.IModuleResourceService;
import com.db.modules.relax.service.IModuleService;
import com.db.modules.relax.service.IResourceService;
import com.db.modules.relax.vo.UsageVO;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class UsageWrapper extends BaseEntityWrapper<Usage, UsageVO> {
    private final IModuleService moduleService;
    private final IResourceService resourceService;
    private final IModuleResourceService moduleResourceService;

    public UsageWrapper() {
        moduleService = ServiceUtil.getService(IModuleService.class);
        resourceService = ServiceUtil.getService(IResourceService.class);
        moduleResourceService = ServiceUtil.getService(IModuleResourceService.class);
    }

    public static UsageWrapper build() {
        return new UsageWrapper();
    }

    @Override
    public UsageVO entityVO(Usage entity) {
        UsageVO vo = BeanUtils.copy(entity, UsageVO.class);
        // The two lookups behave differently on a miss: the module name comes back null, while the
        // binding name comes back as an empty string.
        vo.setModuleName(moduleService.getNameById(vo.getModuleId()));
        vo.setMrName(moduleResourceService.getNameById(entity.getMrId()));
        vo.setUsingTime(DateUtils.convertMS(entity.getUsingSeconds()));
        return vo;
    }

    /**
     * Does the lookups in batches: two getMap calls cover every record, where entityVO makes two
     * lookups per record.
     */
    @Override
    public List<UsageVO> listVO(List<Usage> entities) {
        //module     map
        Map<Long, Module> moduleMap = moduleService.getMap(Func.getPropDistinctList(entities, Usage::getModuleId));

        //mr         map
        Map<Long, ModuleResource> mrMap = moduleResourceService.getMap(Func.getPropDistinctList(entities, Usage::getMrId));

        return entities.stream().map(entity -> {
            UsageVO vo = BeanUtils.copy(entity, UsageVO.class);
            // An id that is missing from the map hands null to Func.safeGet instead of a Module.
            vo.setModuleName(Func.safeGet(moduleMap.get(entity.getModuleId()), Module::getName));
            vo.setMrName(Func.safeGet(mrMap.get(entity.getMrId()), ModuleResource::getName));
            // Same formatting as entityVO and as ModuleWrapper's lastTime.
            vo.setUsingTime(DateUtils.convertMS(entity.getUsingSeconds()));
            return vo;
        }).collect(Collectors.toList());
    }

}
