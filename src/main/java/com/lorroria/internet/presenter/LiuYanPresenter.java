/*
 * Loads pages of message board entries and posts new ones for the user whose id is stored in
 * SharedPreferencesUtils, passing each JSON reply or error message to the LiuYanView. Only getData
 * wraps its request in start and stop, so a post shows no progress on the view.
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.LiuYanView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class LiuYanPresenter extends BasePresenter{
    private LiuYanView mView;

    public LiuYanPresenter(LiuYanView mView) {
        this.mView = mView;
    }

    public void getData(int pageIndex,int pageSize){
        mView.start();
        // Paging goes in the query string; for example pageIndex 2 and pageSize 10 give
        // ?pageIndex=2&pageSize=10&user_id= followed by the stored user id.
        String param="?pageIndex="+pageIndex+"&pageSize="+pageSize+"&user_id="+ SharedPreferencesUtils.init().getUserId();
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Messageboard/GetMessageList"+param,"")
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

    public void addData(String content){
        // JSONObject.quote writes the surrounding quotes and escapes the text, so the template
        // adds no quotes around content.
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Messageboard/AddMessageBoard","{\"entid\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"userid\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"content\":"+JSONObject.quote(content)+"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject ret) {
                        mView.addData(ret);
                    }
                });
    }
}
