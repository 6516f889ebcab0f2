/*
 * View callbacks: start and stop hooks, error and updateError for messages, and JSONObject results
 * for getData, update and delete; only update and delete may throw JSONException.
 */
package com.lorroria.internet.iview;

import org.json.JSONException;
import org.json.JSONObject;

public interface JFShoopingcarView {
    void start();
    void stop();
    void error(String msg);
    void updateError(String msg);
    void getData(JSONObject object);
    void update(JSONObject object) throws JSONException;
    void delete(JSONObject object) throws JSONException;
}
