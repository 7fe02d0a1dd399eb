package com.db.base.entity;

/**
 * @Description:  导出excel的实体基类
 */
public abstract class BaseExcelData extends BaseData {

    /**
     * 获取实体类名称
     *
     * @return
     */
    public abstract String getEntityName();

}
