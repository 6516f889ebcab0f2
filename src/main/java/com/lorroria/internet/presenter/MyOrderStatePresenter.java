/*
 * Loads order status data, order details and filtered order pages for a MyOrderStateView, calling
 * start before each request and stop in both callbacks. All three requests deliver their reply
 * through the same getData method, so the view gets no signal of which request a reply came from.
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.MyOrderStateView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class MyOrderStatePresenter extends BasePresenter{
    private MyOrderStateView mView;

    public MyOrderStatePresenter(MyOrderStateView mView) {
        this.mView = mView;
    }

    /**
     * Neither getOrderState nor getOrderDetails sends a body; each passes only its URL.
     */
    public void getOrderState(){
        mView.start();
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Order/OrderStatus")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject ret) throws JSONException {
                        mView.stop();
                        mView.getData(ret);
                    }
                });
    }

    public void getOrderDetails(){
        mView.start();
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Order/OrderQueryDt")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject ret) throws JSONException {
                        mView.stop();
                        mView.getData(ret);
                    }
                });
    }

    /**
     * day and status are strings sent as given, and pageSize is chosen by the caller, unlike the
     * fixed 10 in MyOrderPresenter.getOrder.
     */
    public void getOrder(String day,String status,String strWhere,int pageIndex,int pageSize){
        mView.start();
        // Only strWhere goes through JSONObject.quote, which adds quotes and escapes; the other
        // values are placed between literal quotes, e.g. pageIndex 3 and pageSize 10 give
        // "pageIndex":"3","pageSize":"10".
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Order/OrderQuery","{\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"entid\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"days\":\""+day+"\",\"status\":\""+status+"\",\"strWhere\":"+JSONObject.quote(strWhere)+",\"pageIndex\":\""+pageIndex+"\",\"pageSize\":\""+pageSize+"\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject ret) throws JSONException {
                        mView.stop();
                        mView.getData(ret);
                    }
                });
    }
}
