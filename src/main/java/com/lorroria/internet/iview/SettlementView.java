/*
 * View callbacks with start and stop, a general error, and separate message channels for address,
 * coupon, credit, Hb and pay failures. JSONObject results arrive through getAddress, getCoupon,
 * getHb, getCredit, calculation, saveResult and getPayState. Every result except getCredit may
 * throw JSONException.
 */
package com.lorroria.internet.iview;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettlementView {
    void start();
    void stop();
    void error(String msg);
    void errorAddress(String msg);
    void errorCoupon(String msg);
    void errorCredit(String msg);
    void errorHb(String msg);
    void errorPay(String msg);
    void getAddress(JSONObject object) throws JSONException;
    void getCoupon(JSONObject object) throws JSONException;
    void getHb(JSONObject object) throws JSONException;
    void getCredit(JSONObject object);
    void calculation(JSONObject object) throws JSONException;
    void saveResult(JSONObject object) throws JSONException;
    void getPayState(JSONObject object) throws JSONException;
}
