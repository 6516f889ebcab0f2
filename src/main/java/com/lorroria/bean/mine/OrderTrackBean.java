/*
 * Mutable holder for one order line: id and goodid, the sh-prefixed name, image, gg, num and price
 * text, an amount, youxiaoqi, an evalute flag and an int returnNum. Values that look numeric, such
 * as shnum, shprice and amount, are strings, so any arithmetic on them needs parsing first.
 */
package com.lorroria.bean.mine;

public class OrderTrackBean {

    private String id;
    private String goodid;
    private String shname;
    private String shimg;
    private String shgg;
    private String shnum;
    private String shprice;
    private String amount;
    private String youxiaoqi;
    /**
     * Defaults to false until setEvalute runs.
     */
    private boolean evalute;
    /**
     * An int defaulting to 0, while shnum is text. Nothing here keeps returnNum within the parsed
     * value of shnum.
     */
    private int returnNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodid() {
        return goodid;
    }

    public void setGoodid(String goodid) {
        this.goodid = goodid;
    }

    public String getShname() {
        return shname;
    }

    public void setShname(String shname) {
        this.shname = shname;
    }

    public String getShimg() {
        return shimg;
    }

    public void setShimg(String shimg) {
        this.shimg = shimg;
    }

    public String getShgg() {
        return shgg;
    }

    public void setShgg(String shgg) {
        this.shgg = shgg;
    }

    public String getShnum() {
        return shnum;
    }

    public void setShnum(String shnum) {
        this.shnum = shnum;
    }

    public String getShprice() {
        return shprice;
    }

    public void setShprice(String shprice) {
        this.shprice = shprice;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getYouxiaoqi() {
        return youxiaoqi;
    }

    public void setYouxiaoqi(String youxiaoqi) {
        this.youxiaoqi = youxiaoqi;
    }

    public boolean isEvalute() {
        return evalute;
    }

    public void setEvalute(boolean evalute) {
        this.evalute = evalute;
    }

    public int getReturnNum() {
        return returnNum;
    }

    public void setReturnNum(int returnNum) {
        this.returnNum = returnNum;
    }
}
