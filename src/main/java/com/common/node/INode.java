package com.common.node;

import java.io.Serializable;
import java.util.List;

/**
 * 节点接口
 */
public interface INode extends Serializable {
    /**
     * 获取节点ID
     *
     * @return
     */
    Long getId();

    /**
     * 获取节点父ID
     *
     * @return
     */
    Long getParentId();

    /**
     * 获取树的节点名
     *
     * @return
     */
    default String getTreeName(){
        // This default is an empty name. Together with the empty default appendTreeName, merging
        // names has no effect unless both are overridden.
        return "";
    };

    /**
     * 是否存在子节点
     *
     * @return
     */
    default Boolean getHasChildren(){
        // Returns false whether or not children exist. merge does not read it.
        return false;
    };

    /**
     * 获取子节点
     *
     * @return
     */
    List<INode> getChildren();

    /**
     * 添加节点名
     *
     * @param str
     */
    default void appendTreeName(String str){
    }
}
