/*
 * Mutable holder for a payment option: id, display name, image URL, explanation text and a check
 * flag. check starts false and changes only through setCheck. Nothing here unchecks other
 * instances when one is checked.
 */
package com.lorroria.bean;

public class PayEntity {

    private String payId;
    private String payName;
    private String payImageUrl;
    private String explain;
    private boolean check;

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getPayImageUrl() {
        return payImageUrl;
    }

    public void setPayImageUrl(String payImageUrl) {
        this.payImageUrl = payImageUrl;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
