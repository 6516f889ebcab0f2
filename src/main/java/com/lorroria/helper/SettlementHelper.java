/*
 * Supplies the fixed option lists for the checkout pickers: invoice type, delivery method, payment
 * mode and price-difference ranges. It also maps one payment-method JSON object into a
 * SettlementBean. The methods are instance methods but read no fields, and each call builds a new
 * list.
 */
package com.lorroria.helper;

import com.lorroria.basic.view.dialog.ClassBean;
import com.lorroria.bean.SettlementBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.view.scroll_picker.GetConfigReq;

public class SettlementHelper {

    public List getFpDatas() {
        List<GetConfigReq.DatasBean> fpDatas = new ArrayList<>();
        fpDatas.add(new GetConfigReq.DatasBean("普票"));
        fpDatas.add(new GetConfigReq.DatasBean("专票"));
        return fpDatas;
    }

    public List getPsDatas() {

        List<GetConfigReq.DatasBean> psDatas = new ArrayList<>();
        psDatas.add(new GetConfigReq.DatasBean("京东"));
        psDatas.add(new GetConfigReq.DatasBean("自有车辆"));
        psDatas.add(new GetConfigReq.DatasBean("自提"));
        return psDatas;
    }

    public List getPayDatas() {

        List<SettlementBean> payDatas = new ArrayList<>();
        // The boolean argument is true only for this first, offline entry; the ids "100000" and
        // "100001" tell the two entries apart.
        payDatas.add(new SettlementBean("线下支付", true, "100000","线下支付"));
        payDatas.add(new SettlementBean("线上支付", false, "100001", "支付宝、微信支付 "));
        return payDatas;
    }

    public List getJgDatas1() {
        List<ClassBean> jgdzDatas = new ArrayList<>();
        jgdzDatas.add(new ClassBean("高0.1-0.5元"));
        jgdzDatas.add(new ClassBean("高0.5-1元"));
        jgdzDatas.add(new ClassBean("高1-2元"));
        jgdzDatas.add(new ClassBean("高2元以上"));
        return jgdzDatas;
    }

    /**
     * Every field is read with getString, so if any of the ten keys is missing from item,
     * JSONException is thrown and no bean is returned.
     */
    public SettlementBean rexPay(JSONObject item) throws JSONException {
        SettlementBean sbean = new SettlementBean();
        sbean.setPayName(item.getString("title"));
        sbean.setId(item.getString("id"));
        sbean.setRemark(item.getString("remark"));
        sbean.setType(item.getString("type"));
        sbean.setPoundage_type(item.getString("poundage_type"));
        sbean.setPoundage_amount(item.getString("poundage_amount"));
        sbean.setSort_id(item.getString("sort_id"));
        sbean.setIs_mobile(item.getString("is_mobile"));
        sbean.setIs_lock(item.getString("is_lock"));
        sbean.setApi_path(item.getString("api_path"));
        return sbean;
    }
}
