package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.HomeView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

/**
 * Loads the home screen in three chained requests: floor info, app modules and index adverts. home
 * starts the chain. Its callbacks call moudle whether the request succeeded or failed, and
 * moudle's callbacks call getGgImg the same way, so a failed step never stops the later ones. Each
 * step hands its result or error to mView before the next request is posted.
 */
public class HomePresenter extends BasePresenter {

    private HomeView mView;

    public HomePresenter(HomeView view){
        this.mView=view;
    }

    public void home(){
        mView.start();
        String params = "{\"userId\":\""+ SharedPreferencesUtils.init().getUserId()+"\",\"entid\":\""+SharedPreferencesUtils.init().getEntId()+"\"}";

        HttpHelperV2.setValue("http://203.0.113.10:8081/Img/GetFloorInfo",params).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.error(msg);
                // Moves on to the module request even after an error, so the rest of the page is
                // still requested.
                moudle();
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException {
                mView.stop();
                mView.getHomeData(json);
                moudle();
            }
        });
    }

    /**
     * Second step of the chain, though it can also be called alone. Its body sends entId with a
     * capital I, while home sends entid.
     */
    public void moudle(){
        mView.start();
        String params = "{\"userId\":\""+ SharedPreferencesUtils.init().getUserId()+"\",\"entId\":\""+SharedPreferencesUtils.init().getEntId()+"\"}";
        HttpHelperV2.setValue("http://203.0.113.10:8081/Img/GetAppModule",params).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.error(msg);
                getGgImg();
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException {
                mView.stop();
                mView.getMoudleDta(json);
                getGgImg();
            }
        });
    }

    /**
     * Last step. It never calls mView.start or stop, so the advert request runs without changing
     * the loading state that moudle's callback has just stopped.
     */
    public void getGgImg() {
        String params = "{\"userId\":\""+ SharedPreferencesUtils.init().getUserId()+"\",\"entId\":\""+SharedPreferencesUtils.init().getEntId()+"\"}";
        HttpHelperV2.setValue("http://203.0.113.10:8081/home/GetIndexAdvert",params).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject json){
                mView.getGgImg(json);
            }
        });
    }
}
