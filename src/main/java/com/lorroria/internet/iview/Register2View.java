/*
 * View callbacks with start, stop and error, plus JSONObject results for getRegisterData,
 * getBusiness and getEntId, each of which may throw JSONException.
 */
package com.lorroria.internet.iview;

import org.json.JSONException;
import org.json.JSONObject;

public interface Register2View {
    void start();
    void stop();
    void error(String msg);
    void getRegisterData(JSONObject object) throws JSONException;
    void getBusiness(JSONObject object) throws JSONException;
    void getEntId(JSONObject object) throws JSONException;
}
