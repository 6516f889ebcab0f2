/*
 * Completes a WeChat sign-in: the WeChat SDK delivers its result here, the returned auth code is
 * exchanged for an openid through LoginPresenter, and the user is then logged in, bound to the
 * signed-in account, or sent to BindingUserActivity. The activity passes itself to the presenter
 * as its LoginView, so wxOpenid, wxLogin, bindingWx and error are where each request continues the
 * flow. The code and openid fields carry state between these callbacks, and the "wxlogintype"
 * preference chooses between binding and login.
 */
package com.lorroria.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.utils.manager.JPushHelpter;
import com.lorroria.helper.LoginHelp;
import com.lorroria.internet.iview.LoginView;
import com.lorroria.internet.presenter.LoginPresenter;
import com.lorroria.receiver.MsgEvent;
import com.lorroria.view.main.BindingUserActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler, LoginView {

    /**
     * Public and static, and overwritten from the "appid" preference on every onCreate, so it
     * holds the app id the latest instance registered with.
     */
    public static String APP_ID = "";
    private IWXAPI api;
    private LoginPresenter presenter;
    private String code = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferencesUtils sharedPreferencesUtils=SharedPreferencesUtils.init();
        presenter=new LoginPresenter(this);
        // The app id must already be stored under "appid" when WeChat returns here, or createWXAPI
        // receives an empty id.
        APP_ID =sharedPreferencesUtils.getStringVlue("appid");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);

        // handleIntent parses the intent WeChat launched this activity with and calls back onReq
        // or onResp on this object.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the marker keeps a bind request from carrying over, so the next authorization
        // takes the login branch of wxOpenid unless the marker is set again.
        SharedPreferencesUtils.init().setStringVlue("wxlogintype","");
    }

    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        ShowUtils.showLog("result++：" + resp.errCode);
        String result = "";
        switch (resp.errCode) {
            // Only this branch keeps the activity open; every failure code shows a toast and
            // finishes. The cast assumes the response came from a SendAuth request.
            case BaseResp.ErrCode.ERR_OK:
                result = getResources().getString(R.string.errcode_success);
                code = ((SendAuth.Resp) resp).code;
                ShowUtils.showLog("获取到code：" + code);
                presenter.wxOpenid(code);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = getResources().getString(R.string.errcode_cancel);
                ShowUtils.showToast("" + result);
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = getResources().getString(R.string.errcode_deny);
                ShowUtils.showToast("" + result);
                finish();
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = getResources().getString(R.string.errcode_unsupported);
                ShowUtils.showToast("" + result);
                finish();
                break;
            default:
                result = getResources().getString(R.string.errcode_unknown);
                ShowUtils.showToast("" + result);
                finish();
                break;
        }
        ShowUtils.showLog("result：" + result);
    }

    @Override
    public void start() {

    }

    @Override
    public void error(String msg) {
        // A failed presenter call goes to the same binding screen as a login with no matching
        // account; openid is still empty if the failure came before wxOpenid stored one.
        Intent intent=new Intent(AppManager.activity, BindingUserActivity.class);
        intent.putExtra("wxcode",code);
        intent.putExtra("openid",openid);
        startActivity(intent);
        finish();
    }

    @Override
    public void getAppid(JSONObject datas) {

    }

    @Override
    public void login(JSONObject datas) {

    }

    @Override
    public void update(JSONObject datas) {

    }

    @Override
    public void wxOpenid(JSONObject datas) {
        if (datas == null) {
                return;
        }
        try {
            // optString gives an empty string, not null, for a missing "Source", so trim does not
            // throw.
            openid = datas.optString("Source").trim();
            SharedPreferencesUtils.init().setStringVlue("wxopenid", openid);
            // The marker is cleared before the bind call, so a later authorization goes through
            // login. Binding uses the stored user id, and the literal "2" is passed as given.
            if (SharedPreferencesUtils.init().getStringVlue("wxlogintype").equals("账号绑定微信")){
                SharedPreferencesUtils.init().setStringVlue("wxlogintype","");
                presenter.bindingWx(SharedPreferencesUtils.init().getUserId(),openid,"2");
            }else {
                presenter.wxLogin(openid);
            }
        } catch (Exception e) {
            ShowUtils.showErrorLog(e);
        }
    }

    /**
     * Set by wxOpenid; read by error and wxLogin when they open the binding screen.
     */
    private String openid = "";

    @Override
    public void wxLogin(JSONObject datas) {
        // A "list" entry means the openid matched an account; its first element is saved by
        // LoginHelp together with the stored login name, password and login type.
        if (datas.has("list")) {
            JSONObject object = datas.optJSONArray("list").optJSONObject(0);
            LoginHelp.saveUserValue( object, SharedPreferencesUtils.init().getLoginName(), SharedPreferencesUtils.init().getPassword(),SharedPreferencesUtils.init().getLoginType());
            JPushHelpter.setting(this);
            // FLAG_WXLOGIN tells subscribers that login succeeded. bindingWx posts the same event.
            EventBus.getDefault().post(new MsgEvent(MsgEvent.FLAG_WXLOGIN, "登录成功"));
        } else {
            // No account for this openid, so the code and openid are passed on for the binding
            // screen to link.
            Intent intent=new Intent(AppManager.activity, BindingUserActivity.class);
            intent.putExtra("wxcode",code);
            intent.putExtra("openid",openid);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void bindingWx(JSONObject datas) {
        ShowUtils.showToast("绑定成功");
        EventBus.getDefault().post(new MsgEvent(MsgEvent.FLAG_WXLOGIN, "登录成功"));
        finish();
    }

    @Override
    public void stop() {

    }
}
