/*
 * A Menu that acts as a tree node. children starts as an empty ArrayList rather than null, so
 * child nodes can be appended at once.
 */
package com.db.modules.system.vo;

import com.common.node.INode;
import com.db.modules.system.entity.Menu;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 菜单树节点
 */
@Getter
@Setter
public class MenuVO extends Menu implements INode {
    private List<INode> children = new ArrayList<>();
}
