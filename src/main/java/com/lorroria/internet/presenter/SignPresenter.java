/*
 * Loads sign-in records and performs a sign-in for the stored user and enterprise. Both methods
 * post to the same calendar endpoint and differ only in the type field. Each brackets its request
 * with start() and stop(); getHistory loads through loadDateV2Zy, while sign uses loadDateV2.
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.SignView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class SignPresenter extends BasePresenter
{

    private SignView mView;

    public SignPresenter(SignView view)
    {
        mView = view;
    }

    /**
     * Sends type RecordSign; the answer goes to getHistory and a failure goes to error().
     */
    public void getHistory()
    {
        mView.start();
        HttpHelperV2.setValue("http://203.0.113.10:8081/SignIn/SingInCalendar", "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\",\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"type\":\"RecordSign\"}").loadDateV2Zy(new OnLoadResult()
        {
            @Override
            public void loadError(String errorMessage)
            {
                mView.stop();
                mView.error(errorMessage);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException
            {
                mView.stop();
                mView.getHistory(json);
            }
        });
    }

    /**
     * Sends type ReturnSign and passes the answer to sign(). It shares the error() callback with
     * getHistory, so the callback alone does not tell the view which request failed.
     */
    public void sign()
    {
        mView.start();
        HttpHelperV2.setValue("http://203.0.113.10:8081/SignIn/SingInCalendar", "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\",\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"type\":\"ReturnSign\"}").loadDateV2(new OnLoadResult()
        {
            @Override
            public void loadError(String errorMessage)
            {
                mView.stop();
                mView.error(errorMessage);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException
            {
                mView.stop();
                mView.sign(json);
            }
        });
    }


}
