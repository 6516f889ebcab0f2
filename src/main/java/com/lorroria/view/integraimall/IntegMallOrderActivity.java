/*
 * Lists the user's points orders page by page on top of PageListActivity, which owns the list, the
 * paging and the empty text passed to initList. This class only supplies the request in load,
 * binds each row in setItem, and passes JFOrderPresenter's reply back to the base class.
 */
package com.lorroria.view.integraimall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorroria.R;
import com.lorroria.basic.base.PageListActivity;
import com.lorroria.internet.iview.JFOrderView;
import com.lorroria.internet.presenter.JFOrderPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectViewholder;

/**
 * 积分订单：分页列表，点一行看订单详情
 */
public class IntegMallOrderActivity extends PageListActivity implements JFOrderView {

    private JFOrderPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new JFOrderPresenter(this);
        initList("积分订单", "您还没有积分订单");
    }

    @Override
    protected void load(int pageIndex, int pageSize) {
        presenter.getOrder(pageIndex, pageSize);
    }

    /**
     * Each row opens the order detail with its order number in extra "djbh", the key
     * IntegMallOrderDetailsActivity reads.
     */
    @Override
    protected void setItem(PerfectViewholder holder, final JSONObject item) {
        holder.setText(R.id.tvName, "订单号：" + item.optString("djbh"));
        holder.setText(R.id.tvInfo, "共" + item.optString("num") + "件，消耗" + item.optString("total") + "积分");
        holder.setText(R.id.tvSide, item.optString("AddTime"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, IntegMallOrderDetailsActivity.class).putExtra("djbh", item.optString("djbh")));
            }
        });
    }

    /**
     * Forwards the presenter's page to the base class's getData, which builds the list.
     */
    @Override
    public void getOrder(JSONObject object) throws JSONException {
        getData(object);
    }
}
