/*
 * Immutable pair of a prize code and a display name; both are fixed in the constructor and have no
 * setters.
 */
package com.app.ui_ilbrary.entity;

/**
 * 抽奖转盘上的一格：奖品编号与名称
 */
public class ItemDataBean {
    private final String bh;
    private final String name;

    public ItemDataBean(String bh, String name) {
        this.bh = bh;
        this.name = name;
    }

    public String getBh() {
        return bh;
    }

    public String getName() {
        return name;
    }
}
