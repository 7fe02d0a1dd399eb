/*
 * Turns an entity into a new instance of the value class given at construction by passing both to
 * BeanUtils.copy.
 */
package com.db.base.wrapper;

import com.common.utils.BeanUtils;

public class ObjectWrapper<E, V> extends BaseEntityWrapper<E, V> {

    Class<V> vClass;

    public ObjectWrapper(Class<V> vClass) {
        this.vClass = vClass;
    }

    public static <V> ObjectWrapper build(Class<V> vClass) {
        return new ObjectWrapper(vClass);
    }


    @Override
    public V entityVO(E e) {
        return BeanUtils.copy(e, vClass);
    }
}
