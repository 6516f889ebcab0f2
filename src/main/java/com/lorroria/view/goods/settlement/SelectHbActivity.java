/*
 * Shows the red envelopes that the settlement presenter returns for the entid and money extras,
 * and returns the tapped one's Id inside a WdhbEntity. Loading starts with autoRefresh, which runs
 * the refresh listener, so the first load and every pull go through the same getHb call. getHb
 * replaces the list and sets the empty or content state. errorHb routes into error, so a failed
 * load also ends the refresh.
 */
package com.lorroria.view.goods.settlement;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.bean.WdhbEntity;
import com.lorroria.internet.iview.SettlementView;
import com.lorroria.internet.presenter.SettlementPresenter;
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
import zzsk.com.basic_module.view.MultiStateView;

/**
 * The unused red envelopes usable for the amount in extra "money"; the one tapped goes back as
 * extra "hb". Only the red-envelope callbacks of the settlement view are used here.
 */
public class SelectHbActivity extends BaseActivity implements SettlementView {

    private SmartRefreshLayout refreshLayout;
    private MultiStateView mulState;
    private List list = new ArrayList();
    private PerfectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh_list);
        setToolBar("选择红包");
        refreshLayout = findViewById(R.id.refreshLayout);
        mulState = findViewById(R.id.mulState);
        RecyclerView rvList = findViewById(R.id.rvList);
        // Made final so the refresh listener can use it; it is not kept as a field.
        final SettlementPresenter presenter = new SettlementPresenter(this);
        adapter = new PerfectAdapter(activity, R.layout.item_screens_row, list) {
            @Override
            public void setData(PerfectViewholder holder, Object object) {
                final JSONObject item = (JSONObject) object;
                holder.setText(R.id.tvName, SymbolHelp.rmb + item.optString("Money"));
                // MinAmount fills the 满…可用 text, the order amount from which the envelope applies.
                holder.setText(R.id.tvInfo, "满" + item.optString("MinAmount") + "可用");
                holder.setText(R.id.tvSide, item.optString("StartTime") + " 至 " + item.optString("EndTime"));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WdhbEntity entity = new WdhbEntity();
                        // Only the Id is set on the entity; the amount and the dates are not
                        // passed back.
                        entity.setId(item.optString("Id"));
                        setResult(RESULT_OK, new Intent().putExtra("hb", entity));
                        finish();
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
                // The extras are read again on every refresh, passed along with the fixed
                // arguments 1 and 50.
                presenter.getHb(getIntent().getStringExtra("entid"), 1, 50, getIntent().getStringExtra("money"));
            }
        });
        // Fires the listener above as if the user had pulled, which performs the first load.
        refreshLayout.autoRefresh();
    }

    @Override
    public void getHb(JSONObject object) throws JSONException {
        refreshLayout.finishRefresh();
        list.clear();
        JSONArray array = object.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        adapter.notifyDataSetChanged();
        // With no usable envelopes, the empty state tells the user there are none.
        if (list.isEmpty()) {
            mulState.showEmpaty(R.drawable.ic_novalue, "暂无可用红包");
        } else {
            mulState.showContent();
        }
    }

    @Override
    public void errorHb(String msg) {
        // Forwarded so that a red-envelope failure ends the refresh as failed and shows the
        // message.
        error(msg);
    }

    @Override
    public void error(String msg) {
        refreshLayout.finishRefresh(false);
        ShowUtils.showToast(msg);
    }

    /**
     * This screen issues only getHb, so these settlement callbacks have no work to do.
     */
    @Override
    public void errorAddress(String msg) {
    }

    @Override
    public void errorCoupon(String msg) {
    }

    @Override
    public void errorCredit(String msg) {
    }

    @Override
    public void errorPay(String msg) {
    }

    @Override
    public void getAddress(JSONObject object) {
    }

    @Override
    public void getCoupon(JSONObject object) {
    }

    @Override
    public void getCredit(JSONObject object) {
    }

    @Override
    public void calculation(JSONObject object) {
    }

    @Override
    public void saveResult(JSONObject object) {
    }

    @Override
    public void getPayState(JSONObject object) {
    }

    /**
     * There is no loading dialog here, because the refresh header already shows progress during a
     * load.
     */
    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
