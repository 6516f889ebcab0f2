/*
 * Serializable holder for a single string id, null until setId runs.
 */
package com.lorroria.bean;

import java.io.Serializable;

public class WdhbEntity implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
