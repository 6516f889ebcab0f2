/*
 * Holds one option's display name; ShowDialog shows getName for these instead of toString.
 */
package com.lorroria.basic.view.dialog;

/**
 * 选择对话框的一项
 */
public class ClassBean {
    private String name;

    public ClassBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
