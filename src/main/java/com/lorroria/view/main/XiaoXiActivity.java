/*
 * Shows a paged message list with pull-to-refresh and load-more, fed by MessagePresenter. onCreate
 * wires a row adapter and the refresh listener, then requests page 1 with 20 items. The presenter
 * calls start and stop around each request, then getData or error. The listener and these
 * callbacks share pageIndex and isRefresh. isRefresh decides whether a result replaces or extends
 * the list and which indicator is finished, and pageIndex moves forward after each successful
 * page.
 */
package com.lorroria.view.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.Loading;
import com.lorroria.bean.MessageBean;
import com.lorroria.internet.iview.MessageView;
import com.lorroria.internet.presenter.MessagePresenter;
import com.lorroria.view.utils.MessageIntentUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.MultiStateView;

public class XiaoXiActivity extends BaseActivity implements MessageView {
    @BindView(R.id.rvMessage)
    RecyclerView rvMessage;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List list = new ArrayList();
    private MessagePresenter presenter;

    private PerfectAdapter adapter;
    /**
     * Next page to request, starting at 1; a refresh resets it to 1 and getData increments it.
     */
    private int pageIndex = 1;
    /**
     * True for the first load and for pull-to-refresh, false for load-more; it keeps its value
     * until the next gesture sets it.
     */
    private boolean isRefresh = true;
    /**
     * Text inserted between the fixed parts of the empty-state message.
     */
    private String fltypeStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiao_xi);
        ButterKnife.bind(this);
        setToolBar("消息中心");

        presenter = new MessagePresenter(this);

        adapter = new PerfectAdapter(activity, R.layout.item_message, list) {
            @Override
            public void setData(PerfectViewholder viewHolder, final Object item) {
                final MessageBean bean = (MessageBean) item;
                viewHolder.setText(R.id.tvTitle, bean.getTitle());
                viewHolder.setText(R.id.tvSubTitle, bean.getDigest());
                viewHolder.setText(R.id.tvTime, bean.getTime());
                viewHolder.setText(R.id.tvContent, bean.getContent());

                // Unread messages show the marker icon and read ones hide it; both branches are
                // needed because RecyclerView reuses row views, which would otherwise keep the
                // previous row's visibility.
                if (!bean.isLook()) {
                    viewHolder.getView(R.id.tvIcon).setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getView(R.id.tvIcon).setVisibility(View.GONE);
                }

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row whose url is empty does nothing; other rows are routed
                        // through MessageIntentUtils.
                        if (!bean.getUrl().isEmpty()) {
                            MessageIntentUtils.setIntent(XiaoXiActivity.this.activity, bean.getUrl());
                        }
                    }
                });

            }
        };
        rvMessage.setLayoutManager(new LinearLayoutManager(activity));
        rvMessage.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        rvMessage.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more keeps the pageIndex that the last successful getData advanced, so it
                // requests the next unseen page.
                isRefresh = false;
                presenter.getData(pageIndex, 20);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = 1;
                isRefresh = true;
                // Clears any earlier no-more-data state so that load-more works again after a
                // refresh.
                refreshlayout.setNoMoreData(false);
                presenter.getData(pageIndex, 20);
            }
        });
        presenter.getData(pageIndex, 20);
    }

    @Override
    public void start() {
        // The full-screen loading dialog appears only when no refresh or load-more indicator is
        // already running, as on the first load.
        if (refreshLayout.getState() == RefreshState.None) {
            Loading.show();
        }
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void error(String error) {
        // A failed load ends its indicator and shows the message: in place of an empty list, or
        // as a toast over the rows already shown.
        if (isRefresh) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
        if (list.size() == 0) {
            mulState.setImageAndButton(R.drawable.ic_novalue, error);
            mulState.setViewState(2);
        } else {
            ShowUtils.showToast(error);
        }
    }

    @Override
    public void getData(JSONObject data) throws JSONException {

        // A refresh drops the old rows before parsing, while load-more appends to them.
        if (isRefresh) {
            list.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }

        JSONArray listRes = data.getJSONArray("list");

        for (int i = 0; i < listRes.length(); i++) {
            JSONObject object = listRes.getJSONObject(i);
            // Each field is read with getString, so a missing key throws JSONException out of this
            // method; rows parsed before it stay in the list, but the adapter is not notified.
            MessageBean bean = new MessageBean(
                    object.getString("Id").trim(),
                    true,
                    "",
                    object.getString("Title").trim(),
                    object.getString("Content").trim(),
                    object.getString("Digest").trim(),
                    object.getString("Add_Time").trim(),
                    ""
            );
            list.add(bean);
        }

        // View state 2 shows the empty image with the message, and state 0 shows the list.
        if (list.size() == 0) {
            mulState.setImageAndButton(R.drawable.ic_novalue, "没有" + fltypeStr + "信息");
            mulState.setViewState(2);
        } else {
            mulState.setViewState(0);
        }

        // Detects the last page from the running total. For example, on page 2, 20 + 13 = 33 rows
        // is fewer than 2 * 20 = 40, so no more data is flagged.
        if (list.size() < pageIndex * 20) {
            refreshLayout.setNoMoreData(true);
        }

        // Advances only after a successful parse, so a failed load-more asks for the same page
        // again.
        pageIndex++;

        adapter.notifyDataSetChanged();
    }
}
