/*
 * View callbacks with start, stop and error, plus JSONObject results for login, update, wxLogin,
 * wxOpenid, getAppid and bindingWx; only login and update may throw JSONException.
 */
package com.lorroria.internet.iview;

import org.json.JSONException;
import org.json.JSONObject;

public interface LoginView {
    void start();
    void stop();
    void error(String msg);
    void login(JSONObject object) throws JSONException;
    void update(JSONObject object) throws JSONException;
    void wxLogin(JSONObject object);
    void wxOpenid(JSONObject object);
    void getAppid(JSONObject object);
    void bindingWx(JSONObject object);
}
