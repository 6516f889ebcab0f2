package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.JFOrderView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

/**
 * Loads a page of the user's IntegralStore orders by posting type getDD with page and size to
 * IntegralCenter. The order detail presenter and JflshPresenter use the same service with other
 * type values. The reply goes to mView.getOrder and a failure to mView.error, each after
 * mView.stop().
 */
public class JFOrderPresenter extends BasePresenter {

    private JFOrderView mView;

    public JFOrderPresenter(JFOrderView view){
        this.mView=view;
    }

    /**
     * page and size are ints sent as quoted strings: page 1 with size 20 gives
     * "page":"1","size":"20".
     */
    public void getOrder(int page,int size){
        mView.start();

        String param="{\"userId\":\""+ SharedPreferencesUtils.init().getUserId()+"\",\"type\":\"getDD\",\"page\":\""+page+"\",\"size\":\""+size+"\",\"entId\":\""+SharedPreferencesUtils.init().getEntId()+"\"}";
        HttpHelperV2.setValue("http://203.0.113.10:8081/IntegralStore/IntegralCenter",param).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();

                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException {
                mView.stop();
                mView.getOrder(json);
            }
        });
    }
}
