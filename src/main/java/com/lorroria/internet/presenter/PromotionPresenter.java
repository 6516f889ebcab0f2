/*
 * Requests one page of promotion items for the stored user and enterprise and passes the reply, or
 * the error text, to a DiscountView. It never calls start or stop, so no loading state is
 * signalled for this request.
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.DiscountView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class PromotionPresenter extends BasePresenter {

    private DiscountView mView;

    public PromotionPresenter(DiscountView view) {
        mView = view;
    }

    /**
     * The enterprise id goes under lower-case entid. imgType, promType and sqlWhere are placed
     * between quotes as given, and the page numbers become quoted digits, so pageIndex 1 is sent
     * as "1".
     */
    public void getData(String imgType, String promType, int pageIndex, int pageSize, String sqlWhere) {

        HttpHelperV2.setValue("http://203.0.113.10:8081/Prom/GetTopPromSingle",
                "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() +
                        "\",\"entid\":\"" + SharedPreferencesUtils.init().getEntId() +
                        "\",\"imgType\":\"" + imgType +
                        "\",\"pageIndex\":\"" + pageIndex + "\",\"sqlWhere\":\"" + sqlWhere +
                        "\",\"pageSize\":\"" + pageSize + "\",\"promType\":\"" + promType + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String errorStr) {
                        mView.error(errorStr);
                    }

                    @Override
                    public void loadValue(JSONObject response) throws JSONException {
                        mView.getData(response);
                    }
                });
    }
}
