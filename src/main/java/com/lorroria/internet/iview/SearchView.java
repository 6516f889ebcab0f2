/*
 * View callbacks with start, stop and error, plus JSONObject results for getPreselection and
 * getSearch; only getSearch may throw JSONException.
 */
package com.lorroria.internet.iview;

import org.json.JSONException;
import org.json.JSONObject;

public interface SearchView {
    void start();
    void stop();
    void error(String msg);
    void getPreselection(JSONObject object);
    void getSearch(JSONObject object) throws JSONException;
}
