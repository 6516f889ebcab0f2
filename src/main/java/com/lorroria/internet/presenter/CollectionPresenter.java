/*
 * Pages through the current user's collected goods and removes entries, reporting to a
 * GetDataView. Both requests send the stored userId and the entId under the lowercase key entid. A
 * successful delete does not pass its response on. Instead it reloads a fixed first page, so the
 * view receives a fresh list through getData.
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.GetDataView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class CollectionPresenter extends BasePresenter {

    private GetDataView mView;

    public CollectionPresenter(GetDataView mView) {
        this.mView = mView;
    }

    /**
     * Page numbers are sent as strings, so getData(3, 10) sends "pageIndex":"3","pageSize":"10".
     */
    public void getData(int pageIndex, int pageSize) {
        mView.start();
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Goods/GoodsCollectionQuery",
                        "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entid\":\"" + SharedPreferencesUtils.init().getEntId() +
                                "\",\"pageIndex\":\"" + pageIndex + "\",\"pageSize\":\"" + pageSize + "\"}")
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

    /**
     * id is escaped and quoted by JSONObject.quote. A failed delete reports the message and skips
     * the reload.
     */
    public void delete(String id) {
        mView.start();
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Goods/DltCollectionQuery",
                        "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entid\":\"" + SharedPreferencesUtils.init().getEntId() +
                                "\",\"id\":" + JSONObject.quote(id) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject object) throws JSONException {
                        mView.stop();
                        // Reloads page 1 with 50 items whatever page was shown before, so the view
                        // receives only the first 50 entries from this reload. The reload calls
                        // start again.
                        getData(1, 50);
                    }
                });
    }
}
