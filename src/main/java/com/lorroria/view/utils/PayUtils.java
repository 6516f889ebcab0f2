/*
 * Starts Alipay and WeChat payments from an activity. For Alipay, an order string is either signed
 * here from a given key or passed in already signed. PayTask.payV2 then runs on a new thread, and
 * its result map comes back through a Handler that reports success or failure to the registered
 * OnResultPaySateListener. For WeChat, XML payment parameters from a JSON reply are parsed into a
 * PayReq and sent through an IWXAPI created on first use, after checks that WeChat is installed
 * and new enough. Problems on the WeChat path are shown as alert dialogs rather than through a
 * listener.
 */
package com.lorroria.view.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Xml;

import com.alipay.sdk.app.PayTask;
import com.weldatra.alilibrary.OnResultPaySateListener;
import com.weldatra.alilibrary.PayResult;
import com.weldatra.alilibrary.util.OrderInfoUtil2_0;
import com.weldatra.wxlibrary.MD5Util;
import com.weldatra.wxlibrary.OnWxPayListener;
import com.lorroria.R;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.StringReader;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;

public class PayUtils {
    /**
     * The activity handed to PayTask and used for the missing-appid alert; the other WeChat alerts
     * use AppManager.activity instead.
     */
    private Activity activity;
    /**
     * The what value that tags Alipay results so handleMessage can recognise them.
     */
    private static final int ALI_SDK_PAY_FLAG = 1;
    /**
     * Receives Alipay outcomes. When it is null, results are only logged.
     */
    private OnResultPaySateListener listener;
    private OnWxPayListener onWxPayListener;
    /**
     * Order string for the pre-signed aliPay overload, which the worker thread reads from this
     * field when it runs.
     */
    private String mOrderInfo;
    private Boolean isWxCanse;
    /**
     * Created in wxPay with the first appid seen and reused on later calls.
     */
    private IWXAPI api;

