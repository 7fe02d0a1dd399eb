/*
 * Callback that receives an empty row list before export and returns the rows to write.
 */
package com.brirevo.web.service;

import com.db.base.entity.BaseExcelData;

import java.util.List;

public interface IExcelDataBack<E extends BaseExcelData> {

    /**
     * 自定义list
     * @param list 输入集合
     * @return List<E> 输出集合
     */
    List<E> doCustomList(List<E> list);
}
