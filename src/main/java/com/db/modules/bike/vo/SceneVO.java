/*
 * Adds two display-only fields to Scene. lastTime is held as a String, not a Date.
 */
package com.db.modules.bike.vo;

import com.db.modules.bike.entity.Scene;

import lombok.Getter;
import lombok.Setter;

/**
 * 场景及最近一次骑行的时长
 */
@Getter
@Setter
public class SceneVO extends Scene {
    private Integer lastSeconds;
    private String lastTime;
}
