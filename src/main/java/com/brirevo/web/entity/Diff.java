/*
 * Plain data holder whose accessors come from Lombok, with data holding one value per segment.
 */
package com.brirevo.web.entity;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 心率变异指标: 参考范围, 说明, 总值和分段值
 */
@Getter
@Setter
public class Diff {
    private String reference;
    private String description;
    private double value;
    private List<Double> data;
}
