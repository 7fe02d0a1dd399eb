/*
 * History of one vital sign for display, with every value, bound and the average carried as
 * strings.
 */
package com.brirevo.web.entity;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 一种体征的历史数据
 */
@Getter
@Setter
public class VitalSinghHisVO {
    private String title;
    private List<String> values;
    private String maxModule;
    private String minModule;
    private String min;
    private String max;
    private List<String> times;
    private String average;
}
