/*
 * Drives the first registration step: it checks a phone number, asks for a text-message code for
 * that number, and verifies the code the user enters. Each public method calls start on the view
 * and sends one JSON body through HttpHelperV2. In both the error and success callbacks it calls
 * stop before passing the error text or the response object to the matching Register1View method,
 * so start and stop stay paired for each request. Every user value goes through JSONObject.quote,
 * which escapes it and adds the surrounding quotes.
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.Register1View;

import org.json.JSONException;
import org.json.JSONObject;

public class Register1Presenter
        extends BasePresenter {

    /**
     * View that receives the busy state and each result. It is set once in the constructor and
     * used by all three requests.
     */
    private Register1View mView;

    public Register1Presenter(Register1View mView) {
        this.mView = mView;
    }

    public void phone(String phone) {
        mView.start();
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Users/PhoneVerify",
                        "{\"telphone\":" + JSONObject.quote(phone) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject object) throws JSONException {
                        mView.stop();
                        mView.phone(object);
                    }
                });

    }

    public void send(String phone) {
        mView.start();
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Users/SendNote",
                        "{\"phone\":" + JSONObject.quote(phone) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject object) {
                        mView.stop();
                        mView.send(object);
                    }
                });
    }

    /**
     * The phone goes out under the key loginCode and the entered code under cookid. For phone 123
     * and code 456 the body is {"loginCode":"123","cookid":"456"}.
     */
    public void check(String phone, String code) {
        mView.start();
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Users/SecurityCodeVerify",
                        "{\"loginCode\":" + JSONObject.quote(phone) + ",\"cookid\":" + JSONObject.quote(code) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject object) {
                        mView.stop();
                        mView.check(object);
                    }
                });
    }
}
