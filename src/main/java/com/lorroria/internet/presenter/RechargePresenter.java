/*
 * Drives the account top-up screen: it loads the top-up options and types, pages through past
 * top-ups, creates an Alipay top-up order and posts the payment result back. recharge calls
 * getType from both of its callbacks, so the types are requested after every options request,
 * whatever its outcome. The loading state opened by recharge is closed only by getType's
 * callbacks. The other public methods pair start and stop themselves and pass each reply to a
 * RechargeView.
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.RechargeView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class RechargePresenter extends BasePresenter {

    private RechargeView mView;

    public RechargePresenter(RechargeView view) {
        mView = view;
    }

    public void recharge() {
        mView.start();

        HttpHelperV2.setValue("http://203.0.113.10:8081/Recharge/RechargeOptions",
                "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() +
                        "\",\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String errorStr) {
                        // getType is called before the view receives the options or the error, and
                        // it calls start again. recharge's callbacks have no stop of their own and
                        // rely on the one in getType's callbacks. If both requests fail, error
                        // receives two messages.
                        getType();
                        mView.error(errorStr);
                    }

                    @Override
                    public void loadValue(JSONObject response) throws JSONException {
                        getType();
                        mView.recharge(response);
                    }
                });
    }

    /**
     * Private, and in the shown code reached only from recharge's callbacks. It needs only the
     * enterprise id and passes the reply to type.
     */
    private void getType() {
        mView.start();

        HttpHelperV2.setValue("http://203.0.113.10:8081/Recharge/RechargeType",
                "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String errorStr) {
                        mView.stop();
                        mView.error(errorStr);
                    }

                    @Override
                    public void loadValue(JSONObject response) throws JSONException {
                        mView.stop();
                        mView.type(response);
                    }
                });
    }

    /**
     * Page numbers become quoted digits, so page 2 of 10 is sent as "2" and "10". The reply goes
     * to history.
     */
    public void getHistory(int pageIndex, int pageSize) {
        mView.start();

        HttpHelperV2.setValue("http://203.0.113.10:8081/Recharge/RechargeRecord",
                "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() +
                        "\",\"userId\":\"" + SharedPreferencesUtils.init().getUserId() +
                        "\",\"pageIndex\":\"" + pageIndex +
                        "\",\"pageSize\":\"" + pageSize + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String errorStr) {
                        mView.stop();
                        mView.error(errorStr);
                    }

                    @Override
                    public void loadValue(JSONObject response) throws JSONException {
                        mView.stop();
                        mView.history(response);
                    }
                });
    }

    /**
     * fee is an int sent as quoted digits, so 100 goes out as "100". ruleId, productId and
     * rechargeType are placed between quotes as given. The reply goes to pay.
     */
    public void pay(int fee, String ruleId, String productId, String rechargeType) {
        mView.start();

        HttpHelperV2.setValue("http://203.0.113.10:8081/Recharge/RechargeAppPayAlipay",
                "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() +
                        "\",\"productId\":\"" + productId +
                        "\",\"fee\":\"" + fee +
                        "\",\"ruleId\":\"" + ruleId +
                        "\",\"rechargeType\":\"" + rechargeType +
                        "\",\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String errorStr) {
                        mView.stop();
                        mView.error(errorStr);
                    }

                    @Override
                    public void loadValue(JSONObject response) throws JSONException {
                        mView.stop();
                        mView.pay(response);
                    }
                });
    }

    /**
     * The caller's json string is sent unchanged as the body. Both callbacks only call stop, so
     * the view receives neither the reply nor any error text.
     */
    public void payResult(String json) {
        mView.start();

        HttpHelperV2.setValue("http://203.0.113.10:8081/Recharge/ReturnResultAppPayAlipay",
                json)
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String errorStr) {
                        mView.stop();
                    }

                    @Override
                    public void loadValue(JSONObject response) {
                        mView.stop();
                    }
                });
    }
}
