/*
 * Display holder that does not extend BaseData. Current, average, val and the data series are all
 * carried as Strings.
 */
package com.db.modules.body.ui;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 界面显示的一项体征: 最新值, 最近数据和平均值
 */
@Getter
@Setter
public class VitalSignUI {
    private String vitalType;
    private String val;
    private List<String> data;
    private String name;
    private String average;
    private String current;
}
