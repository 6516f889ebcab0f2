/*
 * Serves an order list screen through a MyOrderView: paged order queries, an order detail query,
 * reordering a past bill and confirming receipt. Every method calls start before its request and
 * stop in both callbacks, then passes the JSON reply or message on. getOrderDetails and getOrder
 * both deliver to getData, so the view receives both kinds of reply through one method.
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.MyOrderView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class MyOrderPresenter extends BasePresenter{
    /**
     * Set once by the constructor and used by every callback; a null view makes the first start
     * call throw NullPointerException.
     */
    private MyOrderView mView;

    public MyOrderPresenter(MyOrderView mView) {
        this.mView = mView;
    }

    /**
     * The URL is sent alone, with no user, entity or order fields in a body.
     */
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

    public void getOrder(String status,int page){
        mView.start();
        // days and strWhere are fixed and pageSize is always 10; only status and page vary, both
        // sent as JSON strings.
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Order/OrderQuery","{\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"entid\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"days\":\"0\",\"status\":\""+status+"\",\"strWhere\":\"\",\"pageIndex\":\""+page+"\",\"pageSize\":\"10\"}")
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

    public void againBuy(String billNo){
        mView.start();
        // Reorder uses the stored ids plus billNo, with cartType fixed to APP.
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Cart/OnceAgain","{\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"entId\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"billNo\":\""+billNo+"\",\"cartType\":\"APP\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        // Reorder failures go to buy_error rather than error, keeping them apart
                        // from list loading failures.
                        mView.buy_error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject ret) throws JSONException {
                        mView.stop();
                        mView.againBuy(ret);
                    }
                });
    }
//confirmar recibo
    public void receivingGoods(String orderId){
        mView.start();
        // Key casing differs from the other requests here, with userid, entid and orderid all
        // lower case, so keys can't be copied between bodies unchanged.
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Order/UpOrderStatus","{\"userid\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"entid\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"orderid\":\""+orderId+"\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject ret) {
                        mView.stop();
                        mView.receivingGoods(ret);
                    }
                });
    }
}
