/*
 * Builds the module tree for the index page. getIndexPage and the one-argument listVO load all
 * modules and all bindings once, index them by id, and group bindings by moduleId. toListVO then
 * turns each target module into a ModuleVO, recursing through the ids in subs. Level-0 modules
 * also get the current user's last usage, fetched once per module. entityVO instead queries the
 * bindings for a single module.
 */
package com.db.modules.relax.wrapper;

import com.common.component.ServiceUtil;
import com.common.utils.DateUtils;
import com.common.utils.Func;
import com.db.base.wrapper.BaseEntityWrapper;
import com.db.modules.relax.entity.Module;
import com.db.modules.relax.entity.ModuleResource;
import com.db.modules.relax.entity.Usage;
import com.db.modules.relax.service.IModuleResourceService;
import com.db.modules.relax.service.IModuleService;
import com.db.modules.relax.service.IUsageService;
import com.db.modules.relax.vo.MRShort;
import com.db.modules.relax.vo.ModuleVO;
import com.db.util.LoginUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public class ModuleWrapper extends BaseEntityWrapper<Module, ModuleVO> {

    /**
     * The constructor fetches these services from ServiceUtil, so each build() call looks them up
     * again.
     */
    private final IModuleService moduleService;

    private final IUsageService usageService;
    private final IModuleResourceService moduleResourceService;

    public ModuleWrapper() {
        moduleService = ServiceUtil.getService(IModuleService.class);
        usageService = ServiceUtil.getService(IUsageService.class);
        moduleResourceService = ServiceUtil.getService(IModuleResourceService.class);

    }

    public static ModuleWrapper build() {
        return new ModuleWrapper();
    }

    @Override
    public ModuleVO entityVO(Module entity) {
        ModuleVO moduleVO = new ModuleVO(entity);
        // Runs one binding query per call; listVO avoids this by loading all bindings up front.
        List<MRShort> resourceList = moduleResourceService.getListByModuleId(moduleVO.getId()).stream()
                .map(MRShort::new)
                .collect(Collectors.toList());
        moduleVO.setResourceList(resourceList);
        return moduleVO;
    }

    public List<ModuleVO> getIndexPage() {
        // Roots are the modules at level 0; getLevel() == 0 unboxes the level, so a module with a
        // null level throws NullPointerException.
        List<Module> list = moduleService.getAll();
        return listVO(
                list,
                list.stream().filter(m -> m.getLevel() == 0).collect(Collectors.toList())
        );
    }

    @Override
    public List<ModuleVO> listVO(List<Module> entities) {
        // All modules are loaded only to resolve subs ids; the given entities remain the roots of
        // the result.
        List<Module> modules = moduleService.getAll();
        return listVO(modules, entities);
    }

    public List<ModuleVO> listVO(List<Module> allModules, List<Module> targetModules) {
        //module     map
        Map<Long, Module> moduleMap = allModules.stream().collect(Collectors.toMap(Module::getId, v -> v));
        //mr         map
        List<ModuleResource> mrList = moduleResourceService.getAll();
        // Collectors.toMap throws IllegalStateException if two rows share an id.
        Map<Long, ModuleResource> mrMap = mrList.stream().collect(Collectors.toMap(ModuleResource::getId, v -> v));
        //module对应的mr map
        Map<Long, List<ModuleResource>> mModuleMap = mrList.stream().collect(Collectors.groupingBy(ModuleResource::getModuleId));
        Map<Long, List<MRShort>> mrShortMap = new HashMap<>();
        // Each module's bindings are converted to MRShort once and shared by every VO of that
        // module.
        mModuleMap.forEach((v, resources) -> mrShortMap.put(v, resources.stream().map(MRShort::new).collect(Collectors.toList())));
        return toListVO(targetModules, moduleMap, mrShortMap, mrMap);
    }

    private List<ModuleVO> toListVO(
            List<Module> sources,
            Map<Long, Module> moduleMap,
            Map<Long, List<MRShort>> mRTMap,
            Map<Long, ModuleResource> resourceMap
    ) {
        return sources.stream().map(module -> {
            ModuleVO moduleVO = new ModuleVO(module);
            if (Func.isNotEmpty(module.getSubs())) {
                // Func.toList splits subs into ids, and each is parsed with Long.parseLong, so a
                // non-numeric id throws NumberFormatException. Ids not found among all modules are
                // dropped.
                List<ModuleVO> children = toListVO(
                        Func.toList(module.getSubs()).stream()
                                .map(subId -> moduleMap.get(Long.parseLong(subId)))
                                .filter(Objects::nonNull)
                                .collect(Collectors.toList()),
                        moduleMap,
                        mRTMap,
                        resourceMap
                );
                moduleVO.setChildren(children);

            }
            // Only modules whose level equals 0 get last-usage details.
            if (Func.equals(moduleVO.getLevel(), 0)) {
                // One query per top-level module, keyed by the logged-in user and this module's id
                // as pmId.
                Usage lastUsing = usageService.getLastUsing(LoginUtil.getUserId(), moduleVO.getId());
                if (lastUsing != null) {
                    if (lastUsing.getMrId() != null) {
                        // resourceMap is keyed by binding id, so mrId is looked up as a binding
                        // id. For example, binding "Rain" under module "Sounds" gives lastName
                        // "Sounds:Rain", and plain "Rain" if the module is not found.
                        ModuleResource moduleResource = resourceMap.get(lastUsing.getMrId());
                        if (moduleResource != null) {
                            String name = moduleResource.getName();
                            if (lastUsing.getModuleId() != null) {
                                Module m = moduleMap.get(lastUsing.getModuleId());
                                if (m != null) {
                                    name = m.getName() + ":" + name;
                                }
                            }
                            moduleVO.setLastName(name);
                        }
                        // lastId and lastTime are set whenever mrId is not null, even when the
                        // binding is missing and lastName stays unset. lastId is the usage's
                        // moduleId, not the id of this top-level module.
                        moduleVO.setLastId(lastUsing.getModuleId());
                        moduleVO.setLastTime(DateUtils.convertMS(lastUsing.getUsingSeconds()));
                    }
                }
            }
            // null when this module has no bindings.
            moduleVO.setResourceList(mRTMap.get(moduleVO.getId()));
            return moduleVO;
        }).collect(Collectors.toList());
    }

}
