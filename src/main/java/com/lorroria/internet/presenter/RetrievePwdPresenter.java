/*
 * Covers password recovery by email. send asks the server to mail a verification code, and save
 * checks the form and then submits the new password together with that code. Both methods report
 * through RetrievePwdView and call stop before passing on the error text or the response object.
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.RetrievePwdView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;

public class RetrievePwdPresenter extends BasePresenter {

    private RetrievePwdView mView;

    public RetrievePwdPresenter(RetrievePwdView mView) {
        this.mView = mView;
    }

    /**
     * The address is sent under the key qqemail, the same key that save uses.
     */
    public void send(String mail) {
        mView.start();
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/users/GetUserPassWord", "{\"qqemail\":" + JSONObject.quote(mail) + "}")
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
     * Calls start before validating, so every branch must call stop. The request callbacks do this
     * when the request is sent, and the check at the end does it when a message was set. Fields
     * are checked in the order mail, password, code, and only the first empty one is reported. The
     * password is sent twice, under password and under pwd.
     */
    public void save(String password, String yzm, String mail) {
        mView.start();
        String msg = "";
        if (mail.isEmpty()) {
            msg = "邮箱不能为空";
        } else if (password.isEmpty()) {
            msg = "密码不能为空";
        } else if (yzm.isEmpty()) {
            msg = "验证码不能为空";
        } else {
            HttpHelperV2
                    .setValue("http://203.0.113.10:8081/users/SetUserPassWord",
                            "{\"password\":" + JSONObject.quote(password) + ",\"pwd\":" + JSONObject.quote(password) +
                                    ",\"codeyzm\":" + JSONObject.quote(yzm) + ",\"qqemail\":" + JSONObject.quote(mail) + "}")
                    .loadDateV2(new OnLoadResult() {
                        @Override
                        public void loadError(String msg) {
                            mView.stop();
                            mView.error(msg);
                        }

                        @Override
                        public void loadValue(JSONObject object) throws JSONException {
                            mView.stop();
                            mView.save(object);
                        }
                    });


        }
        // The outer msg stays empty only when the request was sent, so this branch runs just for
        // validation failures.
        if (!msg.isEmpty()) {
            mView.stop();
            ShowUtils.showToast(msg);
        }
    }
}
