/*
 * Loads grouped promotion data for the stored user and adds a group to the cart, each time
 * bracketing the request with start and stop on the MealView. Load failures go to error and cart
 * failures to add_error, so the view can tell the two apart.
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.MealView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class MealPresenter extends BasePresenter{
    private MealView mView;

    public MealPresenter(MealView mView) {
        this.mView = mView;
    }

    public void getData(String promType){
        mView.start();
        // promType is sent with the stored userId only; no entId is included, unlike the add
        // request.
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Prom/GetGroup","{\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"promType\":\""+promType+"\"}")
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

    public void add(String fabh,float num){
        mView.start();
        // num is a float, so concatenation prints it with a decimal point, e.g. 2f becomes "2.0"
        // in the body; bs and cartType are fixed values.
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Cart/AddCartGroup","{\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"entid\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"fabh\":\""+fabh+"\",\"bs\":\"XQ\",\"cartType\":\"APP\",\"num\":\""+num+"\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.add_error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject ret) throws JSONException {
                        mView.stop();
                        mView.add(ret);
                    }
                });
    }

}
