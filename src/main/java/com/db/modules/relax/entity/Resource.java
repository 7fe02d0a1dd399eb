/*
 * Stored resource whose url is the field marked @IndexKey. It also carries category, name, remark,
 * an md5 string and a level kept as a String.
 */
package com.db.modules.relax.entity;

import com.common.inter.IIndexKey;
import com.common.inter.IndexKey;
import com.db.base.entity.BaseData;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Resource extends BaseData implements IIndexKey {

    String category;
    @IndexKey
    String url;
    String name;
    String remark;
    String md5;
    String level;
}
