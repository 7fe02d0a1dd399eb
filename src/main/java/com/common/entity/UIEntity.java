/*
 * Copies the title, color, order and width from a UI annotation and pairs them with a key; with no
 * setters, the values stay fixed after construction.
 */
package com.common.entity;

import com.common.annotation.UI;

public class UIEntity {
    private String key;
    private String title;
    private String color;
    private int order;
    private int width;

    /**
     * ui must be non-null, since each attribute is read from it right away.
     */
    public UIEntity(String key, UI ui) {
        this.key = key;
        this.title = ui.title();
        this.color = ui.color();
        this.order = ui.order();
        this.width = ui.width();
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }

    public int getOrder() {
        return order;
    }

    public int getWidth() {
        return width;
    }
}
