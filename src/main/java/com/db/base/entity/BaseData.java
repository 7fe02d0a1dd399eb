/*
 * Common columns inherited by persisted entities: id, audit times and users, status, a
 * logical-delete flag and the tenant.
 */
package com.db.base.entity;

import com.db.annotation.LogicDelete;

import java.io.Serializable;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * 实体公共字段
 */
@Getter
@Setter
public class BaseData implements Serializable, BaseColumn {
    private Long id;
    private Date createTime;
    private Date updateTime;
    private Long updateUser;
    private Long createUser;
    private String status;
    @LogicDelete
    private Integer isDeleted;
    private String tenantId;
}
