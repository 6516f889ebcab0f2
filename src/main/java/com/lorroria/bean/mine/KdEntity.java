/*
 * Immutable pair of expressName and dh strings, both set by the constructor and read only through
 * getters.
 */
package com.lorroria.bean.mine;

public class KdEntity {

    private String expressName;
    private String dh;

    public KdEntity(String expressName, String dh) {
        this.expressName = expressName;
        this.dh = dh;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getDh() {
        return dh;
    }
}
