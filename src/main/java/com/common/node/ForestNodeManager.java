/*
 * Answers lookups over a flat node list while ForestNodeMerger links it into trees, and records
 * which nodes must count as roots.
 */
package com.common.node;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 森林的底层管理类
 */
public class ForestNodeManager<T extends INode> {
    private List<T> list;
    private List<Long> parentIds = new ArrayList<>();

    public ForestNodeManager(List<T> list) {
        this.list = list;
    }

    /**
     * 获取指定Id的节点
     * @param id
     * @return
     */
    public INode getTreeNodeAT(Long id) {
        for (T node : list) {
            // Linear scan by value; id and every node id must be non-null.
            if (node.getId().longValue() == id.longValue()) {
                return node;
            }
        }
        return null;
    }

    public void addParentId(Long id) {
        parentIds.add(id);
    }

    /**
     * 获取所有的根节点
     * @return
     */
    public List<T> getRoot() {
        List<T> root = new ArrayList<>();
        for (T node : list) {
            // Roots are nodes with no parent (null or 0), plus orphans whose parent was missing
            // from the list.
            if (node.getParentId() == null || node.getParentId() == 0 || parentIds.contains(node.getId())) {
                root.add(node);
            }
        }
        return root;
    }
}
