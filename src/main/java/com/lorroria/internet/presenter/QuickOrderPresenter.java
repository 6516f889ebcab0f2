/*
 * Supports quick ordering for the stored user and enterprise: it adds goods to the cart from a
 * text value, pages through frequently bought goods, and searches goods. Each call wraps its
 * request in start and stop on a QuickOrderView. Both list queries deliver to the same getData, so
 * the view gets both kinds of list through one method. A failed cart add goes to addCarError
 * instead of error.
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.QuickOrderView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class QuickOrderPresenter extends BasePresenter {

    private QuickOrderView mView;

    public QuickOrderPresenter(QuickOrderView view) {
        mView = view;
    }

    public void addCar(String idOrNum) {
        mView.start();

        // JSONObject.quote escapes the text and supplies its own quotes, which is why the previous
        // field closes with a quote and comma and IdOrNum opens none. A null value is sent as "".
        HttpHelperV2.setValue("http://203.0.113.10:8081/Cart/SetCarProducts",
                "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() +
                        "\",\"userId\":\"" + SharedPreferencesUtils.init().getUserId() +
                        "\",\"IdOrNum\":" + JSONObject.quote(idOrNum) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String errorStr) {
                        mView.stop();
                        // Keeping this failure apart from error lets the view handle a rejected
                        // cart add differently from a failed list load.
                        mView.addCarError(errorStr);
                    }

                    @Override
                    public void loadValue(JSONObject response) throws JSONException {
                        mView.stop();
                        mView.addCar(response);
                    }
                });
    }

    /**
     * Page numbers become quoted digits, so 1 and 20 are sent as "1" and "20". searchValue is
     * escaped the same way as IdOrNum, so a null search is sent as "".
     */
    public void getCgqdData(int pageIndex, int pageSize, String searchValue) {

        mView.start();

        HttpHelperV2.setValue("http://203.0.113.10:8081/Goods/OftenBuy",
                "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() +
                        "\",\"userId\":\"" + SharedPreferencesUtils.init().getUserId() +
                        "\",\"pageIndex\":\"" + pageIndex +
                        "\",\"pageSize\":\"" + pageSize +
                        "\",\"searchValue\":" + JSONObject.quote(searchValue) + "}")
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

    public void getKsxdData(String searchValue) {
        mView.start();

        // Sends no paging fields, only the escaped search text with the stored ids. The reply goes
        // to getData, the same method getCgqdData uses.
        HttpHelperV2.setValue("http://203.0.113.10:8081/Goods/SearchFastGoods",
                "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() +
                        "\",\"entId\":\"" + SharedPreferencesUtils.init().getEntId() +
                        "\",\"searchValue\":" + JSONObject.quote(searchValue) + "}")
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
