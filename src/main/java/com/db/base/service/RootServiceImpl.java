/*
 * Holds the per-service state that IRootService's defaults rely on: the entity class, a
 * data-center id starting at 1, its own id cache and a name-to-property map, while all data access
 * comes from the interface defaults.
 */
package com.db.base.service;

import com.common.cache.CacheUtil;
import com.db.base.entity.BaseData;

import io.objectbox.Property;

import java.util.HashMap;
import java.util.Map;

public class RootServiceImpl<E extends BaseData> implements IRootService<E> {

    Class<E> eClass;
    int dataCenterId = 1;

    private CacheUtil<E, Long> cacheUtil = new CacheUtil<>();

    @Override
    public CacheUtil<E, Long> getEntityCache() {
        return cacheUtil;
    }

    @Override
    public Class<E> getEClass() {
        return eClass;
    }

    @Override
    public void setEClass(Class<E> clazz) {
        this.eClass = clazz;
    }

    @Override
    public int getDataCenterId() {
        return dataCenterId;
    }

    @Override
    public void setDataCenterId(int centerId) {
        dataCenterId = centerId;
    }

    Map<String, Property<E>> propertyMap = new HashMap<>();


    @Override
    public Property<E> getProperty(String name) {
        return getPropertiesMap().get(name);
    }

    public Map<String, Property<E>> getPropertiesMap() {
        // The map is filled on first use from the box's entity info and then reused, so setEClass
        // must come before it; an unknown name returns null, not an exception.
        if (propertyMap.size() == 0) {
            for (Property<E> p : box().getEntityInfo().getAllProperties()) {
                propertyMap.put(p.name, p);
            }
        }
        return propertyMap;
    }
}
