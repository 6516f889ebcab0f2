/*
 * Serializable pair of status and name strings set by the constructor. Only status has a getter,
 * and neither field can change after construction.
 */
package com.lorroria.bean.mine;

import java.io.Serializable;

public class MyOrderBean implements Serializable {

    private String status;
    private String name;

    public MyOrderBean(String status, String name) {
        this.status = status;
        this.name = name;
    }

    public String getStatus() {
        return status;
    }
}
