package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.GoodsDetailsView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

/**
 * Sends the product detail screen's requests and hands each reply to the view held in mView. Each
 * method calls mView.start(), builds a JSON body by string concatenation from the userId and entid
 * read from SharedPreferencesUtils plus its own arguments, and posts it through
 * HttpHelperV2.loadDateV2. Both callbacks call mView.stop() before passing on the result. Detail
 * and promotion failures go to error, while the cart, collection and dhtx failures all share
 * add_error. The methods keep no state besides the view and do not depend on one another.
 */
public class GoodsDetailsPresenter extends BasePresenter {

    /**
     * Receives start/stop and every result. It is set once in the constructor and never replaced.
     */
    private GoodsDetailsView mView;

    public GoodsDetailsPresenter(GoodsDetailsView view){
        this.mView=view;
    }

    /**
     * Requests the details for articleId. The id is inserted into the JSON text as is, so it
     * always travels as a string value, as in "articleId":"42".
     */
    public void getData(String articleId){
        mView.start();
        HttpHelperV2.setValue("http://203.0.113.10:8081/Goods/GoodsDetails","{\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"entid\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"articleId\":\""+articleId+"\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException {
                mView.stop();
                mView.getData(json);
            }
        });
    }

    /**
     * Adds articleId to the cart with the fixed bs value XQ. Because count is a float,
     * concatenation sends it with a decimal part: 3f becomes "quantity":"3.0".
     */
    public void addGoods(String articleId,String fabh,String cartType,float count){
        mView.start();

        HttpHelperV2.setValue("http://203.0.113.10:8081/Cart/CartAdd","{\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"entid\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"article_Id\":\""+articleId+"\",\"bs\":\"XQ\",\"fabh\":\""+fabh+"\",\"cartType\":\""+cartType+"\",\"quantity\":\""+count+"\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.add_error(msg);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException {
                mView.stop();
                mView.add(json);
            }
        });
    }

    /**
     * Posts articleId under the key article_Id to the AddGoodsCollection service. A success goes
     * to addCollect and a failure to the shared add_error.
     */
    public void addCollect(String articleId){
        mView.start();
        HttpHelperV2.setValue("http://203.0.113.10:8081/Goods/AddGoodsCollection","{\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"entid\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"article_Id\":\""+articleId+"\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.add_error(msg);
            }

            @Override
            public void loadValue(JSONObject json){
                mView.stop();
                mView.addCollect(json);
            }
        });
    }

    /**
     * Follows the same flow as addCollect but uses the AddGoodsArrival service and reports to
     * addDhtx. In this body the user key is spelled userid in lower case.
     */
    public void addDhtx(String articleId){
        mView.start();
        HttpHelperV2.setValue("http://203.0.113.10:8081/Goods/AddGoodsArrival","{\"userid\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"entid\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"article_Id\":\""+articleId+"\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.add_error(msg);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException {
                mView.stop();
                mView.addDhtx(json);
            }
        });
    }

    /**
     * Identifies the entry by its id rather than by article_Id. The reply goes to delCollect, and
     * a failure goes to the same add_error as the add calls.
     */
    public void delCollect(String id){
        mView.start();
        HttpHelperV2.setValue("http://203.0.113.10:8081/Goods/DltCollectionQuery","{\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"entid\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"id\":\""+id+"\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.add_error(msg);
            }

            @Override
            public void loadValue(JSONObject json){
                mView.stop();
                mView.delCollect(json);
            }
        });
    }

    /**
     * Fetches promotion data from fabh and article_id. Unlike the other methods, it reads entid
     * into a local first so that it can replace the value before building the body.
     */
    public void getPromData(String fabh,String article_id){
        mView.start();
        String entid = SharedPreferencesUtils.init().getEntId();
        // When no entid is stored, a fixed fallback value is sent instead, so the body never
        // carries an empty entid.
        if (entid.isEmpty()) {
            entid = "123456";
        }
        String params = "{\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"entid\":\""+entid+"\",\"fabh\":\""+fabh+"\",\"articleId\":\""+article_id+"\"}";
        HttpHelperV2.setValue("http://203.0.113.10:8081/Goods/GetActivity",params).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();

                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException {
                mView.stop();

                mView.getProData(json);
            }
        });
    }


}
