/*
 * Mutable holder for a contact's name, phone and an address split into province, city, prefecture
 * and street parts. It implements Serializable, and every field is a String, so default
 * serialization covers the whole instance when it is passed between components. Nothing here
 * checks, trims or formats the fields, and a null value stays null.
 */
package com.lorroria.bean;

import java.io.Serializable;

public class MeAddressEntity implements Serializable {

    private String name;
    private String telphone;
    private String province;
    private String city;
    private String prefecture;
    private String userAddress;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPrefecture() {
        return prefecture;
    }

    public void setPrefecture(String prefecture) {
        this.prefecture = prefecture;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }
}
