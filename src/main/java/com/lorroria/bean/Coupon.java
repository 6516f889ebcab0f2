/*
 * Holds one coupon's code, discount, names and an integer types value. All fields are set once by
 * the constructor and read through getters; there are no setters, so an instance never changes
 * after it is built.
 */
package com.lorroria.bean;

public class Coupon {

    private String code;
    private String discount;
    private String typename;
    private String couponname;
    private int types;

    public Coupon(String code, String discount, String typename, String couponname, int types) {
        this.code = code;
        this.discount = discount;
        this.typename = typename;
        this.couponname = couponname;
        this.types = types;
    }

    public String getCode() {
        return code;
    }

    public String getDiscount() {
        return discount;
    }

    public String getCouponname() {
        return couponname;
    }

    public int getTypes() {
        return types;
    }
}
