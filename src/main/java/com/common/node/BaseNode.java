/*
 * Tree node with an id, a parent id and children. children starts empty, and hasChildren is a
 * separate value, not derived from it.
 */
package com.common.node;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 树节点基类
 */
@Getter
@Setter
public class BaseNode implements INode {
    private Long id;
    private Long parentId;
    private List<INode> children = new ArrayList<>();
    private Boolean hasChildren;
}
