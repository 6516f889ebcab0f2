/*
 * Pairs a type name with a raw list of views, both fixed by the constructor. getViews returns the
 * stored list object itself, so changes made to it show up in this entity.
 */
package com.lorroria.bean;

import java.util.ArrayList;

public class FloorEntity {

    private String typeName;
    private ArrayList views;

    public FloorEntity(String typeName, ArrayList views) {
        this.typeName = typeName;
        this.views = views;
    }

    public String getTypeName() {
        return typeName;
    }

    public ArrayList getViews() {
        return views;
    }
}
