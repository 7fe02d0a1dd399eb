/*
 * One stored vital-sign reading, with its value as a String tagged by vitalType and linked to a
 * user and a usage by id.
 */
package com.db.modules.body.entity;

import com.db.base.entity.BaseData;
import java.util.Date;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class VitalSign extends BaseData {

    String vitalType;
    String val;
    String device;
    Long userId;
    Date recordTime;
    Long usageId;
}
