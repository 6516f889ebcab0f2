/*
 * Besides start, stop and error, declares a separate add_error message and six JSON reply methods.
 * Four of them may throw JSONException; addCollect and delCollect may not.
 */
package com.lorroria.internet.iview;

import org.json.JSONException;
import org.json.JSONObject;

public interface GoodsDetailsView {
    void start();
    void stop();
    void error(String msg);
    void add_error(String msg);
    void getData(JSONObject object) throws JSONException;
    void getProData(JSONObject object) throws JSONException;
    void add(JSONObject object) throws JSONException;
    void addCollect(JSONObject object);
    void delCollect(JSONObject object);
    void addDhtx(JSONObject object) throws JSONException;
}
