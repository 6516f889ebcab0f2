/*
 * Sends the login, update check, wx login, openid, app id and binding requests, each a single HTTP
 * call whose JSON reply goes to the LoginView method of the same name. Only login brackets its
 * call with start and stop. login, wxLogin and bindingWx report failures through error on the
 * view, while update, wxOpenid and getAppid only log them through ShowUtils, so the view gets no
 * callback when those fail.
 */
package com.lorroria.internet.presenter;

import android.util.Log;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.LoginView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;

public class LoginPresenter extends BasePresenter {
    private LoginView mView;

    public LoginPresenter(LoginView mView) {
        this.mView = mView;
    }

    public void login(String userName, String passWord, String loginType) {
        Log.e("TAG", "UserName=" + userName + "loginType=" + loginType);
        // An empty password or user name returns before start, so the view receives no callback
        // and no error; a null argument throws NullPointerException at isEmpty.
        if (passWord.isEmpty()) {
            return;
        }
        if (userName.isEmpty()) {
            return;
        }
        mView.start();
        // User name and password go through JSONObject.quote, which supplies their quotes and
        // escapes them, while loginType is placed between literal quotes as given.
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Users/AppLogin", "{\"UserName\":" + JSONObject.quote(userName) + ",\"loginType\":\""+loginType+"\",\"PassWord\":" + JSONObject.quote(passWord) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject ret) throws JSONException {
                        mView.stop();
                        mView.login(ret);
                    }
                });
    }

    /**
     * update passes the URL alone with no body, and its result reaches the view only on success.
     */
    public void update(){
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Img/AppUpdateEdition")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        ShowUtils.showLog(msg);
                    }

                    @Override
                    public void loadValue(JSONObject ret) throws JSONException {
                        mView.update(ret);
                    }
                });
    }

    /**
     * Unlike the login request, no start or stop is sent to the view here.
     */
    public void wxLogin(String openId){
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Users/WxUserLogin","{\"openId\":\""+openId+"\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject ret) {
                        mView.wxLogin(ret);
                    }
                });
    }

    /**
     * The code is sent under the key WxCode and the reply goes to wxOpenid unchanged; a failure
     * never reaches the view.
     */
    public void wxOpenid(String WxCode){
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Users/SetCoded","{\"WxCode\":\""+WxCode+"\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        ShowUtils.showLog(msg);
                    }

                    @Override
                    public void loadValue(JSONObject ret) {
                        mView.wxOpenid(ret);
                    }
                });
    }

    public void getAppid(){
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Users/GetAppId")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        ShowUtils.showLog(msg);
                    }

                    @Override
                    public void loadValue(JSONObject ret) {
                        mView.getAppid(ret);
                    }
                });
    }

    /**
     * All three values, status included, are sent as JSON strings in the order status, userId,
     * openId.
     */
    public void bindingWx(String userId,String openId,String status){
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Users/BindUserWx","{\"status\":\""+status+"\",\"userId\":\""+userId+"\",\"openId\":\""+openId+"\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject ret) {
                        mView.bindingWx(ret);
                    }
                });
    }
}
