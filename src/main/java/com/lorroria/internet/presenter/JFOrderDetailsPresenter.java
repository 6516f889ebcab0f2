package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.GetDataView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

/**
 * Fetches the details of one IntegralStore order. getData posts type ddmx with the order number as
 * djbh to the IntegralCenter service. It then calls mView.stop() and passes either the reply or
 * the error message to the GetDataView.
 */
public class JFOrderDetailsPresenter extends BasePresenter {

    private GetDataView mView;

    public JFOrderDetailsPresenter(GetDataView view){
        this.mView=view;
    }

    /**
     * number is written into the body inside quotes, so an order number 1001 arrives as
     * "djbh":"1001".
     */
    public void getData(String number){
        mView.start();
        String params = "{\"entId\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"type\":\"ddmx\",\"djbh\":\""+number+"\"}";
        HttpHelperV2.setValue("http://203.0.113.10:8081/IntegralStore/IntegralCenter",params).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException {
                mView.stop();
                mView.getData(json);
            }
        });
    }
}
