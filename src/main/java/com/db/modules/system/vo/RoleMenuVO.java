/*
 * A RoleMenu row that also carries the menu's name for display.
 */
package com.db.modules.system.vo;

import com.db.modules.system.entity.RoleMenu;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RoleMenuVO extends RoleMenu {
    private String menuName;
}
