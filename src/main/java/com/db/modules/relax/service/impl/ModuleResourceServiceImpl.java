/*
 * Manages the rows that bind resources to a module. It reads a binding's name, lists a module's
 * bindings, and rebinds or clears them. Each query or delete builds a ModuleResource whose only
 * set field is moduleId and hands it to the inherited getList or delete. batchBind turns each
 * Resource into a new binding row and saves the batch inside one doTransaction call.
 */
package com.db.modules.relax.service.impl;

import com.common.component.annotation.Service;
import com.common.utils.Func;
import com.db.base.service.RootServiceImpl;
import com.db.modules.relax.entity.ModuleResource;
import com.db.modules.relax.entity.Resource;
import com.db.modules.relax.service.IModuleResourceService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@Service
public class ModuleResourceServiceImpl extends RootServiceImpl<ModuleResource> implements IModuleResourceService {


    @Override
    public String getNameById(Long id) {
        ModuleResource cacheById = getCacheById(id);
        if (cacheById != null) {
            return cacheById.getName();
        }
        // A cache miss yields an empty string here, while ModuleServiceImpl.getNameById returns
        // null.
        return "";
    }

    @Override
    public List<ModuleResource> getListByModuleId(Long moduleId) {
        // A null moduleId returns a new empty list without querying.
        if (moduleId == null) {
            return new ArrayList<>();
        }
        ModuleResource query = new ModuleResource();
        query.setModuleId(moduleId);
        return getList(query);
    }

    @Override
    public void batchBind(Long moduleId, List<Resource> mrIds, Boolean clear) {
        // An empty resource list or moduleId returns before any work, so a call with clear true
        // and no resources leaves the old bindings in place.
        if (Func.isEmpty(mrIds) || Func.isEmpty(moduleId)) {
            return;
        }
        doTransaction(() -> {
            // Null clear is treated like false: old bindings stay and new ones are added. The
            // delete and the save run inside the same doTransaction call.
            if (clear != null && clear) {
                ModuleResource delete = new ModuleResource();
                delete.setModuleId(moduleId);
                delete(delete);
            }
            // Each Resource becomes a new row that copies the Resource's name and takes its id as
            // resourceId; no id is set on the row itself.
            saveOrUpdateBatch(
                    mrIds.stream().map(mr -> {
                        ModuleResource moduleResource = new ModuleResource();
                        moduleResource.setName(mr.getName());
                        moduleResource.setResourceId(mr.getId());
                        moduleResource.setModuleId(moduleId);
                        return moduleResource;
                    }).collect(Collectors.toList())
            );
        });
    }

    @Override
    public List<String> getResourceKeyListByModuleId(long moduleId) {
        ModuleResource query = new ModuleResource();
        query.setModuleId(moduleId);
        // Each resource id is turned into a string, so resourceId 42 becomes "42".
        return getList(query).stream().map(moduleResource -> String.valueOf(moduleResource.getResourceId())).collect(Collectors.toList());
    }

    @Override
    public void clearBind(Long moduleId) {
        ModuleResource query = new ModuleResource();
        query.setModuleId(moduleId);
        // moduleId is not checked here, unlike in getListByModuleId, and goes straight into the
        // delete probe.
        delete(query);
    }

}
