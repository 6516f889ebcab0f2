/*
 * Mutable holder for a package: group_code, sy_num, a quantity num, four double amounts and a raw
 * list gList. Every setter stores its value as given.
 */
package com.lorroria.bean;

import java.util.ArrayList;

public class SetMealBean {

    private String group_code;
    private int sy_num;
    /**
     * Starts at 1 rather than 0, so a freshly built instance counts one unit before setNum runs.
     */
    private int num = 1;
    /**
     * The four amounts are independent doubles. Nothing here recomputes any of them from num or
     * gList, so they change only through their setters.
     */
    private double tcAmount;
    private double yAmount;
    private double tcAmountS;
    private double yAmountS;
    /**
     * Raw ArrayList, null until setgList runs; its elements are untyped, so readers cast them.
     */
    private ArrayList gList;

    public String getGroup_code() {
        return group_code;
    }

    public void setGroup_code(String group_code) {
        this.group_code = group_code;
    }

    public int getSy_num() {
        return sy_num;
    }

    public void setSy_num(int sy_num) {
        this.sy_num = sy_num;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getTcAmount() {
        return tcAmount;
    }

    public void setTcAmount(double tcAmount) {
        this.tcAmount = tcAmount;
    }

    public double getyAmount() {
        return yAmount;
    }

    public void setyAmount(double yAmount) {
        this.yAmount = yAmount;
    }

    public double getTcAmountS() {
        return tcAmountS;
    }

    public void setTcAmountS(double tcAmountS) {
        this.tcAmountS = tcAmountS;
    }

    public double getyAmountS() {
        return yAmountS;
    }

    public void setyAmountS(double yAmountS) {
        this.yAmountS = yAmountS;
    }

    public ArrayList getgList() {
        return gList;
    }

    public void setgList(ArrayList gList) {
        this.gList = gList;
    }
}
