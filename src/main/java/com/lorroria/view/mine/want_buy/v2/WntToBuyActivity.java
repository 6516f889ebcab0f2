/*
 * Shows the user's purchase requests as a paged list with pull-to-refresh and load-more, and opens
 * NewPurchaseActivity from a floating button. The first load, both gestures and the return from
 * the new-request screen all call WntBuyPresenter.getBuyData with pageIndex and pageSize.
 * isRefresh is set just before each call. It tells getData and error whether to replace the list
 * or append to it, and which indicator to finish. The list, pageIndex and isRefresh are shared by
 * all of these callbacks.
 */
package com.lorroria.view.mine.want_buy.v2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorroria.R;
import com.lorroria.adapter.WntBuyAdapter;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.Loading;
import com.lorroria.bean.main.MineBean;
import com.lorroria.internet.iview.WntBuyView;
import com.lorroria.internet.presenter.WntBuyPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.MultiStateView;

// 我要求购
public class WntToBuyActivity extends BaseActivity implements WntBuyView {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private WntBuyAdapter mAdapter;
    private WntBuyPresenter presenter;
    /**
     * Next page to request; reset to 1 on refresh, and advanced by getData only when a full page
     * came back.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private boolean isRefresh = true;

    /**
     * The same list object is handed to the adapter and is only cleared and appended to, never
     * reassigned.
     */
    private ArrayList list = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wnt_to_buy);
        ButterKnife.bind(this);
        setToolBar("我的求购");

        presenter = new WntBuyPresenter(this);

        mAdapter = new WntBuyAdapter(this, list);
        recycleview.setLayoutManager(new LinearLayoutManager(AppManager.context));
        recycleview.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                presenter.getBuyData(pageIndex, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                pageIndex = 1;
                presenter.getBuyData(pageIndex, pageSize);
            }
        });
        // Initial load runs with isRefresh still true, so the first response fills the list from
        // empty.
        presenter.getBuyData(pageIndex, pageSize);
    }

    @Override
    public void start() {
        // A pull gesture puts the layout in a non-None state and shows its own header or footer.
        // The dialog therefore appears only for loads started in code: the first load and the
        // reload after returning from the new-request screen.
        if (refreshLayout.getState() == RefreshState.None) {
            Loading.show();
        }
    }

    @Override
    public void stop() {
        if (refreshLayout.getState() == RefreshState.None) {
            Loading.close();
        }
    }

    @Override
    public void error(String msg) {
        // A failed refresh replaces the list with the empty view and the message. A failed
        // load-more keeps the rows and shows a toast. Either ends its indicator.
        if (isRefresh) {
            refreshLayout.finishRefresh(false);
            mulState.showEmpaty(R.drawable.noorder_cg, msg);
        } else {
            refreshLayout.finishLoadMore(false);
            ShowUtils.showToast(msg);
        }

    }

    @Override
    public void getData(JSONObject data) {
        try {
            if (isRefresh) {
                // The list is cleared only when the response arrives, so the old rows stay visible
                // while a refresh is pending.
                list.clear();
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            JSONObject requrementList = data.optJSONObject("requrementList");
            JSONArray requrements = requrementList.optJSONArray("Requrements");
            for (int i = 0; i < requrements.length(); i++) {
                JSONObject buy = (JSONObject) requrements.get(i);
                // A missing key reads as "", so the row still shows.
                list.add(new MineBean(buy.optString("BuyName").trim(),
                        buy.optString("BuyTel").trim(),
                        buy.optString("RecordDate").trim(),
                        buy.optString("BuyGoods").trim(),
                        buy.optString("ProductName").trim(),
                        buy.optString("BuySpec").trim(),
                        "",
                        buy.optString("BuyNumber").trim(),
                        buy.optString("BuyPrice").trim(),
                        buy.optString("Message").trim()));
            }
            // 空布局
            if (list.size() == 0) {
                mulState.showEmpaty(R.drawable.noorder_cg, "您还没有采购订单，这里是空的~");
            } else {
                mulState.showContent();
                // A short page ends paging. With pageSize 20, a first page of 20 rows gives 1*20 >
                // 20 false, so pageIndex becomes 2. A second page of 5 rows gives 2*20 > 25 true,
                // and load-more is turned off.
                if ((pageIndex * pageSize) > list.size()) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    refreshLayout.setNoMoreData(false);
                    pageIndex += 1;
                }
            }

            // Runs for empty and non-empty results alike, so the adapter never keeps showing rows
            // that were cleared.
            mAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void save(JSONObject data) {

    }


    @OnClick(R.id.flotBtn)
    public void onViewClicked() {
        Intent intent = new Intent(AppManager.activity, NewPurchaseActivity.class);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isRefresh = true;
        // The assignment inside the argument resets pageIndex to 1 before the call. resultCode is
        // ignored, so any return from the new-request screen reloads from the first page.
        presenter.getBuyData(pageIndex = 1, pageSize);
    }
}
