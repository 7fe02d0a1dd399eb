/*
 * Request body that assigns menus to roles.
 */
package com.brirevo.system.query;

import com.common.consts.Valid;
import com.db.annotation.ValidRule;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 角色授权: 角色和菜单
 */
@Getter
@Setter
public class GrantQuery {
    /**
     * Must be non-null on update, while menuIds carries no rule and may arrive null.
     */
    @ValidRule(name = "角色", request = {Valid.Request.UPDATE}, rule = {Valid.Rule.NONULL})
    private List<Long> roleIds;
    private List<Long> menuIds;
}
