/*
 * Lists app scenes, each with a code, a title, an icon name and an ml flag that is false only for
 * TRAIN; getEnum resolves a code string to its constant.
 */
package com.common.entity.brain;

/**
 * 场景
 */
public enum ScenEnum {
    /***********************************Scene****************************************/
    //训练模式
    TRAIN("TRAIN", "训练模式", "train_model", false),
    //测试模式
    TEST("TEST", "测试模式", "test_model", true),
    //游戏模式
    GAME("GAME", "游戏模式", "game_model", true),
    //我的
    PROFILE("PROFILE", "我的报告", "user_center", true),
    /**
     * UNKNOWN reuses the PROFILE icon and is the fallback result of getEnum.
     */
    UNKNOWN("", "未知", "user_center", true),
    ;
    private String code;
    private String title;
    private String icon;
    private boolean ml;

    ScenEnum(String code, String title, String icon, boolean isml) {
        this.code = code;
        this.title = title;
        this.icon = icon;
        this.ml = isml;
    }

    /**
     * Scans values() in declaration order with exact equals, so "train" or null returns UNKNOWN;
     * "" also returns UNKNOWN because that is its code.
     */
    public static ScenEnum getEnum(String code) {
        for (ScenEnum se : values()) {
            if (se.getCode().equals(code)) {
                return se;
            }
        }
        return UNKNOWN;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isMl() {
        return ml;
    }
}
