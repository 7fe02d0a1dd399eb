/*
 * Shared column name constants, used when sorting by creation time.
 */
package com.db.base.entity;

/**
 * 公共字段名, 用于排序; 放在接口里, 反射取实体字段时不会取到
 */
public interface BaseColumn {
    String CREATE_TIME = "createTime";
}
