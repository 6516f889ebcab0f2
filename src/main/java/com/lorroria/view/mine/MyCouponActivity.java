/*
 * Feeds PageListActivity's paged list from MyCouponPresenter and binds each coupon's name, type,
 * threshold and validity. Rows have no actions.
 */
package com.lorroria.view.mine;

import android.os.Bundle;

import com.lorroria.R;
import com.lorroria.basic.base.PageListActivity;
import com.lorroria.internet.presenter.MyCouponPresenter;

import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectViewholder;

/**
 * 我的优惠券：分页列表，已使用的标出
 */
public class MyCouponActivity extends PageListActivity {

    private MyCouponPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created first because load, which the base class calls, uses it.
        presenter = new MyCouponPresenter(this);
        initList("我的优惠券", "您还没有优惠券");
    }

    @Override
    protected void load(int pageIndex, int pageSize) {
        presenter.getData(pageIndex, pageSize);
    }

    @Override
    protected void setItem(PerfectViewholder holder, JSONObject item) {
        holder.setText(R.id.tvName, item.optString("CouponName"));
        // TypeName is shown as sent, without the TranType mapping the coupon center uses.
        holder.setText(R.id.tvInfo, item.optString("TypeName") + "，满" + item.optString("MinAmount") + "可用");
        holder.setText(R.id.tvSide, item.optString("StartingTime") + " 至 " + item.optString("EndTime"));
        holder.setText(R.id.tvAction, "已使用");
        // The text is always set, and only visibility depends on Used: "Y" shows 已使用, and any
        // other value, including a missing key, hides the label.
        holder.setVisible(R.id.tvAction, "Y".equals(item.optString("Used")));
    }
}
