/*
 * Lists the user's shortage and high-price records, with any replies, in a pull-to-refresh list.
 * Each refresh asks PersonPresenter for page 1 with 50 items. getJgQhData replaces the list, and
 * error ends the refresh as failed and shows a toast. Only getJgQhData and error act here; the
 * other PersonView callbacks have empty bodies.
 */
package com.lorroria.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.internet.iview.PersonView;
import com.lorroria.internet.presenter.PersonPresenter;
import com.lorroria.view.goods.GoodsDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * My shortage and price-too-high reports with the shop's replies. A row opens the goods detail.
 */
public class QueHuoJiaGaoActivity extends BaseActivity implements PersonView {

    private SmartRefreshLayout refreshLayout;
    private MultiStateView mulState;
    /**
     * Holds the records from the last successful response; each refresh replaces them all.
     */
    private List list = new ArrayList();
    private PerfectAdapter adapter;
    private PersonPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh_list);
        setToolBar("缺货价高");
        refreshLayout = findViewById(R.id.refreshLayout);
        mulState = findViewById(R.id.mulState);
        RecyclerView rvList = findViewById(R.id.rvList);
        presenter = new PersonPresenter(this);
        adapter = new PerfectAdapter(activity, R.layout.item_screens_row, list) {
            @Override
            public void setData(PerfectViewholder holder, Object object) {
                final JSONObject item = (JSONObject) object;
                holder.setText(R.id.tvName, item.optString("GoodsName"));
                // Joins Mold and Option with a colon, then the add time after a full-width space.
                holder.setText(R.id.tvInfo, item.optString("Mold") + "：" + item.optString("Option") + "　" + item.optString("AddTime"));
                String reply = item.optString("Reply");
                // An empty or missing Reply shows a placeholder instead of the reply prefix.
                holder.setText(R.id.tvSide, reply.isEmpty() ? "暂无回复" : "回复：" + reply);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Goods detail takes the id under "articleid", filled from the record's
                        // GoodsId.
                        startActivity(new Intent(activity, GoodsDetailActivity.class)
                                .putExtra("articleid", item.optString("GoodsId")));
                    }
                });
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        rvList.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        rvList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only page 1 of up to 50 records is requested, and no load-more handler is set.
                presenter.getJgQhData(1, 50);
            }
        });
        refreshLayout.autoRefresh();
    }

    @Override
    public void getJgQhData(JSONObject object) {
        // Ends the refresh animation here, since start and stop do nothing in this screen.
        refreshLayout.finishRefresh();
        list.clear();
        // optJSONArray returns null when list is missing or not an array. The loop's null check
        // then leaves the list empty, and the empty state appears.
        JSONArray array = object.optJSONArray("list");
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optJSONObject(i));
        }
        adapter.notifyDataSetChanged();
        if (list.isEmpty()) {
            mulState.showEmpaty(R.drawable.ic_novalue, "暂无缺货价高记录");
        } else {
            mulState.showContent();
        }
    }

    @Override
    public void error(String msg) {
        // Passing false marks the refresh as failed, and the old rows stay.
        refreshLayout.finishRefresh(false);
        ShowUtils.showToast(msg);
    }

    @Override
    public void getData(JSONObject object) {
    }

    @Override
    public void setJgQhData(JSONObject object) {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
