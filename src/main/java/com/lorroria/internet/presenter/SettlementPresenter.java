/*
 * Drives the order settlement screen through a chain of HTTP requests. Each request body is a
 * hand-built JSON string that carries the user id read from SharedPreferencesUtils and is posted
 * through HttpHelperV2. getCoupon starts the chain with mView.start(). Each step hands its result
 * or error to the view and then calls the next step whether it succeeded or failed, so coupons
 * lead to address, address to payment types, and payment types to credit info. The credit
 * callbacks finally call mView.stop(). calculation, getHb and save are separate single requests
 * that report straight to the view.
 */
package com.lorroria.internet.presenter;

import com.lorroria.basic.BasePresenter;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.internet.iview.SettlementView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class SettlementPresenter extends BasePresenter
{

    /**
     * View that receives every result and error; it is set once in the constructor and then used
     * from the HTTP callbacks.
     */
    private SettlementView mView;
    public SettlementPresenter(SettlementView view)
    {
        mView = view;
    }

    /**
     * Escapes free text so it can sit between the quotes of a hand-built JSON string.
     * JSONObject.quote escapes the text and wraps it in double quotes, and the substring drops the
     * first and last character, e.g. a"b becomes "a\"b" and then a\"b. Null stays null, which
     * string concatenation then writes as the text null.
     */
    private static String escape(String value)
    {
        if (value == null)
            return null;
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * Second link of the chain started by getCoupon; it is private because it is only reached from
     * there.
     */
    private void getAddress(final String entId)
    {
        HttpHelperV2.setValue("http://203.0.113.10:8081/Address/GetUserAddress", "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entId\":\"" + entId + "\"}").loadDateV2(new OnLoadResult()
        {
            @Override
            public void loadError(String errorMessage)
            {
                mView.errorAddress(errorMessage);
                // Payment types are loaded even when the address fails, so the chain keeps going
                // and the final stop() still runs.
                getPayState(entId,0);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException
            {
                mView.getAddress(json);
                getPayState(entId,0);
            }
        });
    }

    /**
     * rank is sent as a quoted string; the only caller in this class passes 0.
     */
    private void getPayState(final String entId,int rank)
    {
        HttpHelperV2.setValue("http://203.0.113.10:8081/Order/PaymentType", "{\"entId\":\"" + entId + "\",\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"rank\":\"" + rank + "\"}").loadDateV2(new OnLoadResult()
        {
            @Override
            public void loadError(String errorMessage)
            {
                // On failure, credit is requested before the error is shown, the reverse of the
                // success order; either way the chain reaches getCredit.
                getCredit(entId);
                mView.errorPay(errorMessage);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException
            {
                mView.getPayState(json);
                getCredit(entId);
            }
        });
    }


    /**
     * Recomputes the order totals. goodsList must not be null, because isEmpty is called on it; an
     * empty list returns without any request or view call.
     */
    public void calculation(String goodsList,String couponId,String bonusId,String payType,String entId)
    {
        if (goodsList.isEmpty())
            return;
        // No start()/stop() brackets this request, and failures go to the general error() callback
        // rather than a step-specific one.
        HttpHelperV2.setValue("http://203.0.113.10:8081/Order/OrderCalculate", "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"goodsList\":\"" + goodsList
                + "\",\"couponId\":\"" + couponId + "\",\"bonusId\":\""+bonusId+"\",\"payType\":\""+payType+"\",\"entId\":\""+entId+"\"}").loadDateV2(new OnLoadResult()
        {
            @Override
            public void loadError(String errorMessage)
            {
                mView.error(errorMessage);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException
            {
                mView.calculation(json);
            }
        });
    }

    /**
     * Entry point of the chained load and the only method here that calls start(). The matching
     * stop() comes from getCredit's callback after the address and payment requests have run one
     * after another.
     */
    public void getCoupon(final String goodsList,final String entId)
    {
        mView.start();
        // Requests the first page of 20 usable coupons; the user id is sent both as userId and as
        // login_id.
        HttpHelperV2.setValue("http://203.0.113.10:8081/Coupon/UsableCoupon", "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entid\":\"" + entId + "\",\"pageIndex\":\"1\",\"pageSize\":\"20\",\"channelName\":\"安卓端\",\"goodsList\":\"" + goodsList + "\",\"login_id\":\"" + SharedPreferencesUtils.init().getUserId() + "\"}").loadDateV2(new OnLoadResult()
        {
            @Override
            public void loadError(String errorMessage)
            {
                mView.errorCoupon(errorMessage);
                getAddress(entId);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException
            {
                mView.getCoupon(json);
                getAddress(entId);
            }
        });
    }

    /**
     * Last link of the chain, but public, so it can also be called alone. Both callbacks call
     * stop() even when no start() came before.
     */
    public void getCredit(String entId)
    {
        HttpHelperV2.setValue("http://203.0.113.10:8081/Users/DebtInfo", "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entId\":\"" + entId + "\"}").loadDateV2(new OnLoadResult()
        {
            @Override
            public void loadError(String errorMessage)
            {
                mView.errorCredit(errorMessage);
                mView.stop();
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException
            {
                mView.getCredit(json);
                mView.stop();
            }
        });
    }


    /**
     * Loads one page of red envelopes for the given money amount. stop() runs before the result is
     * delivered, but this method itself never calls start().
     */
    public void getHb(String entId, int pageIndex, int pageSize, String money)
    {
        HttpHelperV2.setValue("http://203.0.113.10:8081/Users/RedEnvelopes", "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entId\":\"" + entId + "\",\"pageIndex\":\"" + pageIndex + "\",\"pageSize\":\"" + pageSize + "\",\"target\":\"unused\",\"money\":\""+money+"\"}").loadDateV2(new OnLoadResult()
        {
            @Override
            public void loadError(String errorMessage)
            {
                mView.stop();
                mView.errorHb(errorMessage);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException
            {
                mView.stop();
                mView.getHb(json);
            }
        });
    }


    /**
     * Places the order. Contact, phone, address and remarks go through escape; the ids, source and
     * goods list are inserted as given, so they must already fit inside a JSON string.
     */
    public void save(String entId,String payId,String contact,String phone,String address,String remarks,String couponId,String orderSource,String goodsList,String bonusId)
    {
        String json = "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entid\":\"" + entId
                + "\",\"payId\":\"" +payId+ "\",\"contact\":\"" + escape(contact) + "\",\"phone\":\"" + escape(phone) + "\",\"address\":\"" + escape(address) + "\"" +
                ",\"remarks\":\"" + escape(remarks) + "\",\"couponId\":\"" + couponId + "\",\"address\":\"" + escape(address) + "\",\"bonusId\":\"" + bonusId + "\"," +
                "\"orderSource\":\""+orderSource+"\",\"goodsList\":\""+goodsList+"\"}";
        // Progress is shown only once the body is built; both callbacks call stop() before
        // reporting to the view.
        mView.start();
        HttpHelperV2.setValue("http://203.0.113.10:8081/Order/OrderSave", json).loadDateV2(new OnLoadResult()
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
                mView.saveResult(json);
            }
        });
    }
}
