/*
 * One bike ride record: scene code, start and end time, duration in seconds, the user, and maximum
 * heart rate and speed along with miles and calories.
 */
package com.db.modules.bike.entity;

import com.common.inter.IIndexKey;
import com.common.inter.IndexKey;
import com.db.base.entity.BaseData;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BikeUsage extends BaseData implements IIndexKey {

    String sceneCode;
    /**
     * startTime and userId carry IndexKey, which makes them the record's index fields.
     */
    @IndexKey
    Date startTime;
    Date endTime;
    Integer usingSeconds;
    @IndexKey
    Long userId;
    Integer maxHeart;
    String miles;
    String calorie;
    String maxSpeed;
}
