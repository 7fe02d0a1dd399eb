/*
 * Department with a parentId link, names, location, logos, sort order, remark and an Integer
 * deptType.
 */
package com.db.modules.system.entity;

import com.db.base.entity.BaseData;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Dept extends BaseData {

    Long parentId;
    String deptName;
    String fullName;
    String region;
    String location;
    String address;
    String logo;
    String logoMini;
    Integer sort;
    String remark;
    Integer deptType;
}
