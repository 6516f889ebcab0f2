/*
 * Shows a paged list of shop messages with their replies, and lets the user post a new message
 * through a dialog. onCreate sets up a PerfectAdapter over the shared list. It also sets up a
 * SmartRefreshLayout whose refresh and load-more gestures call the presenter with pageIndex and a
 * page size of 20. getData then fills the list from the response. pageIndex and isRefresh are the
 * shared state: a refresh or a posted message resets them to page 1, while load-more uses the page
 * that the last getData advanced to. start and stop wrap each request in a loading overlay.
 */
package com.lorroria.view.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.Loading;
import com.lorroria.bean.MessageBean;
import com.lorroria.internet.iview.LiuYanView;
import com.lorroria.internet.presenter.LiuYanPresenter;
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
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.MultiStateView;

public class LiuYanActivity extends BaseActivity implements LiuYanView {


    @BindView(R.id.rvMessage)
    RecyclerView rvMessage;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvTlRight)
    TextView tvTlRight;

    /**
     * Row adapter built in onCreate over list; getData changes list in place and then calls
     * notifyDataSetChanged.
     */
    private PerfectAdapter adapter;
    private List list = new ArrayList<>();
    /**
     * Next 1-based page to request; getData increments it after each response, so load-more asks
     * for the following page.
     */
    private int pageIndex = 1;
    /**
     * Set before each request so getData knows whether to clear the list and close the refresh
     * header, or append and close the load-more footer.
     */
    private boolean isRefresh = true;//是否刷新
    private LiuYanPresenter presenter;

    /**
     * Inserted into the empty-state message shown when no rows come back.
     */
    private String fltypeStr = "";
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.abl_toll)
    AppBarLayout ablToll;
    @BindView(R.id.toll)
    RelativeLayout toll;

    @Override
    public void getData(JSONObject jsonObject) throws JSONException {
        if (isRefresh) {
            list.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // getJSONArray throws JSONException if "lists" is absent, and the exception goes to the
        // caller; optString below gives "" for missing keys, so trim never sees null.
        JSONArray jsonArray = jsonObject.getJSONArray("lists");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject item = jsonArray.getJSONObject(i);
            MessageBean messageBean = new MessageBean();
            // "sb_time" goes into rq, the message text into title and the reply into content; the
            // adapter in onCreate reads them back under the same names.
            messageBean.setRq(item.optString("sb_time").trim());

            messageBean.setTitle(item.optString("content").trim());

            messageBean.setContent(item.optString("reply").trim());
            list.add(messageBean);
        }
        if (list.size() == 0) {
            mulState.setImageAndButton(R.drawable.ic_novalue, "没有" + fltypeStr + "信息");
        }
        // View state 2 is used when the list is empty and 0 otherwise, together with the empty
        // image set just above.
        mulState.setViewState(list.size() == 0 ? 2 : 0);

        // Because list grows across pages, a short page shows up as a total below pageIndex*20.
        // Page 1 with 20 rows gives 20 < 40? no: 20 < 20 is false, so more may follow. Page 2 with
        // 7 rows gives 27 < 40, and load-more is switched off.
        if (list.size() < pageIndex * 20) {
            refreshLayout.setNoMoreData(true);
        }
        pageIndex++;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void error(String message) {


    }

    @Override
    public void addData(JSONObject jsonObject) {
        // Reloads from page 1 the same way a pull-to-refresh does, so getData clears the list and
        // load-more is enabled again.
        pageIndex = 1;
        isRefresh = true;
        refreshLayout.setNoMoreData(false);
        presenter.getData(pageIndex, 20);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiao_xi);
        ButterKnife.bind(this);
        setToolBar("商城留言");
        tvTlRight.setVisibility(View.VISIBLE);
        tvTlRight.setText("发起留言");
        presenter = new LiuYanPresenter(this);
        adapter = new PerfectAdapter(activity, R.layout.item_liuyan, list) {

            @Override
            public void setData(PerfectViewholder holder, Object object) {
                MessageBean bean = (MessageBean) object;
                holder.setText(R.id.tvRq, bean.getRq());
                holder.setText(R.id.tvMessage, bean.getTitle());
                // An empty reply is shown as the "暂无回复" placeholder instead of a blank line.
                holder.setText(R.id.tvReturn, bean.getContent().isEmpty() ? "暂无回复" : bean.getContent());
            }
        };
        rvMessage.setLayoutManager(new LinearLayoutManager(activity));
        rvMessage.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));

        rvMessage.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Keeps pageIndex as the last getData left it, so this requests the next page and
                // getData appends to the list.
                isRefresh = false;
                presenter.getData(pageIndex, 20);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = 1;
                isRefresh = true;
                // Refresh must clear the no-more-data flag set by a short page, or load-more would
                // stay disabled after reloading.
                refreshlayout.setNoMoreData(false);
                presenter.getData(pageIndex, 20);

            }
        });
        // First load of page 1; isRefresh starts true, so getData clears the list and finishes the
        // refresh.
        presenter.getData(pageIndex, 20);

    }


    @OnClick(R.id.tvTlRight)
    public void onClick() {

        // The dialog is inflated and built with AppManager.activity as its context rather than
        // this.
        View view = View.inflate(AppManager.activity, R.layout.dilog_add_liuyan, null);
        final EditText etMessage = view.findViewById(R.id.etMessage);
        TextView btnAdd = view.findViewById(R.id.btnAdd);
        TextView btnReturn = view.findViewById(R.id.btnReturn);
        final Dialog dialog = new AlertDialog.Builder(AppManager.activity).setView(view).create();
        dialog.show();
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String etMessageStr = etMessage.getText().toString().trim();
                // Blank or whitespace-only input shows a toast and leaves the dialog open for
                // correction.
                if (etMessageStr.isEmpty()) {
                    ShowUtils.showToast("请填写留言信息");
                    return;
                }

                presenter.addData(etMessageStr);
                dialog.dismiss();

            }
        });
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void start() {
        // The overlay appears only while the refresh layout is idle, so during a pull-to-refresh
        // or load-more only that header or footer shows; stop closes the overlay in every case.
        if (refreshLayout.getState() == RefreshState.None) {
            Loading.show();
        }
    }

    @Override
    public void stop() {
        Loading.close();
    }
}
