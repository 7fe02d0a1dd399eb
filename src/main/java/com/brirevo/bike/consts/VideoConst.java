/*
 * Holds the single video configuration, built once when the class loads, with its name, resource
 * path and ordered list of Slope entries.
 */
package com.brirevo.bike.consts;

import com.db.modules.bike.entity.Slope;
import com.brirevo.bike.entity.VideoConfig;

import java.util.ArrayList;

public class VideoConst {

    public static final VideoConfig CONFIG_ROAD = getRoadConfig();

    /**
     * The code argument is not read. Every call returns the same shared CONFIG_ROAD instance, so
     * any change made to it is seen by all callers.
     */
    public static VideoConfig getByCode(String code) {
        return CONFIG_ROAD;
    }

    /**
     * 获取公路配置
     */
    private static VideoConfig getRoadConfig() {
        VideoConfig config = new VideoConfig();
        config.setName("公路");
        config.setPath("/road.mp4");
        config.setSlopes(new ArrayList<>());
        // Entries are added in ascending order of their first value, from 0 up to 168000, while
        // the second value steps between 1 and 4.
        config.getSlopes().add(new Slope(0, 1));
        config.getSlopes().add(new Slope(100000, 2));
        config.getSlopes().add(new Slope(101000, 3));
        config.getSlopes().add(new Slope(110000, 2));
        config.getSlopes().add(new Slope(130000, 1));
        config.getSlopes().add(new Slope(160000, 2));
        config.getSlopes().add(new Slope(161000, 3));
        config.getSlopes().add(new Slope(162000, 4));
        config.getSlopes().add(new Slope(163000, 3));
        config.getSlopes().add(new Slope(165000, 2));
        config.getSlopes().add(new Slope(168000, 1));
        return config;
    }
}
