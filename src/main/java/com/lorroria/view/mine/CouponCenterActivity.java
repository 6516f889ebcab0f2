package com.lorroria.view.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.Loading;
import com.lorroria.bean.TranType;
import com.lorroria.internet.iview.LiuYanView;
import com.lorroria.internet.presenter.CouponCenterPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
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
 * 领券中心：分页列出可领的券，点“领取”领到我的优惠券
 */
public class CouponCenterActivity extends BaseActivity implements LiuYanView {

    private SmartRefreshLayout refreshLayout;
    private MultiStateView mulState;
    private List list = new ArrayList();
    private PerfectAdapter adapter;
    private CouponCenterPresenter presenter;
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh_list);
        setToolBar("领券中心");
        refreshLayout = findViewById(R.id.refreshLayout);
        mulState = findViewById(R.id.mulState);
        RecyclerView rvList = findViewById(R.id.rvList);
        presenter = new CouponCenterPresenter(this);
        adapter = new PerfectAdapter(activity, R.layout.item_screens_row, list) {
            @Override
            public void setData(PerfectViewholder holder, Object object) {
                final JSONObject item = (JSONObject) object;
                holder.setText(R.id.tvName, item.optString("CouponName"));
                holder.setText(R.id.tvInfo, TranType.getCouponType(item.optString("CouponType")) + "，满" + item.optString("MinAmount") + "可用");
                holder.setText(R.id.tvSide, item.optString("StartingTime") + " 至 " + item.optString("EndTime"));
                holder.setText(R.id.tvAction, "Y".equals(item.optString("IsGet")) ? "已领取" : "领取");
                holder.setVisible(R.id.tvAction, true);
                holder.getView(R.id.tvAction).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.receive(item.optString("CouponId"));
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
            mulState.showEmpaty(R.drawable.ic_novalue, "暂无可领取的优惠券");
        } else {
            mulState.showContent();
        }
    }

    @Override
    public void error(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    public void addData(JSONObject object) {
        ShowUtils.showToast(object.optString("message", "领取成功"));
        refreshLayout.autoRefresh();
    }

    @Override
    public void start() {
        if (refreshLayout.getState() == RefreshState.None) {
            Loading.show();
        }
    }

    @Override
    public void stop() {
        Loading.close();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
