/*
 * View callbacks with start, stop and error, plus JSONObject results for count, history, rules,
 * draw and prize, each of which may throw JSONException.
 */
package com.lorroria.internet.iview;

import org.json.JSONException;
import org.json.JSONObject;

public interface LuckDrawView {
    void start();
    void stop();
    void error(String msg);
    void count(JSONObject object) throws JSONException;
    void history(JSONObject object) throws JSONException;
    void rules(JSONObject object) throws JSONException;
    void draw(JSONObject object) throws JSONException;
    void prize(JSONObject object) throws JSONException;
}
