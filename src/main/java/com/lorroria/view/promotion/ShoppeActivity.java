/*
 * Shows brands in a two-column grid fed by ShoppePresenter. A pull, or the automatic refresh in
 * onCreate, calls the presenter, which answers through getData or error. getData refills the list
 * the adapter holds and picks the content or empty state. Tapping a brand opens BrandlistActivity
 * with that brand's BrandCode.
 */
package com.lorroria.view.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.internet.iview.GetDataView;
import com.lorroria.internet.presenter.ShoppePresenter;
import com.lorroria.view.goods.BrandlistActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * Brand zone: the brands in a grid; a brand opens its goods list with extra "billno".
 */
public class ShoppeActivity extends BaseActivity implements GetDataView {

    private SmartRefreshLayout refreshLayout;
    private MultiStateView mulState;
    /**
     * Holds the raw JSONObjects from the response. The adapter reads this same list, so it is
     * refilled in place rather than replaced.
     */
    private List list = new ArrayList();
    private PerfectAdapter adapter;
    private ShoppePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh_list);
        setToolBar("好物区");
        refreshLayout = findViewById(R.id.refreshLayout);
        mulState = findViewById(R.id.mulState);
        RecyclerView rvList = findViewById(R.id.rvList);
        presenter = new ShoppePresenter(this);
        adapter = new PerfectAdapter(activity, R.layout.item_screens_row, list) {
            @Override
            public void setData(PerfectViewholder holder, Object object) {
                // Declared final so the click listener below can capture it. A new listener is set
                // on each bind, so a recycled row opens the brand it now shows.
                final JSONObject item = (JSONObject) object;
                ImageView ivImage = holder.getView(R.id.ivImage);
                holder.setVisible(R.id.ivImage, true);
                GlideUtils.setImage(item.optString("ImgUrl"), ivImage);
                holder.setText(R.id.tvName, item.optString("DrugFactory"));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(activity, BrandlistActivity.class)
                                .putExtra("billno", item.optString("BrandCode")));
                    }
                });
            }
        };
        rvList.setLayoutManager(new GridLayoutManager(activity, 2));
        rvList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only page 1 with size 100 is requested; this screen asks for no further pages.
                presenter.getData(1, 100);
            }
        });
        refreshLayout.autoRefresh();
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        // Finished before parsing, so the header stops even if reading the response throws below.
        refreshLayout.finishRefresh();
        list.clear();
        JSONArray array = object.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        // Required because the list was changed in place, behind the adapter.
        adapter.notifyDataSetChanged();
        // An empty response switches the state view to the no-brands placeholder; otherwise the
        // grid is shown.
        if (list.isEmpty()) {
            mulState.showEmpaty(R.drawable.ic_novalue, "暂无品牌");
        } else {
            mulState.showContent();
        }
    }

    @Override
    public void error(String msg) {
        // The multi-state view is left as it was, so a failed refresh keeps the previous grid or
        // placeholder.
        refreshLayout.finishRefresh(false);
        ShowUtils.showToast(msg);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
