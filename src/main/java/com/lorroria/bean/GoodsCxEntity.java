/*
 * Immutable pair of cxtype and cxremark strings. ShowDatasPopuWindow shows each entry's cxremark
 * as one row.
 */
package com.lorroria.bean;

public class GoodsCxEntity {

    private String cxtype;
    private String cxremark;

    public GoodsCxEntity(String cxtype, String cxremark) {
        this.cxtype = cxtype;
        this.cxremark = cxremark;
    }

    public String getCxtype() {
        return cxtype;
    }

    public String getCxremark() {
        return cxremark;
    }
}
