/*
 * Holder for a settlement or payment choice. The no-argument constructor leaves every field null
 * or false, to be filled through setters. The four-argument constructor sets only payName,
 * paySelect, id and remark, and leaves type, the poundage fields, sort_id, is_mobile, is_lock and
 * api_path null.
 */
package com.lorroria.bean;

public class SettlementBean {

    private String id;
    private String payName;
    private String remark;
    private String type;
    private String poundage_type;
    private String poundage_amount;
    private String sort_id;
    /**
     * is_mobile and is_lock are strings, not booleans, so they hold whatever text is stored.
     */
    private String is_mobile;
    private String is_lock;
    private String api_path;
    /**
     * Defaults to false and changes only through setPaySelect or the four-argument constructor.
     */
    private boolean paySelect;

    public SettlementBean() {
    }

    /**
     * Argument order is name, flag, id, remark, which differs from the field order. Swapping id
     * and remark still compiles because both are strings.
     */
    public SettlementBean(String payName, boolean paySelect, String id, String remark) {
        this.payName = payName;
        this.paySelect = paySelect;
        this.id = id;
        this.remark = remark;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPoundage_type(String poundage_type) {
        this.poundage_type = poundage_type;
    }

    public void setPoundage_amount(String poundage_amount) {
        this.poundage_amount = poundage_amount;
    }

    public void setSort_id(String sort_id) {
        this.sort_id = sort_id;
    }

    public void setIs_mobile(String is_mobile) {
        this.is_mobile = is_mobile;
    }

    public void setIs_lock(String is_lock) {
        this.is_lock = is_lock;
    }

    public void setApi_path(String api_path) {
        this.api_path = api_path;
    }

    public boolean isPaySelect() {
        return paySelect;
    }

    public void setPaySelect(boolean paySelect) {
        this.paySelect = paySelect;
    }
}
