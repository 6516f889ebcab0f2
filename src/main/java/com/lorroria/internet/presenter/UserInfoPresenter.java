/*
 * Updates the user's profile. It builds a JSON string of profile fields, each passed through
 * escape, and posts it together with a list of files through HttpHelperV2. The request is
 * bracketed by start() and stop() on the UserInfoView, and the result or error message is passed
 * on after stop().
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.UserInfoView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class UserInfoPresenter extends BasePresenter
{


    private UserInfoView mView;

    public UserInfoPresenter(UserInfoView view)
    {
        mView = view;
    }

    /**
     * Quotes the text with JSONObject.quote, then strips the two added outer quotes so the result
     * fits inside an existing quoted field; null returns null.
     */
    private static String escape(String value)
    {
        if (value == null)
            return null;
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * imgUrl is sent under the key imgPath. files is a raw ArrayList passed unchanged to
     * HttpHelperV2 alongside the body, and its element type is not checked here.
     */
    public void update(String phone, String email, String qq, String sex, String birthday, String imgUrl, ArrayList files)
    {
        mView.start();
        // The user and enterprise ids come from preferences and are inserted unescaped; every
        // field the caller passes goes through escape.
        String json = "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId()
                + "\",\"entid\":\"" + SharedPreferencesUtils.init().getEntId()
                + "\",\"telPhone\":\"" + escape(phone)
                + "\",\"email\":\"" + escape(email)
                + "\",\"qq\":\"" + escape(qq)
                + "\",\"sex\":\"" + escape(sex)
                + "\",\"imgPath\":\"" + escape(imgUrl)
                + "\",\"birthday\":\"" + escape(birthday)
                + "\"}";
        HttpHelperV2.setValue("http://203.0.113.10:8081/Users/UpdateUserInfo", json, files).loadDateV2(new OnLoadResult()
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
                mView.update(json);
            }
        });
    }


}
