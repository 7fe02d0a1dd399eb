/*
 * Reduced view of a ModuleResource, filled field by field when it is constructed.
 */
package com.db.modules.relax.vo;

import com.db.modules.relax.entity.ModuleResource;

import lombok.Getter;
import lombok.Setter;

/**
 * 模块绑定资源的简要信息
 */
@Getter
@Setter
public class MRShort {
    private Long id;
    private Long resourceId;
    private String name;
    private Integer sort;

    /**
     * Copies id, resourceId, name and sort from the entity. moduleId is not carried over.
     */
    public MRShort(ModuleResource mr) {
        id = mr.getId();
        resourceId = mr.getResourceId();
        name = mr.getName();
        sort = mr.getSort();
    }
}
