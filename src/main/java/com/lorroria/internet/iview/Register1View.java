/*
 * View callbacks with start, stop and error, plus JSONObject results for phone, send and check;
 * only phone may throw JSONException.
 */
package com.lorroria.internet.iview;

import org.json.JSONException;
import org.json.JSONObject;

public interface Register1View {
    void start();
    void stop();
    void error(String msg);
    void phone(JSONObject object) throws JSONException;
    void send(JSONObject object);
    void check(JSONObject object);
}
