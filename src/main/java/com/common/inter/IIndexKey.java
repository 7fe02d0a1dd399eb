/*
 * Builds a record's key by reflection from the fields marked @IndexKey(true): each non-null
 * value's toString() is appended followed by "_". getLongIndexKey turns that string into a long
 * through SecurityUtil.getMd5Long. Neither method is written out by fastjson.
 */
package com.common.inter;

import com.alibaba.fastjson.annotation.JSONField;
import com.common.utils.ColumnUtil;
import com.common.utils.SecurityUtil;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 索引键
 *
 */
public interface IIndexKey {

    /**
     * 获取唯一键md5加密后的值
     * @return long
     */
    @JSONField(serialize = false)
    default long getLongIndexKey() {
        return SecurityUtil.getMd5Long(getIndexKey());
    }

    /**
     * 获取唯一键的值
     * @return String
     */
    @JSONField(serialize = false)
    default String getIndexKey() {
        List<Field> fields = ColumnUtil.getFields(this.getClass());
        StringBuilder sb = new StringBuilder();
        fields.forEach(f -> {
            IndexKey indexKey = f.getAnnotation(IndexKey.class);
            //处理主键
            if (indexKey != null && indexKey.value()) {
                try {
                    boolean access = f.isAccessible();
                    f.setAccessible(true);
                    // Null fields add nothing, so id=5,code="A" gives "5_A_", and "A" with a null
                    // id gives "A_".
                    if(f.get(this) != null){
                        sb.append(f.get(this).toString()).append("_");
                    }
                    // Restores the field's original accessibility after reading it.
                    f.setAccessible(access);
                } catch (IllegalAccessException e) {
                    // A field that can't be read is skipped and the key is built from the rest.
                    e.printStackTrace();
                }
            }
        });
        // With no marked fields, the key is an empty string.
        return sb.toString();
    }
}
