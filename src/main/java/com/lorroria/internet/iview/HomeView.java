/*
 * Declares start, stop, error and three JSON replies; getHomeData and getMoudleDta may throw
 * JSONException, while getGgImg may not.
 */
package com.lorroria.internet.iview;

import org.json.JSONException;
import org.json.JSONObject;

public interface HomeView {
    void start();
    void stop();
    void error(String msg);
    void getHomeData(JSONObject object) throws JSONException;
    void getMoudleDta(JSONObject object) throws JSONException;
    void getGgImg(JSONObject object);
}
