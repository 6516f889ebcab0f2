/*
 * Drives a paged list with pull-to-refresh. initList builds the screen and calls autoRefresh. The
 * refresh and load-more listener passes the shared pageIndex to the subclass's load. The response
 * comes back through getData, which appends the rows of "list", advances pageIndex and switches
 * between the empty state and the content. stop ends whichever refresh or load-more animation is
 * running.
 */
package com.lorroria.basic.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lorroria.R;
import com.lorroria.internet.iview.GetDataView;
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
 * 分页列表页：下拉刷新第一页，上拉加载下一页（每页 20 条），行取自返回的 list
 */
public abstract class PageListActivity extends BaseActivity implements GetDataView {

    protected SmartRefreshLayout refreshLayout;
    private MultiStateView mulState;
    /**
     * Backing rows shared with the adapter; cleared only when page 1 arrives.
     */
    private List list = new ArrayList();
    private PerfectAdapter adapter;
    /**
     * Next page to request: it starts at 1, is reset by refresh and is advanced only in getData,
     * so after error the same page is requested again.
     */
    private int pageIndex = 1;
    private String emptyText;

    /**
     * 显示列表页并加载第一页
     */
    protected void initList(String title, String emptyText) {
        setContentView(R.layout.activity_refresh_list);
        setToolBar(title);
        this.emptyText = emptyText;
        refreshLayout = findViewById(R.id.refreshLayout);
        mulState = findViewById(R.id.mulState);
        RecyclerView rvList = findViewById(R.id.rvList);
        // Every row is cast to JSONObject here; getData only ever adds JSONObjects.
        adapter = new PerfectAdapter(activity, R.layout.item_screens_row, list) {
            @Override
            public void setData(PerfectViewholder holder, Object object) {
                setItem(holder, (JSONObject) object);
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        rvList.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        rvList.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // getData has already advanced pageIndex, so this asks for the page after the last
                // one received.
                load(pageIndex, 20);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = 1;
                // Clears the end-of-data flag set by an earlier short page, so load-more works
                // again after a refresh.
                refreshlayout.setNoMoreData(false);
                load(pageIndex, 20);
            }
        });
        // Fires onRefresh, so the first page loads as soon as the list is shown.
        refreshLayout.autoRefresh();
    }

    /**
     * 请求一页
     */
    protected abstract void load(int pageIndex, int pageSize);

    /**
     * 显示一行
     */
    protected abstract void setItem(PerfectViewholder holder, JSONObject item);

    @Override
    public void getData(JSONObject object) throws JSONException {
        if (pageIndex == 1) {
            list.clear();
        }
        // getJSONArray throws JSONException when the key is missing; the exception reaches the
        // caller and pageIndex is not advanced.
        JSONArray array = object.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        // A full page of 20 rows keeps load-more enabled, while 13 rows marks the end; a last page
        // of exactly 20 needs one more request that returns fewer before the end is marked.
        refreshLayout.setNoMoreData(array.length() < 20);
        pageIndex++;
        adapter.notifyDataSetChanged();
        // The check runs on the merged list, so the empty state appears only when page 1 itself
        // has no rows.
        if (list.isEmpty()) {
            mulState.showEmpaty(R.drawable.ic_novalue, emptyText);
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
        // Both are finished because the caller does not say whether the request came from refresh
        // or load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
