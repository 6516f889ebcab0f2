package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.JFhomeView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

/**
 * Loads IntegralStore floor listings and adds goods to the IntegralStore cart. getData and getMore
 * post to the same IntegralFloor service and both hand their replies to mView.getData, so the view
 * receives a first load and later pages through one callback. The two differ only in sending num
 * versus pageIndex and pageSize. add builds the same cart request as JFGoodsDetailsPresenter.
 */
public class JFHomePresenter extends BasePresenter {

    private JFhomeView mView;

    public JFHomePresenter(JFhomeView view){
        this.mView=view;
    }

    /**
     * Asks for goodsnum items of the given floorType. The body spells that key flootType.
     */
    public void getData(String floorType, int goodsnum){
        mView.start();
        String param="{\"entId\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"num\":\""+goodsnum+"\",\"flootType\":\""+floorType+"\"}";
        HttpHelperV2.setValue("http://203.0.113.10:8081/IntegralStore/IntegralFloor",param).loadDateV2(new OnLoadResult() {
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

    /**
     * Paged variant of getData. Page 2 with pageSize 10 sends "pageIndex":"2","pageSize":"10". The
     * reply is not tagged, so the view must track whether it asked for more.
     */
    public void getMore(String floorType,int page,int pageSize){
        mView.start();
        String param="{\"entId\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"pageIndex\":\""+page+"\",\"pageSize\":\""+pageSize+"\",\"flootType\":\""+floorType+"\"}";
        HttpHelperV2.setValue("http://203.0.113.10:8081/IntegralStore/IntegralFloor",param).loadDateV2(new OnLoadResult() {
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

    /**
     * Posts type addgwc to IntegralCart with the stored userId. Failures go to addError rather
     * than error.
     */
    public void add(String goodsId,int num){
        mView.start();
        String param="{\"entId\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"type\":\"addgwc\",\"goodsId\":\""+goodsId+"\",\"num\":\""+num+"\"}";
        HttpHelperV2.setValue("http://203.0.113.10:8081/IntegralStore/IntegralCart",param).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.addError(msg);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException {
                mView.stop();
                mView.add(json);
            }
        });
    }
}
