/*
 * Links a flat list of nodes into a forest in place by adding each node to its parent's children
 * list. Nodes whose parent isn't found become extra roots.
 */
package com.common.node;

import com.common.utils.Func;

import java.util.List;

/**
 * 森林节点归并器
 */
public class ForestNodeMerger {


    /**
     * 用于将线性节点合并为树 (森林)
     * @param list 线性节点
     * @param mergeName 是否合并名称
     * @return
     */
    public static <T extends INode> List<T> merge(List<T> list, boolean mergeName) {
        ForestNodeManager<T> forestNodeManager = new ForestNodeManager<>(list);
        list.forEach(node -> {
            // Each parent lookup scans the whole list, so merging n nodes takes about n²
            // comparisons.
            if (node.getParentId() != null && node.getParentId() != 0) {
                INode parentNode = forestNodeManager.getTreeNodeAT(node.getParentId());
                if (parentNode != null) {
                    parentNode.getChildren().add(node);
                } else {
                    // Example: nodes 1(parent 0), 2(parent 1), 3(parent 9) give roots [1, 3], with
                    // 2 under 1.
                    forestNodeManager.addParentId(node.getId());
                }
            }
        });
        List<T> root = forestNodeManager.getRoot();
        if (mergeName) {
            // Names are merged only after all links exist, so the recursion reaches every
            // descendant.
            root.forEach(n -> mergeTreeName(n.getChildren(), n.getTreeName()));
        }
        return root;
    }

    /**
     * 合并线性转为树
     * @param list 节点
     * @param <T>  泛型
     * @return 树
     */
    public static <T extends INode> List<T> merge(List<T> list) {
        return merge(list, false);
    }

    private static <T extends INode> void mergeTreeName(List<T> list, String treeName) {
        if (Func.isEmpty(list)) {
            return;
        }
        list.forEach(t -> {
            // The child's name is updated first, so what is passed down includes the whole chain
            // of ancestors' names, as far as appendTreeName builds it.
            t.appendTreeName(treeName);
            if (Func.isNotEmpty(t.getChildren())) {
                mergeTreeName(t.getChildren(), t.getTreeName());
            }
        });
    }
}
