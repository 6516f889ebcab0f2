/*
 * Mutable holder for one goods item inside a package: text fields for code, name, space,
 * factories_choosing, unit and image URL, plus numeric tc_price, price and num. Strings start as
 * null and the numbers start at 0 until the setters run.
 */
package com.lorroria.bean;

public class MealGoods {

    private String goods_code;
    private String goods_name;
    private String space;
    private String factories_choosing;
    private String unit;
    private String img_url;
    /**
     * tc_price and price are separate doubles, and nothing here derives one from the other. Sums
     * of doubles can carry binary rounding, for example 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double tc_price;
    private double price;
    /**
     * A long defaulting to 0; setNum stores any value, including a negative one, without a check.
     */
    private long num;

    public String getGoods_code() {
        return goods_code;
    }

    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public String getFactories_choosing() {
        return factories_choosing;
    }

    public void setFactories_choosing(String factories_choosing) {
        this.factories_choosing = factories_choosing;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public double getTc_price() {
        return tc_price;
    }

    public void setTc_price(double tc_price) {
        this.tc_price = tc_price;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }
}
