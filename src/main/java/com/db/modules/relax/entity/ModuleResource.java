/*
 * Join row that binds a resource to a module by their ids, with its own name and sort order.
 */
package com.db.modules.relax.entity;

import com.db.base.entity.BaseData;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ModuleResource extends BaseData {

    Long moduleId;
    Long resourceId;
    Integer sort;
    String name;
}