    public PayUtils(Activity activity) {
        this.activity = activity;
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs PayUtils, so that
     * thread must have a Looper. Listener callbacks then run on it, while the payment threads only
     * post messages here.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALI_SDK_PAY_FLAG: {
                    // msg.obj is the map returned by payV2, and PayResult reads the status and
                    // result text from it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    ShowUtils.showLog(resultStatus + "：" + resultInfo);
                    // Only status 9000 counts as success. Every other status reports 支付失败 with
                    // code 0.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (listener != null) {
                            listener.onResultPay(0, true, "支付成功！");
                        }
                    } else {
                        if (listener != null) {
                            listener.onResultPay(0, false, "支付失败！");

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * 支付宝支付，在客户端构建订单参数并加签
     */
    public void aliPay(float money, String des_goods, String mNumber, String PRIVATE) {
        // Both the order number and the key must be non-empty. Otherwise nothing is sent to
        // Alipay, and the listener is told at once, on the calling thread, that signing failed.
        if (!TextUtils.isEmpty(mNumber) && !TextUtils.isEmpty(PRIVATE)) {

            Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(mNumber, true, money, des_goods);
            String orderParam = OrderInfoUtil2_0.buildOrderParam(params);

            String sign = OrderInfoUtil2_0.getSign(params, PRIVATE, true);
            final String orderInfo = orderParam + "&" + sign;
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // payV2 blocks until the Alipay flow ends, which is why it runs on its own
                    // thread. Its result is posted to mHandler so the listener hears on the
                    // handler's thread.
                    PayTask alipay = new PayTask(activity);
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    Message msg = new Message();
                    msg.what = ALI_SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();

        } else {
            if (listener != null) {
                listener.onResultPay(0, false, "支付宝签名出错！");
            }

        }

    }

    /**
     * 支付宝支付，使用已加签的订单信息
     */
    public void aliPay(String mOrderInfo) {
        // The worker thread reads this field, not the parameter, when it starts the payment.
        this.mOrderInfo = mOrderInfo;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // This overload sends the order string as given, with no signing or empty check,
                // so the caller must supply complete signed order info.
                Map<String, String> result = alipay.payV2(PayUtils.this.mOrderInfo, true);

                Message msg = new Message();
                msg.what = ALI_SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * 设置支付宝支付结果监听
     */
    public void setOnChangeListener(OnResultPaySateListener listener) {
        this.listener = listener;
    }

    /**
     * 设置微信支付监听
     */
    public void setOnPayListener(OnWxPayListener onWxPayListener) {
        this.onWxPayListener = onWxPayListener;
    }

    /**
     * 显示一个提示弹窗
     */
    public void showAlert(Context context, String content) {
        // The confirm button has no listener, so pressing it only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton(R.string.confirm, null)
                .setOnDismissListener(null)
                .show();
    }

    /**
     * 微信支付
     *
     * @param object 其 data 字段为支付参数的 xml
     */
    public void wxPay(JSONObject object) throws IOException, JSONException, XmlPullParserException {

        XmlPullParser pullParser = Xml.newPullParser();
        // A missing data key throws JSONException and malformed XML throws XmlPullParserException;
        // both reach the caller, and no alert is shown.
        pullParser.setInput(new StringReader(object.getString("data")));
        int eventCode = pullParser.getEventType();
        String tag;
        PayReq payReq = new PayReq();
        //解析xml文档
        while (eventCode != XmlPullParser.END_DOCUMENT) {
            // getName is null for non-tag events, but the tag switch runs only under START_TAG,
            // where a name is present, so it never switches on null.
            tag = pullParser.getName();
            switch (eventCode) {
                case XmlPullParser.START_TAG:
                    switch (tag) {
                        case "appid":
                            // nextText reads the element's text and leaves the parser on its end
                            // tag, which the next() call below steps past. Elements are matched by
                            // name at any depth, and one holding child elements makes nextText
                            // throw.
                            payReq.appId = pullParser.nextText();
                            ShowUtils.showLog("appid：" + payReq.appId);
                            break;
                        case "noncestr":
                            payReq.nonceStr = pullParser.nextText();
                            ShowUtils.showLog("noncestr：" + payReq.nonceStr);
                            break;
                        case "package":
                            payReq.packageValue = pullParser.nextText();
                            ShowUtils.showLog("package：" + payReq.packageValue);
                            break;
                        case "partnerid":
                            payReq.partnerId = pullParser.nextText();
                            ShowUtils.showLog("partnerid：" + payReq.partnerId);
                            break;
                        case "prepayid":
                            payReq.prepayId = pullParser.nextText();
                            ShowUtils.showLog("prepayid：" + payReq.prepayId);
                            break;
                        case "timestamp":
                            payReq.timeStamp = pullParser.nextText();
                            ShowUtils.showLog("timestamp：" + payReq.timeStamp);
                            break;
                        case "sign":
                            payReq.sign = pullParser.nextText();
                            ShowUtils.showLog("sign：" + payReq.sign);
                            break;
                        case "sign_type":
                            payReq.signType = pullParser.nextText();
                            ShowUtils.showLog("sign_type：" + payReq.signType);
                            break;
                        // Tags with other names are skipped, so extra fields in the XML are
                        // ignored.
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
            eventCode = pullParser.next();
        }
        // Whatever sign_type the XML held is overwritten here, so the request always goes out with
        // this value.
        payReq.signType = "";

        // Without an appid there is nothing to register, so the payment stops with a failure alert
        // on the constructor's activity.
        if (payReq.appId == null || payReq.appId.isEmpty()) {
            showAlert(activity, "支付失败！");
            return;
        }
        // The API object is kept after the first call, so a later, different appid does not create
        // a new one. registerApp still runs with the current appid each time.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(AppManager.activity, payReq.appId);
        }
        api.registerApp(payReq.appId);
        // A supported API level of 0 is treated as WeChat not being installed.
        if (api.getWXAppSupportAPI() == 0) {
            showAlert(AppManager.activity, "未安装微信，不能使用微信支付！");
            return;
        }
        // 微信支付所需的最低 SDK 版本
        if (api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
            // sendReq only hands the request to WeChat, and this method returns without any
            // payment result.
            api.sendReq(payReq);
        } else {
            showAlert(AppManager.activity, "您安装的微信版本过低，不支持微信支付！");
        }

    }

    /**
     * Joins appid, noncestr, package, partnerid, prepayid and timestamp as key=value pairs with &
     * in that fixed order. It then appends key= and the app key, MD5-hashes the text as UTF-8 and
     * upper-cases the digest string.
     */
    private String getSign(PayReq req) {
        String appkey = "";
        StringBuilder sb = new StringBuilder();
        sb.append("appid=").append(req.appId).append("&");
        sb.append("noncestr=").append(req.nonceStr).append("&");
        sb.append("package=").append(req.packageValue).append("&");
        sb.append("partnerid=").append(req.partnerId).append("&");
        sb.append("prepayid=").append(req.prepayId).append("&");
        sb.append("timestamp=").append(req.timeStamp).append("&");
        sb.append("key=").append(appkey);
        return MD5Util.MD5Encode(sb.toString(), "UTF-8").toUpperCase();
    }
}
