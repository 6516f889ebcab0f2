/*
 * Fetches one page of articles for the stored entId and passes the JSON reply or error message to
 * the MessageView, calling stop on both outcomes after the start that opens the request.
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.MessageView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class MessagePresenter extends BasePresenter{
    private MessageView mView;
    
    public MessagePresenter(MessageView mView) {
        this.mView = mView;
    }
    
    public void getData(int page,int size){
        mView.start();
        // channel and num are fixed, while page and size are sent as JSON strings, so page 1 and
        // size 20 give "pageSize":"20","pageIndex":"1".
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Article/GetTopArticle","{\"entid\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"channel\":\"6\",\"category\":\"\",\"pageSize\":\""+size+"\",\"pageIndex\":\""+page+"\",\"num\":\"1\",\"articleId\":\"\"}")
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
}
