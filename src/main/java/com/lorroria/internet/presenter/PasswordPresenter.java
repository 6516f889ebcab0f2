/*
 * Changes the stored user's password and passes the JSON reply or error message to a PasswordView,
 * with start before the request and stop in both callbacks.
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.PasswordView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class PasswordPresenter extends BasePresenter{
    private PasswordView mView;

    public PasswordPresenter(PasswordView mView) {
        this.mView = mView;
    }

    public void update(String oldPwd,String newPwd){
        mView.start();
        // Both passwords go through JSONObject.quote, which adds their quotes and escapes quote
        // and backslash characters, so they need no literal quotes in the template.
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Users/UpdateUserPwd","{\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"entid\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"oldPwd\":"+JSONObject.quote(oldPwd)+",\"newPwd\":"+JSONObject.quote(newPwd)+"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject ret) throws JSONException {
                        mView.stop();
                        mView.update(ret);
                    }
                });
    }
}
