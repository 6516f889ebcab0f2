/*
 * View callbacks with start, stop and error, plus JSONObject results for getZZh, updatePicture,
 * deletePicture and submitRegister; only the first two may throw JSONException.
 */
package com.lorroria.internet.iview;

import org.json.JSONException;
import org.json.JSONObject;

public interface Register3View {
    void start();
    void stop();
    void error(String msg);
    void getZZh(JSONObject object) throws JSONException;
    void updatePicture(JSONObject object) throws JSONException;
    void deletePicture(JSONObject object);
    void submitRegister(JSONObject object);
}
