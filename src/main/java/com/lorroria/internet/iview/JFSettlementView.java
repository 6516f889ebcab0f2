/*
 * Declares start, stop and error plus two JSON replies, getAddress and saveResult, each of which
 * may throw JSONException.
 */
package com.lorroria.internet.iview;

import org.json.JSONException;
import org.json.JSONObject;

public interface JFSettlementView {
    void start();
    void stop();
    void error(String msg);
    void getAddress(JSONObject object) throws JSONException;
    void saveResult(JSONObject object) throws JSONException;
}
