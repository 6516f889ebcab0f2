/*
 * Manages the current account's credential images: it uploads a picture file, records an image URL
 * against a material type, fetches the stored credentials and deletes an image by URL. Each
 * request is wrapped in start and stop on a Register3View, and each reply goes to the matching
 * view method. updatePicture and deletePicture check their argument first; when it is missing they
 * show a toast and return before start, so no request or stop follows.
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.Register3View;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;

public class QualificationsPresenter extends BasePresenter {

    /**
     * Set once in the constructor; every callback in this presenter reports to it.
     */
    private Register3View mView;

    public QualificationsPresenter(Register3View view) {
        mView = view;
    }

    /**
     * 提交注册信息
     */
    public void updateQualifications(String imgurl, String materialId, String materialname, String customertypeid) {
        // All six fields are sent as quoted text, with entId and userId read from preferences at
        // call time. The reply goes to submitRegister.
        mView.start();

        HttpHelperV2.setValue("http://203.0.113.10:8081/Users/UpdateMaterialImgUrl",
                "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() +
                        "\",\"userId\":\"" + SharedPreferencesUtils.init().getUserId() +
                        "\",\"imgurl\":\"" + imgurl +
                        "\",\"materialId\":\"" + materialId +
                        "\",\"materialname\":\"" + materialname +
                        "\",\"customertypeid\":\"" + customertypeid + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String errorStr) {
                        mView.stop();
                        mView.error(errorStr);
                    }

                    @Override
                    public void loadValue(JSONObject response) {
                        mView.stop();
                        mView.submitRegister(response);
                    }
                });
    }

    /**
     * 获取证照
     */
    public void getZZh() {
        mView.start();

        // Uses lower-case userid and entid keys, unlike updateQualifications, and passes the
        // result to getZZh.
        HttpHelperV2.setValue("http://203.0.113.10:8081/Users/GetUserQualifications",
                "{\"userid\":\"" + SharedPreferencesUtils.init().getUserId() +
                        "\",\"entid\":\"" + SharedPreferencesUtils.init().getEntId() + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String errorStr) {
                        mView.stop();
                        mView.error(errorStr);
                    }

                    @Override
                    public void loadValue(JSONObject response) throws JSONException {
                        mView.stop();
                        mView.getZZh(response);
                    }
                });
    }

    /**
     * 上传资质照片
     *
     * @param file 证照
     */
    public void updatePicture(File file) {
        // This check runs before start, so a null file makes no request and leaves the loading
        // state untouched.
        if (file == null) {
            ShowUtils.showToast("\u672a\u9009\u62e9\u56fe\u7247");
            return;
        }

        mView.start();

        // Uses the File overload of setValue, so the picture is the request content and no user or
        // enterprise id is added. The reply goes to updatePicture.
        HttpHelperV2.setValue("http://203.0.113.10:8081/Users/UploadMaterial",
                file)
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String errorStr) {
                        mView.stop();
                        mView.error(errorStr);
                    }

                    @Override
                    public void loadValue(JSONObject response) throws JSONException {
                        mView.stop();
                        mView.updatePicture(response);
                    }
                });
    }

    /**
     * 删除图片
     *
     * @param imgUrl 证照网络路径
     */
    public void deletePicture(String imgUrl) {
        // Null and an empty string are both treated as having no target: either shows the toast
        // and makes no request.
        if (imgUrl == null || imgUrl.isEmpty()) {
            ShowUtils.showToast("\u6ca1\u6709\u5220\u9664\u76ee\u6807");
            return;
        }
        mView.start();

        // imgUrl is sent exactly as given between quotes, and the reply goes to deletePicture.
        HttpHelperV2.setValue("http://203.0.113.10:8081/Users/DeleteMaterial",
                "{\"imgUrl\":\"" + imgUrl + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String errorStr) {
                        mView.stop();
                        mView.error(errorStr);
                    }

                    @Override
                    public void loadValue(JSONObject response) {
                        mView.stop();
                        mView.deletePicture(response);
                    }
                });
    }
}
