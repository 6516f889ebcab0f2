/*
 * Lists and submits buy requests for the stored user and enterprise through a WntBuyView.
 * getBuyData fetches one page of entries, and saveBuy posts a new entry. Both call start() first
 * and stop() before passing the result or error to the view.
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.WntBuyView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class WntBuyPresenter extends BasePresenter {


    private WntBuyView mView;
    public WntBuyPresenter(WntBuyView view)
    {
        mView = view;
    }

    /**
     * Escapes text for a JSON string value. quote adds escapes and the surrounding quotes, and
     * substring removes those quotes, so a line break becomes the two characters \n. Null returns
     * null.
     */
    private static String escape(String value)
    {
        if (value == null)
            return null;
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * The page parameters go in as quoted strings, e.g. 1 and 20 become "1" and "20". The stored
     * user and enterprise ids follow them.
     */
    public void getBuyData(int pageIndex,int pageSize)
    {
        mView.start();
        HttpHelperV2.setValue("http://203.0.113.10:8081/Goods/QueryReply","{\"pageIndex\":\""+pageIndex+"\"" +
                ",\"pageSize\":\""+pageSize+"\"" +
                ",\"userId\":\""+ SharedPreferencesUtils.init().getUserId()+"\",\"entId\":\""+SharedPreferencesUtils.init().getEntId()+"\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String errorMessage) {
                mView.stop();
                mView.error(errorMessage);
            }

            @Override
            public void loadValue(JSONObject json) {
                mView.stop();
                mView.getData(json);
            }
        });
    }

    /**
     * Every caller-supplied field goes through escape, including price and number, which are
     * strings here. A null field ends up as the text null inside its quotes, and only the stored
     * user and enterprise ids are inserted unescaped.
     */
    public void saveBuy(String buyName,String buyTel,String buyGoods,String productName,String buySpec,
                        String buyPrice,String message,String buyNumber)
    {
        mView.start();
        HttpHelperV2.setValue("http://203.0.113.10:8081/Goods/InsertReply","{\"buyName\":\""+escape(buyName)+"\",\"buyTel\":\""+escape(buyTel)+"\"" +
                ",\"buyGoods\":\""+escape(buyGoods)+"\",\"productName\":\""+escape(productName)+"\",\"buySpec\":\""+escape(buySpec)+"\",\"buyPrice\":\""+escape(buyPrice)+"\"" +
                ",\"message\":\""+escape(message)+"\",\"buyNumber\":\""+escape(buyNumber)+"\",\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"entId\":\""+
                SharedPreferencesUtils.init().getEntId()+"\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String errorMessage) {
                mView.stop();
                mView.error(errorMessage);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException {
                mView.stop();
                mView.save(json);
            }
        });
    }
}
