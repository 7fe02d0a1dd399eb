/*
 * Lists game kinds, each with a code and a display title; getEnum maps a code back to its
 * constant.
 */
package com.common.entity.brain;

/**
 * 游戏类型
 */
public enum GameType {
    /**
     * 专注迷宫
     *
     * 龟兔赛跑
     *
     *  射击者
     *
     */

    MAZE("maze", "专注迷宫"),
    RABBIT("rabbit", "龟兔赛跑"),
    SHOOTER("shooter", "射击者"),
    UNKNOWN("", "更多请期待"),

    ;
    private final String code;
    private final String title;

    GameType(String code, String title) {
        this.code = code;
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Uses an exact, case-sensitive match in declaration order; "Maze", null or any unknown code
     * returns UNKNOWN, as does the empty string, which is UNKNOWN's own code.
     */
    public static GameType getEnum(String code) {
        for (GameType se : GameType.values()) {
            if (se.getCode().equals(code)) {
                return se;
            }
        }
        return UNKNOWN;
    }
}
