/*
 * Loads one page of the stored user's spending records for the stored enterprise and passes the
 * result to a GetDataView, wrapped in start and stop.
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.GetDataView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class RecordPresenter extends BasePresenter {

    /**
     * Set once in the constructor; getData's callbacks report to it.
     */
    private GetDataView mView;

    public RecordPresenter(GetDataView view) {
        mView = view;
    }

    public void getData(int pageIndex, int pageSize) {
        mView.start();

        // The ids are read on each call, so a change of stored user takes effect on the next page
        // request. pageIndex 3 with pageSize 10 goes out as "3" and "10".
        HttpHelperV2.setValue("http://203.0.113.10:8081/Order/ExpenseCalendar",
                "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() +
                        "\",\"userId\":\"" + SharedPreferencesUtils.init().getUserId() +
                        "\",\"pageIndex\":\"" + pageIndex +
                        "\",\"pageSize\":\"" + pageSize + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String errorStr) {
                        mView.stop();
                        mView.error(errorStr);
                    }

                    @Override
                    public void loadValue(JSONObject response) throws JSONException {
                        mView.stop();
                        mView.getData(response);
                    }
                });
    }
}
