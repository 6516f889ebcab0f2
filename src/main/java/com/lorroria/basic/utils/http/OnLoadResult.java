/*
 * Receives a request's outcome: an error message, or the JSON body, whose handler may throw
 * JSONException.
 */
package com.lorroria.basic.utils.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求结果回调
 */
public interface OnLoadResult {
    void loadError(String errorStr);

    void loadValue(JSONObject jsonObject) throws JSONException;
}
