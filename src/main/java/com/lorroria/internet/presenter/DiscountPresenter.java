/*
 * Fetches one page of promotion goods of a given promType for the stored user and entId, and
 * reports it to a DiscountView. The loading hook is optional per call, while stop always runs
 * before error or getData.
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.DiscountView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class DiscountPresenter extends BasePresenter {

    private DiscountView mView;

    public DiscountPresenter(DiscountView view) {
        mView = view;
    }

    /**
     * Body keys are userId, entid in lowercase, promType, and page values as strings, so pageIndex
     * 1 gives "pageIndex":"1".
     */
    public void getData(String promType, boolean isShowLoading, int pageIndex, int pageSize) {
        // When isShowLoading is false, start is skipped. stop is still called on success and on
        // failure, so the view then gets stop without a matching start.
        if (isShowLoading)
            mView.start();
        HttpHelperV2.setValue("http://203.0.113.10:8081/Prom/FlashSale",
                "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() +
                        "\",\"entid\":\"" + SharedPreferencesUtils.init().getEntId() +
                        "\",\"promType\":\"" + promType +
                        "\",\"pageIndex\":\"" + pageIndex + "\",\"pageSize\":\"" + pageSize + "\"}")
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
