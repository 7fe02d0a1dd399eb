/*
 * Menu entry linked to its parent by parentId, with code, path and source, and Integer sort,
 * category, action and isOpen.
 */
package com.db.modules.system.entity;

import com.db.base.entity.BaseData;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Menu extends BaseData {

    Long parentId;
    String code;
    String name;
    String alias;
    String path;
    String source;
    Integer sort;
    Integer category;
    Integer action;
    Integer isOpen;
    String remark;
}
