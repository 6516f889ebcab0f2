/*
 * Asks a server for its current time and gives the JSON answer to a GetTimeView, or the error
 * message on failure. Unlike the other presenters, it sends no body and no user id, and it never
 * calls start() or stop().
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.internet.iview.GetTimeView;

import org.json.JSONException;
import org.json.JSONObject;

public class TimePresenter extends BasePresenter
{
    private GetTimeView mView;

    public TimePresenter(GetTimeView view)
    {
        mView = view;
    }

    /**
     * setValue receives only the address here, so no JSON body goes with the request.
     */
    public void systemTime()
    {
        HttpHelperV2.setValue("http://www.shop.example:9001/jiekou/app_system_time.ashx").loadDateV2(new OnLoadResult()
        {
            @Override
            public void loadError(String errorMessage)
            {
                mView.error(errorMessage);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException
            {
                mView.resultSystemTime(json);
            }
        });
    }
}
