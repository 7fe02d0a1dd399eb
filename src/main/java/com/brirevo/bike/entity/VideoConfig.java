/*
 * Describes one scene video and maps a playback position to a level through its slope list.
 */
package com.brirevo.bike.entity;

import com.db.modules.bike.entity.Slope;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 场景视频: 名称, 路径和坡度表
 */
@Getter
@Setter
public class VideoConfig {
    private String name;
    private String path;
    private List<Slope> slopes;

    /**
     * 播放进度所在坡度的档位: 最后一个起点不大于进度的坡度
     */
    public int getLevel(int progress) {
        int level = 0;
        // Later list entries win, so order matters. With starts 0 (level 1) and 60 (level 3),
        // progress 90 gives 3, while progress before every start, or an empty list, gives 0.
        for (Slope slope : slopes) {
            if (slope.getMinSeconds() <= progress) {
                level = slope.getLevel();
            }
        }
        return level;
    }
}
