/*
 * Loads search-index data for the stored enterprise from the same endpoint and body shape as
 * SearchGoodsPresenter.preselection, but reports the response to SearchHotView.getData. The view's
 * busy state is turned on before the request and turned off in both callbacks, before the error
 * text or the response object is passed on.
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.SearchHotView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class SearchHotPresenter extends BasePresenter {

    private SearchHotView mView;

    public SearchHotPresenter(SearchHotView mView) {
        this.mView = mView;
    }

    /**
     * content is escaped with JSONObject.quote and sent under the key parameter, next to the
     * stored entId.
     */
    public void getData(String content) {
        mView.start();
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Goods/SearchIndex",
                        "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() +
                                "\",\"parameter\":" + JSONObject.quote(content) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject object) throws JSONException {
                        mView.stop();
                        mView.getData(object);
                    }
                });
    }
}
