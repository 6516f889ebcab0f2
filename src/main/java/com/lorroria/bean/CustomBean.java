/*
 * Mutable data holder for a goods entry, with its values kept as strings, a raw nested list, two
 * counters and a selection flag. Every field starts as null, 0 or false and is filled through
 * setters. No method checks or converts a value, so numeric text such as price or stock stays a
 * string, and any parsing falls to the code that reads it.
 */
package com.lorroria.bean;

import java.util.List;

public class CustomBean {

    private String id;
    private String title;
    private String name;
    private String image_url;
    private String price;
    private String yprice;
    private String place;
    private String space;
    private String sale;
    private String stock;
    private String xiaoqi;
    private String xg;
    private String state;
    /**
     * startTime, endTime and time are stored exactly as given, with no format or ordering check
     * between start and end.
     */
    private String startTime;
    private String endTime;
    private String time;
    /**
     * Raw List without a type parameter, null until setList runs; readers cast its elements
     * themselves.
     */
    private List list;
    /**
     * maxNum and nowNum both default to 0, and nothing here keeps nowNum at or below maxNum.
     */
    private int maxNum;
    private int nowNum;
    /**
     * Defaults to false and changes only through setSelect.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getYprice() {
        return yprice;
    }

    public void setYprice(String yprice) {
        this.yprice = yprice;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setXiaoqi(String xiaoqi) {
        this.xiaoqi = xiaoqi;
    }

    public void setXg(String xg) {
        this.xg = xg;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public int getNowNum() {
        return nowNum;
    }

    public void setNowNum(int nowNum) {
        this.nowNum = nowNum;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
