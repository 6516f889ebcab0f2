/*
 * Parses an order-list JSON array into MallBean objects, one per element in array order, and
 * returns them as a raw ArrayList. Keys read with getString or getInt are required, and a missing
 * one throws JSONException out of the method. EntId and PaymentId fall back to an empty string.
 */
package com.lorroria.helper;

import com.lorroria.bean.goods.MallBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderHelper {

    public static ArrayList getOrderData(JSONArray ja) throws JSONException {
        ArrayList<MallBean> beans = new ArrayList<>();
        for (int i = 0; i < ja.length(); i++) {
            JSONObject obj = (JSONObject) ja.get(i);
            MallBean bean = new MallBean();
            bean.setEntid(obj.optString("EntId").trim());
            bean.setBillNo(obj.getString("BillNo"));
            bean.setDingdanbh(obj.getString("Order_No").trim());
            bean.setAdd_time(obj.getString("AddTime").trim());
            bean.setName(obj.getString("Accept_Name").trim());
            bean.setAddress(obj.getString("Address").trim());
            // Status is read as an int, so a numeric string is accepted and anything else throws.
            // Most string fields are trimmed, but BillNo, UserId and ExpressCode are kept as
            // received.
            bean.setState(obj.getInt("Status"));
            bean.setFukuanstatus(obj.getString("PaymentStatus").trim());
            bean.setFukuanName(obj.getString("PaymentStatusName").trim());
            bean.setId(obj.getString("UserId"));
            bean.setAddress(obj.getString("Address").trim());
            bean.setDingdanjine(obj.getString("Real_Amount").trim());
            bean.setDiscount(obj.getString("Discount_Amount").trim());
            bean.setDingdantime(obj.getString("PaymentTime").trim());
            bean.setZffs(obj.getString("PaymentName").trim());
            bean.setPaymentId(obj.optString("PaymentId").trim());
            bean.setPrice(obj.getString("Order_Amount").trim());
            bean.setExpressCode(obj.getString("ExpressCode"));
            beans.add(bean);
        }
        return beans;
    }
}
