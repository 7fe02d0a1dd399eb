/*
 * Role with a parentId link, a name, an alias and a sort order.
 */
package com.db.modules.system.entity;

import com.db.base.entity.BaseData;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Role extends BaseData {

    Long parentId;
    String roleName;
    Integer sort;
    String roleAlias;
}
