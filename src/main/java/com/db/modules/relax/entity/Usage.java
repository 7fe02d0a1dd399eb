/*
 * One relax session: pmId, mrId, moduleId and resourceId links, a token, start and end times, and
 * seconds used. startTime and userId are both marked @IndexKey.
 */
package com.db.modules.relax.entity;

import com.common.inter.IIndexKey;
import com.common.inter.IndexKey;
import com.db.base.entity.BaseData;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Usage extends BaseData implements IIndexKey {

    Long pmId;
    Long mrId;
    Long moduleId;
    String token;
    @IndexKey
    Date startTime;
    Date endTime;
    Integer usingSeconds;
    Long resourceId;
    @IndexKey
    Long userId;
}
