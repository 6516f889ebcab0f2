/*
 * View callbacks with start, stop and error, plus JSONObject results for style, wxPay, wxPayState,
 * aliPay, aliPayState and otherPay; the last two cannot throw JSONException.
 */
package com.lorroria.internet.iview;

import org.json.JSONException;
import org.json.JSONObject;

public interface PayView {
    void start();
    void stop();
    void error(String msg);
    void style(JSONObject object) throws JSONException;
    void wxPay(JSONObject object) throws JSONException;
    void wxPayState(JSONObject object) throws JSONException;
    void aliPay(JSONObject object) throws JSONException;
    void aliPayState(JSONObject object);
    void otherPay(JSONObject object);
}
