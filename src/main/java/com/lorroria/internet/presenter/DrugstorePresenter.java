/*
 * Fetches one page of pharmacy entries for the stored user and entId, filtered by title and
 * searchValue. It calls start first and stop on both outcomes. It then calls error, or getDruData
 * with the page.
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.DrugView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class DrugstorePresenter extends BasePresenter {

    private DrugView mView;

    public DrugstorePresenter(DrugView view) {
        mView = view;
    }

    /**
     * title and searchValue pass through JSONObject.quote, which adds their quotes and escapes
     * their contents. searchValue is the last parameter but the second text field in the body;
     * JSON keys are matched by name, so that order does not matter. Page values become strings
     * such as "pageSize":"20".
     */
    public void getData(String title, int pageIndex, int pageSize, String searchValue) {
        mView.start();
        HttpHelperV2.setValue("http://203.0.113.10:8081/Brand/GetPharmacy",
                "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() +
                        "\",\"entId\":\"" + SharedPreferencesUtils.init().getEntId() +
                        "\",\"title\":" + JSONObject.quote(title) +
                        ",\"searchValue\":" + JSONObject.quote(searchValue) +
                        ",\"pageIndex\":\"" + pageIndex + "\",\"pageSize\":\"" + pageSize + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String errorStr) {
                        mView.stop();
                        mView.error(errorStr);
                    }

                    @Override
                    public void loadValue(JSONObject response) throws JSONException {
                        mView.stop();
                        mView.getDruData(response);
                    }
                });
    }
}
