/*
 * Supports filing a product return. One or many pictures are uploaded, and update then sends the
 * order number, remark, image URL and detail id along with the stored user and enterprise ids.
 * Both picture overloads report to the view's getUrl, while update reports to getData. Every
 * method calls start first and calls stop in both callbacks before passing on the error text or
 * the response object.
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.ReturnGoodsView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class ReturnGoodsPresenter extends BasePresenter {

    private ReturnGoodsView mView;

    public ReturnGoodsPresenter(ReturnGoodsView mView) {
        this.mView = mView;
    }

    /**
     * Uploads one file to the single-image endpoint. The response goes to getUrl, the same
     * callback the list overload uses, so the view cannot tell from the callback which overload
     * produced it.
     */
    public void picture(File file) {
        mView.start();
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Order/UploadReturnProImg",file)
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject object) throws JSONException {
                        mView.stop();
                        mView.getUrl(object);
                    }
                });
    }

    /**
     * The raw ArrayList is passed to setValue unchanged and goes to a separate many-image
     * endpoint. Its element type is not fixed here.
     */
    public void picture(ArrayList files) {
        mView.start();
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Order/UploadManyReturnProImg",files)
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject object) throws JSONException {
                        mView.stop();
                        mView.getUrl(object);
                    }
                });
    }

    /**
     * remark is sent under the key remak and detailsId under the key detailsid. The response is
     * passed to getData, not getUrl.
     */
    public void update(String orderNo, String remark, String imgUrl, String detailsId) {
        mView.start();
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Order/UpOrderProStatus",
                        "{\"userid\":\"" +
                                SharedPreferencesUtils.init().getUserId() +
                                "\",\"entid\":\"" +
                                SharedPreferencesUtils.init().getEntId() +
                                "\",\"orderNo\":" + JSONObject.quote(orderNo) +
                                ",\"remak\":" + JSONObject.quote(remark) +
                                ",\"imgurl\":" + JSONObject.quote(imgUrl) +
                                ",\"detailsid\":" + JSONObject.quote(detailsId) + "}")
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
}
