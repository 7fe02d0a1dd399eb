/*
 * One setting row: key, type and value strings, plus options, option values, label, group and sn.
 */
package com.db.modules.system.entity;

import com.db.base.entity.BaseData;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Config extends BaseData {

    String key;
    String type;
    String value;
    String options;
    String optionValues;
    String label;
    String group;
    String sn;
}
