package com.db.modules.relax.service;

import com.db.base.service.IRootService;
import com.db.modules.relax.entity.Module;

import java.util.List;

/**
 * Service for Module rows. ModuleWrapper treats level 0 as the top-level modules shown on the
 * index page.
 */
public interface IModuleService extends IRootService<Module> {
    /**
     * 根据等级查询模块数据
     *
     * @param level 等级
     * @return 模块数据
     */
    List<Module> getListByLevel(Integer level);

    /**
     * 根据id获取名称
     *
     * @param id id
     * @return name
     */
    String getNameById(Long id);

    /**
     * 根据id获取的父节点
     *
     * @param id 子节点id
     * @return 父节点
     */
    Module getParent(Long id);


}
