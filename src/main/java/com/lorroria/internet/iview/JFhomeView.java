/*
 * View callbacks with start and stop hooks, error and addError messages, and JSONObject results
 * for getData and add, both of which may throw JSONException.
 */
package com.lorroria.internet.iview;

import org.json.JSONException;
import org.json.JSONObject;

public interface JFhomeView {
    void start();
    void stop();
    void error(String msg);
    void addError(String msg);
    void getData(JSONObject object) throws JSONException;
    void add(JSONObject object) throws JSONException;
}
