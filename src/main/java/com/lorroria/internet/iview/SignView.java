/*
 * View callbacks with start, stop and error, plus JSONObject results for getHistory and sign, both
 * of which may throw JSONException.
 */
package com.lorroria.internet.iview;

import org.json.JSONException;
import org.json.JSONObject;

public interface SignView {
    void start();
    void stop();
    void error(String msg);
    void getHistory(JSONObject object) throws JSONException;
    void sign(JSONObject object) throws JSONException;
}
