/*
 * Runs goods search for the stored enterprise. preselection sends partial text to get suggestions,
 * and search fetches a page of results with filters applied. Each call turns on the view's busy
 * state. Both callbacks turn it off before passing the error text or the response object to
 * getPreselection or getSearch.
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.SearchView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class SearchGoodsPresenter extends BasePresenter {

    private SearchView mView;

    public SearchGoodsPresenter(SearchView mView) {
        this.mView = mView;
    }

    /**
     * Sends only entId and the text, under the key parameter. SearchHotPresenter.getData uses the
     * same endpoint and body.
     */
    public void preselection(String content) {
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
                    public void loadValue(JSONObject object) {
                        mView.stop();
                        mView.getPreselection(object);
                    }
                });
    }

    /**
     * Login_Id and letter are always sent empty. The int paging values are wrapped in quotes, so
     * pageIndex 1 with pageSize 20 becomes "pageIndex":"1","pageSize":"20". isKc, tags and
     * categoryId are quoted as given, with categoryId sent under the key CategoryId.
     */
    public void search(String searchValue, String isKc, String tags, String categoryId,
                       int pageIndex, int pageSize) {
        mView.start();
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Goods/SearchGoodsList",
                        "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId()
                                + "\",\"entId\":\"" + SharedPreferencesUtils.init().getEntId()
                                + "\",\"Login_Id\":\"\",\"searchValue\":" + JSONObject.quote(searchValue)
                                + ",\"letter\":\"\",\"isKc\":" + JSONObject.quote(isKc) + ",\"tags\":"
                                + JSONObject.quote(tags) + ",\"CategoryId\":" + JSONObject.quote(categoryId) + ",\"pageIndex\":\""
                                + pageIndex + "\",\"pageSize\":\"" + pageSize + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject object) throws JSONException {
                        mView.stop();
                        mView.getSearch(object);
                    }
                });
    }

}
