/*
 * Turns a brain usage record into its view object. Fields are copied, the scene and item codes are
 * mapped to titles through ScenEnum and GameType, and the start and end dates are formatted as
 * strings.
 */
package com.db.modules.brain.wrapper;

import com.common.entity.brain.GameType;
import com.common.entity.brain.ScenEnum;
import com.common.utils.BeanUtils;
import com.common.utils.DateUtils;
import com.common.utils.Func;
import com.db.base.wrapper.BaseEntityWrapper;
import com.db.modules.brain.entity.BrainUsage;
import com.db.modules.brain.vo.BrainUsageVO;

public class BrainUsageWrapper extends BaseEntityWrapper<BrainUsage, BrainUsageVO> {

    public static BrainUsageWrapper build(){
        return new BrainUsageWrapper();
    }


    @Override
    public BrainUsageVO entityVO(BrainUsage entity) {
        BrainUsageVO vo= BeanUtils.copy(entity,BrainUsageVO.class);

        // The title is read through Func.safeGet on the enum looked up from the code, not by
        // calling getTitle on the lookup result directly.
        vo.setSceneName(
                Func.safeGet(ScenEnum.getEnum(entity.getSceneCode()),
                it-> it.getTitle()));
        vo.setItemName(  Func.safeGet(GameType.getEnum(entity.getItemCode()),
                it-> it.getTitle())
        );
        vo.setStartTimeStr(DateUtils.convertDateTime(entity.getStartTime()));
        vo.setEndTimeStr(DateUtils.convertDateTime(entity.getEndTime()));
        return vo;
    }


}
