/*
 * Like GetDataView, but the JSON reply arrives through getDruData instead of getData.
 */
package com.lorroria.internet.iview;

import org.json.JSONException;
import org.json.JSONObject;

public interface DrugView {
    void start();
    void stop();
    void error(String msg);
    void getDruData(JSONObject object) throws JSONException;
}
