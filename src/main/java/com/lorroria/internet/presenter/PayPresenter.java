/*
 * Sends the payment requests for an order and hands each server reply to a PayView. It can start a
 * WeChat or Alipay payment, route a payment through a third endpoint, check a WeChat payment's
 * state, post a payment record and fetch the payment types on offer. Every public method builds a
 * JSON body by joining strings, passes it with a URL to HttpHelperV2.setValue, and gets the
 * outcome through an OnLoadResult callback from loadDateV2. Apart from otherPay, each method calls
 * start before the request and stop in both callbacks, so the view's loading state opens and
 * closes once per call.
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.internet.iview.PayView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class PayPresenter extends BasePresenter {

    /**
     * Set once in the constructor and used by every method and callback; each public method calls
     * it straight away, so it must not be null.
     */
    private PayView mView;

    public PayPresenter(PayView view) {
        mView = view;
    }

    /**
     * Checks the state of a WeChat payment identified by the trade number and payment id, and
     * passes the reply to wxPayState. Both values are joined into quoted fields, so a null
     * argument goes out as the text "null".
     */
    public void getWxPayState(String outTradeNo, String payId) {
        mView.start();

        HttpHelperV2.setValue("http://203.0.113.10:8081/Apliay/StatusPayWeChat",
                "{\"outTradeNo\":\"" + outTradeNo +
                        "\",\"payId\":\"" + payId + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String errorStr) {
                        // In every callback stop comes before the hand-off, so the loading state
                        // ends whether the request fails or succeeds.
                        mView.stop();
                        mView.error(errorStr);
                    }

                    @Override
                    public void loadValue(JSONObject response) throws JSONException {
                        mView.stop();
                        mView.wxPayState(response);
                    }
                });
    }

    /**
     * Posts a payment record to a separate payment-status service and passes the reply to
     * aliPayState. The float amount becomes text by Java string conversion, so 12.5f is sent as
     * "12.5" and 10f as "10.0". czy is read from the stored preference "id", not from getUserId.
     * The time field is sent with nothing between its quotes.
     */
    public void update(String pay, float amount, String djbh, String paycount, String payorder) {
        mView.start();

        HttpHelperV2.setValue("http://www.pay-service.example:9001/jiekou/app_payment_status.ashx",
                "{\"pay\":\"" + pay +
                        "\",\"amount\":\"" + amount +
                        "\",\"djbh\":\"" + djbh +
                        "\",\"time\":\"" +
                        "\",\"czy\":\"" + SharedPreferencesUtils.init().getStringVlue("id") +
                        "\",\"paycount\":\"" + paycount +
                        "\",\"payorder\":\"" + payorder + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String errorStr) {
                        mView.stop();
                        mView.error(errorStr);
                    }

                    @Override
                    public void loadValue(JSONObject response) {
                        mView.stop();
                        mView.aliPayState(response);
                    }
                });
    }

    /**
     * Starts a WeChat payment for orderNo under entId and passes the reply to wxPay. The payment
     * id goes under the lower-case key payid, unlike payId in getWxPayState.
     */
    public void wxPay(String entId, String orderNo, String payId) {
        mView.start();

        HttpHelperV2.setValue("http://203.0.113.10:8081/Apliay/AppPayWeChat",
                "{\"orderNo\":\"" + orderNo +
                        "\",\"payid\":\"" + payId +
                        "\",\"entId\":\"" + entId + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String errorStr) {
                        mView.stop();
                        mView.error(errorStr);
                    }

                    @Override
                    public void loadValue(JSONObject response) throws JSONException {
                        mView.stop();
                        mView.wxPay(response);
                    }
                });
    }

    /**
     * Sends the same three fields as wxPay, in a different order that JSON ignores, to the Alipay
     * endpoint, and passes the reply to aliPay.
     */
    public void aliPay(String entId, String orderNo, String payId) {
        mView.start();

        HttpHelperV2.setValue("http://203.0.113.10:8081/Apliay/AppPayAlipay",
                "{\"entId\":\"" + entId +
                        "\",\"payid\":\"" + payId +
                        "\",\"orderNo\":\"" + orderNo + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String errorStr) {
                        mView.stop();
                        mView.error(errorStr);
                    }

                    @Override
                    public void loadValue(JSONObject response) throws JSONException {
                        mView.stop();
                        mView.aliPay(response);
                    }
                });
    }

    /**
     * Sends the order with payChannel fixed at 2. This method never calls start, and its callbacks
     * never call stop, so the view gets only otherPay or error with no loading-state calls.
     */
    public void otherPay(String entId, String orderNo, String payId) {

        HttpHelperV2.setValue("http://203.0.113.10:8081/Apliay/IcbcOrderPay",
                "{\"orderNo\":\"" + orderNo +
                        "\",\"payid\":\"" + payId +
                        "\",\"payChannel\":\"2" +
                        "\",\"entId\":\"" + entId + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String errorStr) {
                        mView.error(errorStr);
                    }

                    @Override
                    public void loadValue(JSONObject response) {
                        mView.otherPay(response);
                    }
                });
    }

    /**
     * Fetches the payment types for entId and payId for the stored user, with rank fixed at 1, and
     * passes them to style.
     */
    public void style(String entId, String payId) {
        mView.start();

        HttpHelperV2.setValue("http://203.0.113.10:8081/Order/PaymentType",
                "{\"entId\":\"" + entId +
                        "\",\"payId\":\"" + payId +
                        "\",\"userId\":\"" + SharedPreferencesUtils.init().getUserId() +
                        "\",\"rank\":\"1\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String errorStr) {
                        mView.stop();
                        mView.error(errorStr);
                    }

                    @Override
                    public void loadValue(JSONObject response) throws JSONException {
                        mView.stop();
                        mView.style(response);
                    }
                });
    }
}
