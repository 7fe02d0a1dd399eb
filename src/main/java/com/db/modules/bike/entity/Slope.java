/*
 * Pairs a minSeconds value with a level, held as primitive ints behind Integer getters and
 * setters, so passing null to a setter throws NullPointerException.
 */
package com.db.modules.bike.entity;

public class Slope {

    int minSeconds;
    int level;

    public Slope(int minSeconds, int level) {
        this.minSeconds = minSeconds;
        this.level = level;
    }

    public Integer getMinSeconds() {
        return minSeconds;
    }

    public void setMinSeconds(Integer minSeconds) {
        this.minSeconds = minSeconds;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }
}
