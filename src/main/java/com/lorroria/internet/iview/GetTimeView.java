/*
 * Only two callbacks: an error message, or resultSystemTime with the JSON reply.
 */
package com.lorroria.internet.iview;

import org.json.JSONException;
import org.json.JSONObject;

public interface GetTimeView {
    void error(String msg);
    void resultSystemTime(JSONObject object) throws JSONException;
}
