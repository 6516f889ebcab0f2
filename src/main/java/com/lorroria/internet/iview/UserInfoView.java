/*
 * View callbacks: start, stop, a string error, and an update result that may throw JSONException.
 */
package com.lorroria.internet.iview;

import org.json.JSONException;
import org.json.JSONObject;

public interface UserInfoView {
    void start();
    void stop();
    void error(String msg);
    void update(JSONObject object) throws JSONException;
}
