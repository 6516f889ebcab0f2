/*
 * Shows the paged consumption records: each page request goes to RecordPresenter, and each
 * returned record becomes one row with the order number, the payment name with the amount, and the
 * time.
 */
package com.lorroria.view.mine.recharge;

import android.os.Bundle;

import com.lorroria.R;
import com.lorroria.basic.base.PageListActivity;
import com.lorroria.internet.presenter.RecordPresenter;

import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectViewholder;

/**
 * 消费记录：分页列表
 */
public class RecordActivity extends PageListActivity {

    private RecordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new RecordPresenter(this);
        initList("消费记录", "暂无消费记录");
    }

    @Override
    protected void load(int pageIndex, int pageSize) {
        presenter.getData(pageIndex, pageSize);
    }

    @Override
    protected void setItem(PerfectViewholder holder, JSONObject item) {
        // optString yields an empty string for a missing key, so an absent field shows blank
        // instead of throwing.
        holder.setText(R.id.tvName, item.optString("Order_No"));
        holder.setText(R.id.tvInfo, item.optString("PaymentName") + "  " + item.optString("Amount"));
        holder.setText(R.id.tvSide, item.optString("AddTime"));
    }
}
