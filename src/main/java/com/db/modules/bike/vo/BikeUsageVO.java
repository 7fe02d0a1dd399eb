/*
 * A BikeUsage row that also carries its scene's name for display.
 */
package com.db.modules.bike.vo;

import com.db.modules.bike.entity.BikeUsage;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BikeUsageVO extends BikeUsage {
    private String sceneName;
}
