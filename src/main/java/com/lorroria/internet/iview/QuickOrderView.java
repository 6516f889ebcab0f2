/*
 * View callbacks with start and stop, error and addCarError messages, and JSONObject results for
 * getData and addCar, both of which may throw JSONException.
 */
package com.lorroria.internet.iview;

import org.json.JSONException;
import org.json.JSONObject;

public interface QuickOrderView {
    void start();
    void stop();
    void error(String msg);
    void addCarError(String msg);
    void getData(JSONObject object) throws JSONException;
    void addCar(JSONObject object) throws JSONException;
}
