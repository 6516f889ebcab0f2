/*
 * Feeds a paged list screen: the base class asks for pages through load and draws each row through
 * setItem, while JflshPresenter fetches the data.
 */
package com.lorroria.view.mine.recharge;

import android.os.Bundle;

import com.lorroria.R;
import com.lorroria.basic.base.PageListActivity;
import com.lorroria.internet.presenter.JflshPresenter;

import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectViewholder;

/**
 * 积分流水：分页列表，每行为一次积分增减和之后的余额
 */
public class IntegralFlowActivity extends PageListActivity {

    private JflshPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initList, so a load started from there already finds the presenter set.
        presenter = new JflshPresenter(this);
        initList("积分流水", "暂无积分流水");
    }

    @Override
    protected void load(int pageIndex, int pageSize) {
        presenter.getData(pageIndex, pageSize);
    }

    @Override
    protected void setItem(PerfectViewholder holder, JSONObject item) {
        String point = item.optString("Point");
        // Gains get a plus sign and losses keep their own minus: "20" shows +20积分 and "-5" shows
        // -5积分.
        holder.setText(R.id.tvName, item.optString("Type") + "  " + (point.startsWith("-") ? point : "+" + point) + "积分");
        holder.setText(R.id.tvInfo, "积分余额：" + item.optString("Balance") + "  " + item.optString("Remark"));
        holder.setText(R.id.tvSide, item.optString("AddTime"));
    }
}
