/*
 * View object for a brain usage record that adds display names for its scene and item and string
 * forms of its start and end times. The UI annotations give the display title, column order and
 * width of each added field.
 */
package com.db.modules.brain.vo;

import com.common.annotation.UI;
import com.db.modules.brain.entity.BrainUsage;

public class BrainUsageVO  extends BrainUsage {
    @UI(title = "场景",order = 6,width = 200)
    private String sceneName;
    @UI(title = "项目",order = 8,width = 200)
    private String itemName;
    @UI(title = "开始时间",order = 2,width = 500)
    private String startTimeStr;


    /**
     * Unlike the other added fields, endTimeStr has no UI annotation, so it carries no title,
     * order or width.
     */
    private String endTimeStr;

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }


}
