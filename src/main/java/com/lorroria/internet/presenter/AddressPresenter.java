/*
 * Loads, edits and deletes the current user's addresses for a given entId. Each operation posts a
 * JSON body through HttpHelperV2 and reports the outcome to a GetDataView. Every call shows
 * loading with start, and both outcomes call stop before error or the data callback. Update and
 * delete do not pass their own response to the view; on success they chain into getData with the
 * same entId, so the view receives a fresh list. The userId in each body is read from
 * SharedPreferencesUtils at call time, so a change of stored user applies from the next request.
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.GetDataView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class AddressPresenter extends BasePresenter {

    private GetDataView mView;

    public AddressPresenter(GetDataView mView) {
        this.mView = mView;
    }

    /**
     * JSONObject.quote adds the surrounding quotes for entId and escapes characters such as quotes
     * and backslashes inside it; userId is placed between literal quotes.
     */
    public void getData(String entId) {
        mView.start();
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Address/GetUserAddress",
                        "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entId\":" + JSONObject.quote(entId) + "}")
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
     * Sends every address field, each text value passed through JSONObject.quote. isDefault is
     * sent as a string, so true gives "IsDefault":"1" and false gives "IsDefault":"0".
     */
    public void update(String entId, String id, String name, String phone, String province, String city,
                       String prefecture, String address, boolean isDefault) {
        mView.start();
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Address/UpdateUserAddress",
                        "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entId\":" + JSONObject.quote(entId) +
                                ",\"Id\":" + JSONObject.quote(id) + ",\"Accept_Name\":" + JSONObject.quote(name) +
                                ",\"Telphone\":" + JSONObject.quote(phone) + ",\"Province\":" + JSONObject.quote(province) +
                                ",\"City\":" + JSONObject.quote(city) + ",\"Prefecture\":" + JSONObject.quote(prefecture) +
                                ",\"UserAddress\":" + JSONObject.quote(address) + ",\"IsDefault\":\"" + (isDefault ? "1" : "0") + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject object) throws JSONException {
                        mView.stop();
                        // getData calls start again, so across an update the view sees start,
                        // stop, start, stop. The update response itself is not passed on.
                        getData(entId);
                    }
                });
    }

    /**
     * Deletes the address with the given Id, then reloads the list for the same entId on success.
     * A failed delete reports the message and skips the reload.
     */
    public void delete(String entId, String id) {
        mView.start();
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Address/DeleteAddress",
                        "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entId\":" + JSONObject.quote(entId) + ",\"Id\":" + JSONObject.quote(id) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject object) throws JSONException {
                        mView.stop();
                        getData(entId);
                    }
                });
    }
}
