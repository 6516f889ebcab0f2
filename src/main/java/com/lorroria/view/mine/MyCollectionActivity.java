/*
 * Shows the favourites in a pull-to-refresh list. onCreate builds an inline PerfectAdapter,
 * registers the refresh listener and calls autoRefresh, so the first load takes the same path as a
 * manual pull: getData(1, 50). The getData callback ends the refresh, replaces the list and
 * switches MultiStateView between the empty state and the content. start and stop do nothing, so
 * progress shows only in the refresh header.
 */
package com.lorroria.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.internet.iview.GetDataView;
import com.lorroria.internet.presenter.CollectionPresenter;
import com.lorroria.view.goods.GoodsDetailActivity;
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
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * My favourite goods. A row opens the goods detail, "取消收藏" removes it and the list reloads.
 */
public class MyCollectionActivity extends BaseActivity implements GetDataView {

    private SmartRefreshLayout refreshLayout;
    private MultiStateView mulState;
    /**
     * Holds JSONObject items and is shared with the adapter, whose setData casts each one back.
     */
    private List list = new ArrayList();
    private PerfectAdapter adapter;
    private CollectionPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh_list);
        setToolBar("我的收藏");
        refreshLayout = findViewById(R.id.refreshLayout);
        mulState = findViewById(R.id.mulState);
        RecyclerView rvList = findViewById(R.id.rvList);
        presenter = new CollectionPresenter(this);
        adapter = new PerfectAdapter(activity, R.layout.item_screens_row, list) {
            @Override
            public void setData(PerfectViewholder holder, Object object) {
                final JSONObject item = (JSONObject) object;
                ImageView ivImage = holder.getView(R.id.ivImage);
                // item_screens_row is also used without image or action elsewhere; here both views
                // are made visible at every bind.
                holder.setVisible(R.id.ivImage, true);
                GlideUtils.setImage(item.optString("ImgUrl"), ivImage);
                holder.setText(R.id.tvName, item.optString("Sub_Title"));
                // Spec and factory are joined by a full-width space.
                holder.setText(R.id.tvInfo, item.optString("Drug_Spec") + "　" + item.optString("Drug_Factory"));
                holder.setText(R.id.tvSide, SymbolHelp.rmb + item.optString("Price"));
                holder.setVisible(R.id.tvAction, true);
                holder.setText(R.id.tvAction, "取消收藏");
                holder.getView(R.id.tvAction).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removal uses CollectId, while opening the detail uses Article_Id; these
                        // are two different keys of the same item.
                        presenter.delete(item.optString("CollectId"));
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(activity, GoodsDetailActivity.class)
                                .putExtra("articleid", item.optString("Article_Id")));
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
                // Only page 1 with size 50 is ever requested, so at most that one page is listed.
                presenter.getData(1, 50);
            }
        });
        // autoRefresh fires onRefresh above, which makes the first load.
        refreshLayout.autoRefresh();
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        // The refresh is ended before parsing, so the header stops even if reading "list" throws.
        refreshLayout.finishRefresh();
        list.clear();
        JSONArray array = object.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        adapter.notifyDataSetChanged();
        if (list.isEmpty()) {
            // Shown whenever the reply leaves the list empty; showEmpaty is called by its name as
            // it stands.
            mulState.showEmpaty(R.drawable.ic_novalue, "暂无收藏的商品");
        } else {
            mulState.showContent();
        }
    }

    @Override
    public void error(String msg) {
        // finishRefresh(false) ends the refresh as failed; the list and the state view keep their
        // previous content.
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
