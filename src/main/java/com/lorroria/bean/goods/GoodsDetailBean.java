/*
 * Serializable holder for product detail text in one of two shapes: a single key/value pair, or
 * seven separate detail fields. Each constructor fills only its own shape and leaves the other
 * shape's fields null.
 */
package com.lorroria.bean.goods;

import java.io.Serializable;

public class GoodsDetailBean implements Serializable {
    private String sccj;//生产厂家
    private String pzwh;//批准文号
    private String gg;//规格
    private String dw;//单位
    private String yxq;//有效期
    private String jzl;//箱规
    private String zbz;//标注
    private String key;//key值
    private String value;//key值对应的内容

    /**
     * Pair form: sccj through zbz stay null, so only getKey and getValue return data.
     */
    public GoodsDetailBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Field form: all arguments are positional strings, so swapping two still compiles but stores
     * them in the wrong fields. key and value stay null.
     */
    public GoodsDetailBean(String sccj, String pzwh, String gg, String dw, String yxq, String jzl, String zbz) {
        this.sccj = sccj;
        this.pzwh = pzwh;
        this.gg = gg;
        this.dw = dw;
        this.yxq = yxq;
        this.jzl = jzl;
        this.zbz = zbz;
    }

    /***
     * @return dw
     */
    public String getDw() {
        return dw;
    }

    /***
     * @return gg
     */
    public String getGg() {
        return gg;
    }

    /***
     * @return jzl
     */
    public String getJzl() {
        return jzl;
    }

    /***
     * @return key
     */
    public String getKey() {
        return key;
    }

    /***
     * @return pzwh
     */
    public String getPzwh() {
        return pzwh;
    }

    /***
     * @return sccj
     */
    public String getSccj() {
        return sccj;
    }

    /***
     * @return value
     */
    public String getValue() {
        // Returns null for beans built with the seven-field constructor unless setValue is called.
        return value;
    }

    /***
     * @return yxq
     */
    public String getYxq() {
        return yxq;
    }

    /***
     * @return zbz
     */
    public String getZbz() {
        return zbz;
    }

    /***
     * @param dw
     */
    public void setDw(String dw) {
        this.dw = dw;
    }

    /***
     * @param gg
     */
    public void setGg(String gg) {
        this.gg = gg;
    }

    /***
     * @param jzl
     */
    public void setJzl(String jzl) {
        this.jzl = jzl;
    }

    /***
     * @param key
     */
    public void setKey(String key) {
        // Setters work in either shape, so one bean can end up holding both pair data and field
        // data.
        this.key = key;
    }

    /***
     * @param pzwh
     */
    public void setPzwh(String pzwh) {
        this.pzwh = pzwh;
    }

    /***
     * @param sccj
     */
    public void setSccj(String sccj) {
        this.sccj = sccj;
    }

    /***
     * @param value
     */
    public void setValue(String value) {
        this.value = value;
    }

    /***
     * @param yxq
     */
    public void setYxq(String yxq) {
        this.yxq = yxq;
    }

    /***
     * @param zbz
     */
    public void setZbz(String zbz) {
        this.zbz = zbz;
    }
}
