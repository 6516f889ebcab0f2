/*
 * Holder used in two shapes: a name and value entry, optionally with an int image, built by the
 * two- or three-argument constructor, and a buy record built by the ten-argument constructor.
 * Fields that the chosen constructor does not set stay null or 0. Only id, name, value, url and
 * type have setters.
 */
package com.lorroria.bean.main;

public class MineBean {

    private String id;
    private String name;
    private String value;
    private String url;
    /**
     * type and image default to 0. image has no setter, so only the three-argument constructor can
     * give it a value.
     */
    private int type;
    private int image;
    private String buyName;
    private String buyTel;
    private String recordDate;
    private String buyGoods;
    private String productName;
    private String buySpec;
    private String reply;
    private String buyNumber;
    private String buyPrice;
    private String message;

    public MineBean() {
    }

    /**
     * Leaves image and type at 0 and the buy record fields null.
     */
    public MineBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public MineBean(String name, String value, int image) {
        this.name = name;
        this.value = value;
        this.image = image;
    }

    /**
     * Sets only the buy record fields, leaving id, name, value, url, type and image at their
     * defaults. All ten parameters are strings, so passing two in the wrong order still compiles.
     */
    public MineBean(String buyName, String buyTel, String recordDate, String buyGoods, String productName, String buySpec, String reply, String buyNumber, String buyPrice, String message) {
        this.buyName = buyName;
        this.buyTel = buyTel;
        this.recordDate = recordDate;
        this.buyGoods = buyGoods;
        this.productName = productName;
        this.buySpec = buySpec;
        this.reply = reply;
        this.buyNumber = buyNumber;
        this.buyPrice = buyPrice;
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getImage() {
        return image;
    }

    public String getBuyName() {
        return buyName;
    }

    public String getBuyTel() {
        return buyTel;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public String getBuyGoods() {
        return buyGoods;
    }

    public String getProductName() {
        return productName;
    }

    public String getBuySpec() {
        return buySpec;
    }

    public String getBuyNumber() {
        return buyNumber;
    }

    public String getBuyPrice() {
        return buyPrice;
    }

    public String getMessage() {
        return message;
    }
}
