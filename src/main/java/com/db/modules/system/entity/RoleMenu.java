/*
 * Join row that links a menu to a role by their ids.
 */
package com.db.modules.system.entity;

import com.db.base.entity.BaseData;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RoleMenu extends BaseData {

    Long menuId;
    Long roleId;
}
