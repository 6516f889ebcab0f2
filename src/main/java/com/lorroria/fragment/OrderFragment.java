/*
 * Shows one page of orders, filtered by the "status" argument. initView creates MyOrderPresenter,
 * the list adapter and the pull gestures, and onResume asks for page 1. getData either replaces
 * the list (after a refresh) or appends to it (after a load-more), then advances page. Item clicks
 * from the adapter come back through click, which opens the logistics, return or detail screens,
 * or asks the presenter to buy again or confirm receipt. The page and isRefresh fields are shared
 * by the listeners and getData, and each response is applied according to whichever request set
 * them last.
 */
package com.lorroria.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lorroria.R;
import com.lorroria.adapter.OrderListAdapter;
import com.lorroria.basic.AdapterClickListener;
import com.lorroria.basic.base.BaseFragment;
import com.lorroria.basic.view.Loading;
import com.lorroria.bean.goods.MallBean;
import com.lorroria.helper.MyOrderHelper;
import com.lorroria.internet.iview.MyOrderView;
import com.lorroria.internet.presenter.MyOrderPresenter;
import com.lorroria.view.goods.ReturnGoods1Activity;
import com.lorroria.view.mine.LogisticsQueryActivity;
import com.lorroria.view.mine.OrderDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.MultiStateView;

public class OrderFragment extends BaseFragment implements AdapterClickListener, MyOrderView {

    @BindView(R.id.rv_fragment_order)
    RecyclerView rvFragmentOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mulState)
    MultiStateView mulState;

    private OrderListAdapter orderAdapter;
    private List orderList = new ArrayList<>();
    private ArrayList titleList;
    /**
     * This value is sent with every order request. If the arguments lack the "status" key,
     * Bundle.getString makes it null.
     */
    private String status = "";

    private MyOrderPresenter presenter;

    /**
     * The next page to request, counted from 1. It is reset to 1 by a pull-down refresh and by
     * onResume, and getData increases it after each response.
     */
    private int page = 1;
    /**
     * Tells getData whether to clear the list and finish a refresh, or to append and finish a
     * load-more.
     */
    private boolean isRefresh = true;
    private final int REQUEST_CODE = 18;

    public static OrderFragment instance() {
        return new OrderFragment();
    }

    /**
     * A pull-down refresh resets to page 1 and replaces the list. A pull-up keeps page as it is,
     * because getData has already moved it past the last loaded page.
     */
    private void refresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                page = 1;
                presenter.getOrder(status, page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                presenter.getOrder(status, page);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView() {
        // Setup runs once per view (onDestroyView drops the presenter); onResume sends the first request.
        if (presenter == null) {
            presenter = new MyOrderPresenter(this);

            Bundle arguments = getArguments();
            if (arguments != null) {
                status = arguments.getString("status");
                this.titleList = new ArrayList<>();
                titleList = (ArrayList) arguments.getSerializable("list");
            }

            if (orderAdapter == null) {
                // The adapter holds the same orderList instance that getData fills, so a
                // notifyDataSetChanged call is enough to show new rows.
                orderAdapter = new OrderListAdapter(getContext(), orderList);
                orderAdapter.setClickListener(this);
                rvFragmentOrder.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                rvFragmentOrder.setAdapter(orderAdapter);
                rvFragmentOrder.setHasFixedSize(true);
                rvFragmentOrder.setNestedScrollingEnabled(false);
            }
            // The listeners are registered here, once per view, because they call the presenter
            // that was just created.
            refresh();
            page = 1;
        }
    }

    @Override
    public void start() {
        // The loading overlay is shown only when no pull gesture is active, because the refresh
        // header or footer already shows progress during a gesture.
        if (refreshLayout.getState() == RefreshState.None)
            Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void error(String msg) {
        if (refreshLayout != null) {
            // Finishing both with false stops whichever animation is running and marks it failed.
            // The null check covers a response that arrives after unbind.
            refreshLayout.finishLoadMore(false);
            refreshLayout.finishRefresh(false);
        }

        // The retry button calls autoRefresh, which runs the onRefresh listener and so reloads
        // from page 1.
        mulState.setImageAndButton(R.drawable.noorder_cg, "重试", "服务器未响应", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
        // State index 2 is also used for the empty list in getData, and index 0 shows the list
        // itself.
        mulState.setButtonViewState(2);
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        if (isRefresh) {
            orderList.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }

        // New orders go after the existing ones. For a refresh the list was just cleared, so it
        // holds only this page.
        orderList.addAll(MyOrderHelper.getOrderData(object.getJSONArray("list")));

        if (orderList.size() == 0) {
            mulState.setImageAndButton(R.drawable.noorder_cg, "暂无订单信息");
            mulState.setNoButtonViewState(2);
        } else {
            mulState.setNoButtonViewState(0);
        }

        // This assumes pages of 10 orders. After page 2 with 17 orders, 20 > 17, so load-more is
        // switched off. With exactly 20 orders, another load is still allowed.
        if (page * 10 > orderList.size()) {
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.setNoMoreData(false);
        }
        // page is advanced after every response, including an empty one, so the next load-more
        // asks for the page that follows.
        page++;

        if (orderAdapter != null) {
            orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void receivingGoods(JSONObject object) {
        ShowUtils.showToast(object.optString("message"));
        // After receipt is confirmed, autoRefresh reloads from page 1 so the order's new state
        // appears.
        refreshLayout.autoRefresh();
    }

    @Override
    public void againBuy(JSONObject object) throws JSONException {
        ShowUtils.showToast(object.getString("message"));
    }

    @Override
    public void buy_error(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    public void click(int action, int position) {
        Intent intent;
        // position indexes orderList. Only actions 0 and 3 reach startActivity below. Action 2 starts
        // its screen for a result, actions 1 and 5 call the presenter, and 4 or any other value
        // does nothing.
        MallBean mallBean = (MallBean) orderList.get(position);

        switch (action) {
            /*物流*/
            case 0:
                Bundle bundle = new Bundle();
                bundle.putSerializable("mallBean", mallBean);
                intent = new Intent(getContext(), LogisticsQueryActivity.class).putExtras(bundle);
                break;
            case 4:
                return;
            /*再次购买*/
            case 1:
                presenter.againBuy(mallBean.getBillNo());
                return;
            /*退货*/
            case 3:
                intent = new Intent(getContext(), ReturnGoods1Activity.class)
                        .putExtra("djbh", mallBean.getDingdanbh())
                        .putExtra("status", mallBean.getState());
                break;
            /*查看订单信息*/
            case 2:
                intent = new Intent(getContext(), OrderDetailActivity.class);
                //传递当前订单信息
                Bundle detailBundle = new Bundle();
                detailBundle.putSerializable("mallBean", mallBean);
                intent.putExtras(detailBundle);
                startActivityForResult(intent, REQUEST_CODE);
                return;
            /*确认收货*/
            case 5:
                presenter.receivingGoods(((MallBean) orderList.get(position)).getDingdanbh());
                return;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view created again for this instance is set up again by initView.
        presenter = null;
        orderAdapter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads from page 1 on every resume, including the return from screens opened
        // by click. Clearing the list and notifying first removes stale rows while the request
        // runs. The presenter check skips the request until initView has created the presenter.
        page = 1;
        orderList.clear();
        if (orderAdapter != null) {
            orderAdapter.notifyDataSetChanged();
        }
        if (presenter != null) {
            presenter.getOrder(status, page);
        }
    }
}
