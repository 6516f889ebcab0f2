/*
 * Loads the personal page's modules for the stored user and enterprise, and posts or pages through
 * goods entries for that user, passing every reply to a PersonView. The user and enterprise ids
 * are read from SharedPreferencesUtils on each call, so each request uses whatever account is
 * stored at that moment. getData wraps its request in start and stop. setJgQhData and getJgQhData
 * never touch the loading state, so they deliver only data or an error.
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.PersonView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class PersonPresenter extends BasePresenter {

    /**
     * Set once in the constructor; every request's callbacks report to it.
     */
    private PersonView mView;

    public PersonPresenter(PersonView view) {
        mView = view;
    }

    /**
     * Both ids are read when the call is made. The reply goes to getData and a failure to error,
     * each after stop.
     */
    public void getData() {
        mView.start();

        HttpHelperV2.setValue("http://203.0.113.10:8081/Img/GerPerModult",
                "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() +
                        "\",\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\"}")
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

    /**
     * Sends articleId, mold and option with the stored ids under the key article_Id, and passes
     * the reply to setJgQhData. There is no start or stop, so any loading state stays as the
     * caller left it.
     */
    public void setJgQhData(String id, String articleId, String mold, String option) {
        HttpHelperV2.setValue("http://203.0.113.10:8081/Goods/AddGoodsArrival",
                "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() +
                        "\",\"article_Id\":\"" + articleId +
                        "\",\"mold\":\"" + mold +
                        "\",\"option\":\"" + option + "\"" +
                        ",\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String errorStr) {
                        mView.error(errorStr);
                    }

                    @Override
                    public void loadValue(JSONObject response) throws JSONException {
                        mView.setJgQhData(response);
                    }
                });
    }

    /**
     * Page numbers go out as quoted digits, so pageIndex 2 and pageSize 20 become "2" and "20".
     * strWhere, mold and whetherReply are always sent empty, so the caller cannot filter this
     * list.
     */
    public void getJgQhData(int pageIndex, int pageSize) {
        HttpHelperV2.setValue("http://203.0.113.10:8081/Goods/SeachDeclare",
                "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() +
                        "\",\"strWhere\":\"" + "" +
                        "\",\"mold\":\"" + "" +
                        "\",\"whetherReply\":\"" + "" +
                        "\",\"pageIndex\":\"" + pageIndex +
                        "\",\"pageSize\":\"" + pageSize +
                        "\",\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String errorStr) {
                        mView.error(errorStr);
                    }

                    @Override
                    public void loadValue(JSONObject response) throws JSONException {
                        mView.getJgQhData(response);
                    }
                });
    }
}
