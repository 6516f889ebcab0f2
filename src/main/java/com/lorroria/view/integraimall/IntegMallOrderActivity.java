package com.lorroria.view.integraimall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.internet.iview.JFOrderView;
import com.lorroria.internet.presenter.JFOrderPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * 积分订单：分页列表，点一行看订单详情
 */
public class IntegMallOrderActivity extends BaseActivity implements JFOrderView {

    private SmartRefreshLayout refreshLayout;
    private MultiStateView mulState;
    private List list = new ArrayList();
    private PerfectAdapter adapter;
    private JFOrderPresenter presenter;
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh_list);
        setToolBar("积分订单");
        refreshLayout = findViewById(R.id.refreshLayout);
        mulState = findViewById(R.id.mulState);
        RecyclerView rvList = findViewById(R.id.rvList);
        presenter = new JFOrderPresenter(this);
        adapter = new PerfectAdapter(activity, R.layout.item_screens_row, list) {
            @Override
            public void setData(PerfectViewholder holder, Object object) {
                final JSONObject item = (JSONObject) object;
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
        };
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        rvList.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        rvList.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                presenter.getOrder(pageIndex, 20);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = 1;
                refreshlayout.setNoMoreData(false);
                presenter.getOrder(pageIndex, 20);
            }
        });
        refreshLayout.autoRefresh();
    }

    @Override
    public void getOrder(JSONObject object) throws JSONException {
        if (pageIndex == 1) {
            list.clear();
        }
        JSONArray array = object.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        refreshLayout.setNoMoreData(array.length() < 20);
        pageIndex++;
        adapter.notifyDataSetChanged();
        if (list.isEmpty()) {
            mulState.showEmpaty(R.drawable.ic_novalue, "您还没有积分订单");
        } else {
            mulState.showContent();
        }
    }

    @Override
    public void error(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
