/*
 * Submits a review of an article within an order, with its text, star level and the caller's ids,
 * for the stored user and enterprise. The request is wrapped in start and stop on a
 * PublishRatingView, and the server's reply or error text is passed to it.
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.PublishRatingView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class PublishRatingPresenter extends BasePresenter {

    private PublishRatingView mView;

    public PublishRatingPresenter(PublishRatingView view) {
        mView = view;
    }

    /**
     * Only content goes through JSONObject.quote, which escapes quotes, backslashes and control
     * characters and adds the surrounding quotes itself. That is why the template puts no quote
     * marks around content, and why any typed text still gives valid JSON. starLevel is a float,
     * so 4.5f is sent as "4.5" and 5f as "5.0". The id argument goes under the key Id.
     */
    public void getData(String articleId, String id, String orderNo, String content, float starLevel,
                        int superriorId, int repalyId) {
        mView.start();

        HttpHelperV2.setValue("http://203.0.113.10:8081/Goods/RedactCriticism",
                "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() +
                        "\",\"entId\":\"" + SharedPreferencesUtils.init().getEntId() +
                        "\",\"articleId\":\"" + articleId +
                        "\",\"orderNo\":\"" + orderNo +
                        "\",\"content\":" + JSONObject.quote(content) +
                        ",\"starLevel\":\"" + starLevel +
                        "\",\"superriorId\":\"" + superriorId +
                        "\",\"Id\":\"" + id +
                        "\",\"repalyId\":\"" + repalyId + "\"}")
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
