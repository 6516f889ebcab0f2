/*
 * Feeds PageListActivity's paged list from WdhbPresenter; each row shows the amount with the
 * currency symbol, the minimum spend, the validity period and the use state.
 */
package com.lorroria.view.mine;

import android.os.Bundle;

import com.lorroria.R;
import com.lorroria.basic.base.PageListActivity;
import com.lorroria.internet.presenter.WdhbPresenter;

import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SymbolHelp;

/**
 * 我的红包：分页列表，State 为 0 的未使用
 */
public class MyRedEnvelopesActivity extends PageListActivity {

    private WdhbPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created first because load, which the base class calls, uses it.
        presenter = new WdhbPresenter(this);
        initList("我的红包", "您还没有红包");
    }

    @Override
    protected void load(int pageIndex, int pageSize) {
        presenter.getData(pageIndex, pageSize);
    }

    @Override
    protected void setItem(PerfectViewholder holder, JSONObject item) {
        holder.setText(R.id.tvName, SymbolHelp.rmb + item.optString("Money"));
        holder.setText(R.id.tvInfo, "满" + item.optString("MinAmount") + "可用");
        holder.setText(R.id.tvSide, item.optString("StartTime") + " 至 " + item.optString("EndTime"));
        // "0" shows 未使用; any other value, including the "" that optString gives for a missing key,
        // shows 已使用. The label is always visible, unlike on the coupon list.
        holder.setText(R.id.tvAction, "0".equals(item.optString("State")) ? "未使用" : "已使用");
        holder.setVisible(R.id.tvAction, true);
    }
}
