/*
 * Registers the app id with the WeChat SDK and stops with a toast if WeChat is not installed. It
 * then sends a user-info auth request; a rejected send only shows a toast.
 */
package com.lorroria.view.utils;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;

/**
 * 微信授权登录：用保存的 appid 向微信发送授权请求，结果回到 wxapi.WXEntryActivity
 */
public class WxLoginUtils {

    public static void wxLogin(Activity activity) {
        String appId = SharedPreferencesUtils.init().getStringVlue("appid");
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, false);
        // Registration has to come before sendReq for WeChat to accept the request.
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            ShowUtils.showToast("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "lorroria_wx_login";
        if (!api.sendReq(req)) {
            ShowUtils.showToast("微信登录请求发送失败");
        }
    }
}
