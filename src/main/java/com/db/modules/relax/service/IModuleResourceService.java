package com.db.modules.relax.service;

import com.db.base.service.IRootService;
import com.db.modules.relax.entity.ModuleResource;
import com.db.modules.relax.entity.Resource;

import java.util.List;

/**
 * Service for ModuleResource rows, each binding one resource to one module under a copied name.
 * Bindings are keyed by module id for listing, bulk binding and clearing.
 */
public interface IModuleResourceService extends IRootService<ModuleResource> {


    /**
     * 根据id获取名称
     *
     * @param id id
     * @return 名称
     */
    String getNameById(Long id);

    /**
     * 根据模块id获取所有资源
     *
     * @param moduleId 模块id
     * @return 资源list
     */
    List<ModuleResource> getListByModuleId(Long moduleId);

    /**
     * 根据模块id批量绑定资源
     *
     * @param moduleId 模块id
     * @param ids      资源ids
     * @param clear    为false时先清除现有的绑定
     */
    void batchBind(Long moduleId, List<Resource> ids, Boolean clear);

    /**
     * 根据moduleId获取所有绑定的资源id 数组
     *
     * @param moduleId 模块id
     * @return 绑定的资源id 数组
     */
    List<String> getResourceKeyListByModuleId(long moduleId);


    /**
     * 清除所有绑定
     * @param moduleId 模块id
     */
    void clearBind(Long moduleId);
}
