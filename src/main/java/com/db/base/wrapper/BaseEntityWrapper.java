/*
 * Converts entities to view objects one at a time through entityVO, for either a list or a page.
 */
package com.db.base.wrapper;

import com.common.base.page.IPage;
import com.common.base.page.Page;

import java.util.List;
import java.util.stream.Collectors;

/**
 * 实体到视图对象的包装
 */
public abstract class BaseEntityWrapper<E, V> {

    public abstract V entityVO(E entity);

    public List<V> listVO(List<E> list) {
        // Keeps the input order, and a null list throws NullPointerException.
        return list.stream().map(this::entityVO).collect(Collectors.toList());
    }

    public IPage<V> pageVO(IPage<E> pages) {
        // Copies the page number, size and total unchanged, so only the records are converted.
        IPage<V> pageVo = new Page<>(pages.getCurrent(), pages.getSize(), pages.getTotal());
        pageVo.setRecords(listVO(pages.getRecords()));
        return pageVo;
    }
}
