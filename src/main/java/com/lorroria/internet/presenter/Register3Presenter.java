/*
 * Handles the third registration step: loading material types for a client type, uploading and
 * deleting material pictures, and submitting the full registration. Each request method turns on
 * the view's busy state and sends through HttpHelperV2. In both the error and success callbacks it
 * calls stop before passing the message or the response object to the matching Register3View
 * method. The two picture methods check their input first; when it is missing they show a toast
 * and return without touching the view.
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.Register3View;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;

public class Register3Presenter extends BasePresenter {

    private Register3View mView;

    public Register3Presenter(Register3View mView) {
        this.mView = mView;
    }

    /**
     * clinetType is sent under the key customerType, while submitRegister sends its own clinetType
     * under clinettype.
     */
    public void getZZh(String clinetType) {
        mView.start();
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Business/MaterialType",
                        "{\"customerType\":" + JSONObject.quote(clinetType) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject object) throws JSONException {
                        mView.stop();
                        mView.getZZh(object);
                    }
                });


    }

    /**
     * A null file shows a toast and returns before start is called, so the busy state is never
     * turned on for it. The file itself, not a JSON body, is handed to setValue.
     */
    public void updatePicture(File file) {
        if (file == null) {
            ShowUtils.showToast("未选择图片");
            return;
        }
        mView.start();
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Users/UploadMaterial", file)
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject object) throws JSONException {
                        mView.stop();
                        mView.updatePicture(object);
                    }
                });
    }

    /**
     * A null or empty picture path stops here with a toast. Otherwise the path goes out under the
     * key imgUrl.
     */
    public void deletePicture(String picture) {
        if (picture == null || picture.isEmpty()) {
            ShowUtils.showToast("没有删除目标");
            return;
        }
        mView.start();
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Users/DeleteMaterial",
                        "{\"imgUrl\":" + JSONObject.quote(picture) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject object) {
                        mView.stop();
                        mView.deletePicture(object);
                    }
                });
    }

    /**
     * Builds one JSON body from eleven parameters. sex, email and birthday are always sent as
     * empty strings. phone goes out under the key telphone and clinetType under clinettype.
     * material is quoted as a single JSON string, whatever it contains.
     */
    public void submitRegister(String entId, String businessName, String phone, String password,
                               String name, String province, String city, String prefecture,
                               String address, String material, String clinetType) {
        mView.start();
        HttpHelperV2
                .setValue("http://203.0.113.10:8081/Users/Register",
                        "{\"entId\":" + JSONObject.quote(entId) + ",\"businessName\":" + JSONObject.quote(businessName) + ",\"telphone\":" +
                                JSONObject.quote(phone) + ",\"sex\":\"\",\"email\":\"\",\"password\":" +
                                JSONObject.quote(password) + ",\"name\":" + JSONObject.quote(name) + ",\"province\":" + JSONObject.quote(province) +
                                ",\"city\":" + JSONObject.quote(city) + ",\"prefecture\":" + JSONObject.quote(prefecture) +
                                ",\"address\":" + JSONObject.quote(address) + ",\"birthday\":\"\"" +
                                ",\"clinettype\":" + JSONObject.quote(clinetType) + ",\"material\":" + JSONObject.quote(material) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject object) {
                        mView.stop();
                        mView.submitRegister(object);
                    }
                });
    }


}
