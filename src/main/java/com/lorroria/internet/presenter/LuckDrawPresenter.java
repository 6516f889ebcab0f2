/*
 * Drives a lottery screen: getCount starts a chain of three requests, count then history then
 * rules, and each link starts the next from both its success and its error callback. So the rules
 * request runs whatever the earlier replies were, and its callbacks alone call stop, closing the
 * start from getCount. Each link starts the next request before passing its own result to the
 * view. draw and getPrize are separate single requests.
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.LuckDrawView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class LuckDrawPresenter extends BasePresenter{
    private LuckDrawView mView;

    public LuckDrawPresenter(LuckDrawView mView) {
        this.mView = mView;
    }

    public void getCount(){
        mView.start();
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Lottery/LotteryCount","{\"entId\":\""+ SharedPreferencesUtils.init().getEntId()+"\",\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        // Starting getHistory here, and not only on success, keeps a count failure
                        // from leaving the view in its started state, since only getRules calls
                        // stop.
                        getHistory();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject ret) throws JSONException {
                        getHistory();
                        mView.count(ret);
                    }
                });
    }

    private void getHistory(){
        // runs after the count request and chains on to the rules request
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Lottery/LotteryHisPre")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        // Same pattern one step later: getRules runs on failure too, so stop is
                        // still reached.
                        getRules();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject ret) throws JSONException {
                        getRules();
                        mView.history(ret);
                    }
                });
    }

    private void getRules(){
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/LuckyDraw/GetLuckyDraw")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        // getRules is only called from getHistory, so these stop calls pair with
                        // the start in getCount.
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject ret) throws JSONException {
                        mView.stop();
                        mView.rules(ret);
                    }
                });
    }

    public void draw(){
        mView.start();
        // Same entId and userId body as the count request; the reply goes to draw.
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Lottery/Lottery","{\"entId\":\""+ SharedPreferencesUtils.init().getEntId()+"\",\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject ret) throws JSONException {
                        mView.stop();
                        mView.draw(ret);
                    }
                });
    }

    /**
     * No start is sent before this request, while both callbacks still call stop; the code is
     * passed as a JSON string.
     */
    public void getPrize(String code){
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Prize/PrizeOnly","{\"code\":\""+code+"\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject ret) throws JSONException {
                        mView.stop();
                        mView.prize(ret);
                    }
                });
    }


}
