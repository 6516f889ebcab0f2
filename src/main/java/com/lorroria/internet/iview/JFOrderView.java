/*
 * Declares start, stop, error, and getOrder with a JSON reply that may throw JSONException.
 */
package com.lorroria.internet.iview;

import org.json.JSONException;
import org.json.JSONObject;

public interface JFOrderView {
    void start();
    void stop();
    void error(String msg);
    void getOrder(JSONObject object) throws JSONException;
}
