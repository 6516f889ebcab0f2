/*
 * Fetches the details of one order and passes the JSON reply or error message to an
 * OrderDetailsView, with start before the request and stop in both callbacks.
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.OrderDetailsView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class OrderDetailsPresenter extends BasePresenter{
    private OrderDetailsView mView;

    public OrderDetailsPresenter(OrderDetailsView mView) {
        this.mView = mView;
    }

    public void getData(String orderNo,String entId){
        mView.start();
        // entid comes from the caller rather than from SharedPreferencesUtils, so details can be
        // requested for an entity other than the stored one; userId is still the stored value.
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Order/OrderQueryDt","{\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"entid\":\""+entId+"\",\"orderNo\":\""+orderNo+"\"}")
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
