/*
 * Sends the cart screen's actions to the server and reports the answers to a ShoppingCarView. Each
 * public method calls mView.start() and posts a concatenated JSON string that carries the user id
 * from SharedPreferencesUtils. In both callbacks it calls mView.stop() before handing over the
 * result or the error message. Methods that take no enterprise id read the stored one instead. The
 * requests are independent; nothing here orders or cancels them.
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.ShoppingCarView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class ShoppingCarPresenter extends BasePresenter
{


    private ShoppingCarView mView;

    /**
     * Public flag for callers; nothing in this class reads or changes it, so it stays false unless
     * it is set from outside.
     */
    public boolean isLoading = false;

    public ShoppingCarPresenter(ShoppingCarView view)
    {
        mView = view;
    }

    /**
     * Prices the given goods with couponId and bonusId sent as empty strings, so no coupon or
     * bonus is selected for this calculation.
     */
    public void calculation(String goodsList,String entId)
    {
        mView.start();
        HttpHelperV2.setValue("http://203.0.113.10:8081/Order/OrderCalculate", "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"goodsList\":\"" + goodsList + "\",\"couponId\":\"\",\"bonusId\":\"\",\"entId\":\""+entId+"\"}").loadDateV2(new OnLoadResult()
        {
            @Override
            public void loadError(String errorMessage)
            {
                mView.stop();
                mView.updateError(errorMessage);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException
            {
                mView.stop();
                mView.calculation(json);
            }
        });
    }

    /**
     * Checks the listed cart goods; the list string is placed between JSON quotes as given.
     */
    public void check(String list,String entId)
    {
        mView.start();
        HttpHelperV2.setValue("http://203.0.113.10:8081/Cart/CartGoodsCheck", "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"list\":\""+list+"\",\"entid\":\"" +entId + "\"}").loadDateV2(new OnLoadResult()
        {
            @Override
            public void loadError(String errorMessage)
            {
                mView.stop();
                mView.updateError(errorMessage);
            }

            @Override
            public void loadValue(JSONObject json)
            {
                mView.stop();
                mView.checkCar(json);
            }
        });
    }

    /**
     * Empties the whole cart by sending dltType all with an empty cartId for the stored
     * enterprise.
     */
    public void clear()
    {
        mView.start();
        HttpHelperV2.setValue("http://203.0.113.10:8081/Cart/DeleteCartGoods", "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"dltType\":\"all\",\"cartId\":\"\",\"entid\":\"" + SharedPreferencesUtils.init().getEntId() + "\"}").loadDateV2(new OnLoadResult()
        {
            @Override
            public void loadError(String errorMessage)
            {
                mView.stop();
                mView.updateError(errorMessage);
            }

            @Override
            public void loadValue(JSONObject json)
            {
                mView.stop();
                mView.clearCar(json);
            }
        });
    }

    /**
     * Removes one cart line by sending dltType one with the given cartId. It shares its endpoint
     * with clear, and the two differ only in these fields.
     */
    public void delete(String cartId)
    {
        mView.start();
        HttpHelperV2.setValue("http://203.0.113.10:8081/Cart/DeleteCartGoods", "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"dltType\":\"one\",\"cartId\":\"" + cartId + "\",\"entid\":\"" + SharedPreferencesUtils.init().getEntId() + "\"}").loadDateV2(new OnLoadResult()
        {
            @Override
            public void loadError(String errorMessage)
            {
                mView.stop();
                mView.updateError(errorMessage);
            }

            @Override
            public void loadValue(JSONObject json)
            {
                mView.stop();
                mView.delCar(json);
            }
        });
    }

    /**
     * Loads the cart with an empty goodsList. A failure goes to error(), whereas the other actions
     * report failures through updateError().
     */
    public void getData()
    {
        mView.start();
        HttpHelperV2.setValue("http://203.0.113.10:8081/Cart/CartList", "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"goodsList\":\"\",\"entid\":\"" + SharedPreferencesUtils.init().getEntId() + "\"}").loadDateV2(new OnLoadResult()
        {
            @Override
            public void loadError(String errorMessage)
            {
                mView.stop();
                mView.error(errorMessage);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException
            {
                mView.stop();
                mView.getCarData(json);
            }
        });
    }

    /**
     * The json parameter is inserted between quotes as the goodsList string value, not as a nested
     * object; the answer goes to saveCar.
     */
    public void save(String json,String entId)
    {
        mView.start();
        HttpHelperV2.setValue("http://203.0.113.10:8081/Cart/JsGetCartList", "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"goodsList\":\"" + json + "\",\"entid\":\"" + entId + "\"}").loadDateV2(new OnLoadResult()
        {
            @Override
            public void loadError(String errorMessage)
            {
                mView.stop();
                mView.updateError(errorMessage);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException
            {
                mView.stop();
                mView.saveCar(json);
            }
        });
    }

    /**
     * Adds or changes a cart line. The float quantity is written through string concatenation, so
     * 2 becomes "2.0" in the body; bs is always sent empty.
     */
    public void update(final String articleId,final String fabh,final String cartType,final float quantity)
    {
        mView.start();
        HttpHelperV2.setValue("http://203.0.113.10:8081/Cart/CartAdd", "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entid\":\"" + SharedPreferencesUtils.init().getEntId() + "\",\"article_Id\":\"" + articleId+"\",\"bs\":\"\",\"fabh\":\""+fabh+"\",\"cartType\":\""+cartType+"\",\"quantity\":\""+quantity+"\"}" ).loadDateV2(new OnLoadResult()
        {
            @Override
            public void loadError(String errorMessage)
            {
                mView.stop();
                mView.updateError(errorMessage);
            }

            @Override
            public void loadValue(JSONObject json)
            {
                mView.stop();
                mView.updateCar(json);
            }
        });
    }
}
