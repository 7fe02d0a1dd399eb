/*
 * Looks up modules by level, gets a name through the inherited cache, and finds a module's parent.
 */
package com.db.modules.relax.service.impl;

import com.common.component.annotation.Service;
import com.db.base.service.RootServiceImpl;
import com.db.modules.relax.entity.Module;
import com.db.modules.relax.service.IModuleService;

import java.util.List;

@Service
public class ModuleServiceImpl extends RootServiceImpl<Module> implements IModuleService {


    @Override
    public List<Module> getListByLevel(Integer level) {
        Module module = new Module();
        module.setLevel(level);
        return getList(module);
    }

    @Override
    public String getNameById(Long id) {
        Module cacheById = getCacheById(id);
        if (cacheById != null) {
            return cacheById.getName();
        }
        // A cache miss returns null, so UsageWrapper.entityVO may get a null module name.
        return null;
    }

    @Override
    public Module getParent(Long id) {
        // Calls getList with an empty probe and the id as a string, and takes the first row as the
        // parent; an empty result gives null.
        List<Module> lowerAncestor = getList(new Module(), String.valueOf(id));
        if (lowerAncestor.size() > 0) {
            return lowerAncestor.get(0);
        }
        return null;
    }

}
