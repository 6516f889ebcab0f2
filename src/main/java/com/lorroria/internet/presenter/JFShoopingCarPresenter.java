package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.JFShoopingcarView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

/**
 * Manages the IntegralStore cart through the single IntegralCart service, and the type field
 * chooses the action: getGwc lists the cart, changeNum sets the quantity of one goods, and
 * delGoods removes one. Each method calls mView.start(), posts a body with the stored entId and
 * userId, and calls mView.stop() in both callbacks. Load failures go to error, while update and
 * delete failures share updateError.
 */
public class JFShoopingCarPresenter extends BasePresenter {

    private JFShoopingcarView mView;

    public JFShoopingCarPresenter(JFShoopingcarView view){
        this.mView=view;
    }

    /**
     * The body carries only the two ids and type getGwc. The reply is passed on to getData.
     */
    public void getData(){
        mView.start();

        String param="{\"entId\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"type\":\"getGwc\"}";
        HttpHelperV2.setValue("http://203.0.113.10:8081/IntegralStore/IntegralCart",param).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();

                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject json) {
                mView.stop();
                mView.getData(json);
            }
        });
    }

    /**
     * num is a float, so concatenation adds a decimal part: 3f is sent as "num":"3.0". The add
     * methods in the other presenters send an int num instead.
     */
    public void update(String goodsId,float num){
        mView.start();
        String param="{\"entId\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"type\":\"changeNum\",\"goodsId\":\""+goodsId+"\",\"num\":\""+num+"\"}";
        HttpHelperV2.setValue("http://203.0.113.10:8081/IntegralStore/IntegralCart",param).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();

                mView.updateError(msg);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException {
                mView.stop();
                mView.update(json);
            }
        });
    }

    /**
     * Sends num as the fixed string 0 together with type delGoods. A failure is reported through
     * updateError, the same callback that update uses.
     */
    public void delete(String goodsId){
        mView.start();
        String param="{\"entId\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"type\":\"delGoods\",\"goodsId\":\""+goodsId+"\",\"num\":\"0\"}";
        HttpHelperV2.setValue("http://203.0.113.10:8081/IntegralStore/IntegralCart",param).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();

                mView.updateError(msg);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException {
                mView.stop();
                mView.delete(json);
            }
        });
    }
}
