/*
 * Loads the data for the second registration step by chaining three requests: getRegisterData,
 * then getBusiness, then getYhjg. Each step starts the next one from both its error callback and
 * its success callback. A failure in one request therefore still lets the later requests run, and
 * its error reaches the view after the next request has been started. The view's busy state is
 * turned on in getBusiness and turned off only in the callbacks of getYhjg.
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.Register2View;

import org.json.JSONException;
import org.json.JSONObject;

public class Register2Presenter
        extends BasePresenter {

    private Register2View mView;

    public Register2Presenter(Register2View mView) {
        this.mView = mView;
    }

    /**
     * Sends no start of its own. The busy indicator comes on when getBusiness runs, which happens
     * from either callback.
     */
    public void getRegisterData(String phone, String entId) {
        HttpHelperV2.setValue("http://203.0.113.10:8081/Users/AcquireMaterial", "{\"telphone\":" + JSONObject.quote(phone) + ",\"entId\":" + JSONObject.quote(entId) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        getBusiness();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject object) throws JSONException {
                        getBusiness();
                        mView.getRegisterData(object);
                    }
                });
    }

    public void getBusiness() {
        mView.start();
        HttpHelperV2.setValue("http://203.0.113.10:8081/Business/ClientType")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        getYhjg();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject object) throws JSONException {
                        getYhjg();
                        mView.getBusiness(object);
                    }
                });
    }

    /**
     * Ends the chain and calls stop, which matches the start called in getBusiness. If this method
     * is called on its own, it calls stop without a prior start.
     */
    public void getYhjg() {
        HttpHelperV2.setValue("http://203.0.113.10:8081/Entdoc/GetEntdoc")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject object) throws JSONException {
                        mView.stop();
                        mView.getEntId(object);
                    }
                });
    }
}
