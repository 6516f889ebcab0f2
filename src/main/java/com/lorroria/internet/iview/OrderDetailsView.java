/*
 * View callbacks: start, stop, a string error, and a getData result that may throw JSONException.
 */
package com.lorroria.internet.iview;

import org.json.JSONException;
import org.json.JSONObject;

public interface OrderDetailsView {
    void start();
    void stop();
    void error(String msg);
    void getData(JSONObject object) throws JSONException;
}
