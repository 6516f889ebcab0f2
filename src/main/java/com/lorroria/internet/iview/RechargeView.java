/*
 * View callbacks with start, stop and error, plus JSONObject results for type, recharge, history
 * and pay, each of which may throw JSONException.
 */
package com.lorroria.internet.iview;

import org.json.JSONException;
import org.json.JSONObject;

public interface RechargeView {
    void start();
    void stop();
    void error(String msg);
    void type(JSONObject object) throws JSONException;
    void recharge(JSONObject object) throws JSONException;
    void history(JSONObject object) throws JSONException;
    void pay(JSONObject object) throws JSONException;
}
