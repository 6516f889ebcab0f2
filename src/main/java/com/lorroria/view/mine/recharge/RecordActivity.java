package com.lorroria.view.mine.recharge;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.internet.iview.GetDataView;
import com.lorroria.internet.presenter.RecordPresenter;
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
 * 消费记录：分页列表
 */
public class RecordActivity extends BaseActivity implements GetDataView {

    private SmartRefreshLayout refreshLayout;
    private MultiStateView mulState;
    private List list = new ArrayList();
    private PerfectAdapter adapter;
    private RecordPresenter presenter;
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh_list);
        setToolBar("消费记录");
        refreshLayout = findViewById(R.id.refreshLayout);
        mulState = findViewById(R.id.mulState);
        RecyclerView rvList = findViewById(R.id.rvList);
        presenter = new RecordPresenter(this);
        adapter = new PerfectAdapter(activity, R.layout.item_screens_row, list) {
            @Override
            public void setData(PerfectViewholder holder, Object object) {
                JSONObject item = (JSONObject) object;
                holder.setText(R.id.tvName, item.optString("Order_No"));
                holder.setText(R.id.tvInfo, item.optString("PaymentName") + "  " + item.optString("Amount"));
                holder.setText(R.id.tvSide, item.optString("AddTime"));
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        rvList.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        rvList.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                presenter.getData(pageIndex, 20);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = 1;
                refreshlayout.setNoMoreData(false);
                presenter.getData(pageIndex, 20);
            }
        });
        refreshLayout.autoRefresh();
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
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
            mulState.showEmpaty(R.drawable.ic_novalue, "暂无消费记录");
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
