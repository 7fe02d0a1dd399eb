/*
 * Enumerates vital-sign kinds, each with a type key, a display name, a unit format and a decimal
 * precision; getByType maps a key string back to a constant. The constants carry setters, so
 * changing a field alters that constant for the whole JVM.
 */
package com.common.consts;

/**
 * 对应veepoo 所有数据枚举 包括设备数据和软件算法数据
 */

public enum VitalEnum {

    /**
     * Units are format patterns with one %s; with String.format, HEART gives "72次/分" for 72, and
     * SPO2H's "%s%%" gives "98%" for 98.
     */
    HEART("heart", "心率", "%s次/分", 0),
    PULSE("pulse", "脉搏", "%s次/分", 0),
    /**
     * TEMP is the only constant with precision 2; all others use 0.
     */
    TEMP("temp", "温度", "%s°C", 2),
    PRESSURE("pulse", "血压", "%sppm", 0),
    PRESSURE_HIGH("pulse_h", "收缩压", "%sppm", 0),
    PRESSURE_LOW("pulse_l", "舒张压", "%sppm", 0),
    SPO2H("spo2h", "血氧", "%s%%", 0),
    HRV("hrv", "HRV", "%s", 0),
    TIRED("tired", "疲劳", "%s", 0),
    MOOD("mood", "心情", "%s", 0),
    BREATH("breath", "呼吸", "%s次/分", 0),
    UN_KNOW("other", "未知", "%s%%", 0),
    ;
    /**
     * 体征类型
     */
    private String type;
    /**
     * 名称
     */
    private String name;
    /**
     * 单位
     */
    private String unit;

    /**
     * 精度 表示小数位数
     */
    private int pricesion;

    private VitalEnum(String type, String name, String unit, int pricesion) {
        this.type = type;
        this.name = name;
        this.unit = unit;
        this.pricesion = pricesion;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Scans the constants in declaration order and returns the first type match, so "pulse" yields
     * PULSE even though PRESSURE shares that key; null or any unmatched string yields UN_KNOW.
     */
    public static VitalEnum getByType(String type) {
        for (VitalEnum t : VitalEnum.values()) {
            if (t.getType().equals(type)) {
                return t;
            }
        }
        return UN_KNOW;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getPricesion() {
        return pricesion;
    }

    public void setPricesion(int pricesion) {
        this.pricesion = pricesion;
    }
}
