/*
 * Shows one points order fetched by JFOrderDetailsPresenter. Each refresh reads the "djbh" extra
 * and asks the presenter. getData then rebuilds the shared list from the response's data object:
 * the order itself first, then each of its goods. The adapter draws both kinds with one row layout
 * and tells them apart by the "djbh" key. Progress shows only as the refresh animation, which stop
 * closes.
 */
package com.lorroria.view.integraimall;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.internet.iview.GetDataView;
import com.lorroria.internet.presenter.JFOrderDetailsPresenter;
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
import zzsk.com.basic_module.view.MultiStateView;

/**
 * 积分订单详情（extra "djbh"）：首行为收货信息和合计，其后每行一件兑换的商品
 */
public class IntegMallOrderDetailsActivity extends BaseActivity implements GetDataView {

    private SmartRefreshLayout refreshLayout;
    private MultiStateView mulState;
    /**
     * Holds the order header object at index 0 and its goods after it.
     */
    private List list = new ArrayList();
    private PerfectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh_list);
        setToolBar("订单详情");
        refreshLayout = findViewById(R.id.refreshLayout);
        mulState = findViewById(R.id.mulState);
        RecyclerView rvList = findViewById(R.id.rvList);
        // A final local, because only the refresh listener uses it.
        final JFOrderDetailsPresenter presenter = new JFOrderDetailsPresenter(this);
        adapter = new PerfectAdapter(activity, R.layout.item_screens_row, list) {
            @Override
            public void setData(PerfectViewholder holder, Object object) {
                JSONObject item = (JSONObject) object;
                // Only the header object is expected to have "djbh"; a goods entry with that key
                // would be drawn as a header.
                if (item.has("djbh")) {
                    holder.setText(R.id.tvName, "订单号：" + item.optString("djbh"));
                    // Contact and phone, address and remark are stacked into one text with
                    // newlines.
                    holder.setText(R.id.tvInfo, item.optString("contact") + "  " + item.optString("phone") + "\n" + item.optString("address")
                            + "\n备注：" + item.optString("remarks"));
                    holder.setText(R.id.tvSide, item.optString("AddTime") + "  合计" + item.optString("total") + "积分");
                } else {
                    holder.setText(R.id.tvName, item.optString("GoodsName"));
                    // Shows unit points times quantity, for example 10 and 3 as "10积分 × 3"; the
                    // product is not computed here.
                    holder.setText(R.id.tvInfo, item.optString("Integral") + "积分 × " + item.optString("Num"));
                    holder.setText(R.id.tvSide, "");
                }
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        rvList.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        rvList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The extra is read on every refresh, so a pull refresh reloads the same order.
                presenter.getData(getIntent().getStringExtra("djbh"));
            }
        });
        refreshLayout.autoRefresh();
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        // Clearing first makes a refresh replace the rows rather than duplicate them. An order
        // with 3 goods gives 4 rows every time.
        list.clear();
        JSONObject data = object.getJSONObject("data");
        list.add(data);
        JSONArray array = data.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        adapter.notifyDataSetChanged();
        // The content state is shown even for an order with no goods, since the header row is
        // always present.
        mulState.showContent();
    }

    @Override
    public void error(String msg) {
        ShowUtils.showToast(msg);
    }

    /**
     * No loader here; the refresh animation started by autoRefresh serves as progress.
     */
    @Override
    public void start() {
    }

    @Override
    public void stop() {
        refreshLayout.finishRefresh();
    }
}
