/*
 * View callbacks with start and stop, error and buy_error messages, and JSONObject results for
 * getData, againBuy and receivingGoods; receivingGoods alone cannot throw JSONException.
 */
package com.lorroria.internet.iview;

import org.json.JSONException;
import org.json.JSONObject;

public interface MyOrderView {
    void start();
    void stop();
    void error(String msg);
    void buy_error(String msg);
    void getData(JSONObject object) throws JSONException;
    void againBuy(JSONObject object) throws JSONException;
    void receivingGoods(JSONObject object);
}
