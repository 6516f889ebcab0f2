/*
 * View callbacks with start, stop and error, plus JSONObject results for send and save; only save
 * may throw JSONException.
 */
package com.lorroria.internet.iview;

import org.json.JSONException;
import org.json.JSONObject;

public interface RetrievePwdView {
    void start();
    void stop();
    void error(String msg);
    void send(JSONObject object);
    void save(JSONObject object) throws JSONException;
}
