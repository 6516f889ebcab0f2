package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.JFSettlementView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

/**
 * Drives the IntegralStore checkout. getAddress loads the user's saved addresses, and save submits
 * the order. Both post JSON built from the stored userId and entId through HttpHelperV2 and call
 * mView.stop() before reporting. Errors from either call go to the same mView.error. The two calls
 * do not depend on each other, so the view can fill the address fields from getAddress before
 * calling save.
 */
public class JFSettlementPresenter extends BasePresenter {

    private JFSettlementView mView;

    public JFSettlementPresenter(JFSettlementView view){
        this.mView=view;
    }

    public void getAddress(){
        mView.start();
        String params = "{\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"entId\":\""+SharedPreferencesUtils.init().getEntId()+"\"}";
        HttpHelperV2.setValue("http://203.0.113.10:8081/Address/GetUserAddress",params).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException {
                mView.stop();
                mView.getAddress(json);
            }
        });
    }

    /**
     * goodsId, number and total go in as quoted strings, so a total of 150 becomes "total":"150".
     * JSONObject.quote adds the surrounding quotes itself, so the concatenation writes none around
     * contact, phone, remarks and address.
     */
    public void save(String goodsId,String number,int total,String name,String phone,String remarks,String address){
        // free-text fields are quoted so that user input cannot break the JSON body
        String params = "{\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"entId\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"goodsid\":\""+goodsId+"\",\"num\":\""+number+"\",\"total\":\""+total+"\"" +
                ",\"contact\":"+JSONObject.quote(name)+",\"phone\":"+JSONObject.quote(phone)+",\"remarks\":"+JSONObject.quote(remarks)+",\"address\":"+JSONObject.quote(address)+"}";
        // Loading starts only once the body has been built. The reply goes to saveResult.
        mView.start();
        HttpHelperV2.setValue("http://203.0.113.10:8081/IntegralStore/SettleAccounts",params).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException {
                mView.stop();
                mView.saveResult(json);
            }
        });

    }
}
