/*
 * Feeds PageListActivity's paged list from CouponCenterPresenter. The base class calls load with a
 * page index and size, and setItem for each coupon JSON. Tapping the action label sends receive
 * with that coupon's id, and on success addData shows a toast and reloads the list, so the claimed
 * state is read again from the server.
 */
package com.lorroria.view.mine;

import android.os.Bundle;
import android.view.View;

import com.lorroria.R;
import com.lorroria.basic.base.PageListActivity;
import com.lorroria.basic.view.Loading;
import com.lorroria.bean.TranType;
import com.lorroria.internet.iview.LiuYanView;
import com.lorroria.internet.presenter.CouponCenterPresenter;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.ShowUtils;

/**
 * 领券中心：分页列出可领的券，点“领取”领到我的优惠券
 */
public class CouponCenterActivity extends PageListActivity implements LiuYanView {

    private CouponCenterPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CouponCenterPresenter(this);
        // The presenter is created first because load, which the base class calls, uses it.
        initList("领券中心", "暂无可领取的优惠券");
    }

    @Override
    protected void load(int pageIndex, int pageSize) {
        presenter.getData(pageIndex, pageSize);
    }

    @Override
    protected void setItem(PerfectViewholder holder, final JSONObject item) {
        holder.setText(R.id.tvName, item.optString("CouponName"));
        holder.setText(R.id.tvInfo, TranType.getCouponType(item.optString("CouponType")) + "，满" + item.optString("MinAmount") + "可用");
        holder.setText(R.id.tvSide, item.optString("StartingTime") + " 至 " + item.optString("EndTime"));
        // IsGet "Y" shows 已领取; any other value, including a missing key, shows 领取. The click
        // listener below is set in both cases.
        holder.setText(R.id.tvAction, "Y".equals(item.optString("IsGet")) ? "已领取" : "领取");
        holder.setVisible(R.id.tvAction, true);
        // The listener is replaced at every bind, so a recycled row claims the coupon of the item
        // it currently shows.
        holder.getView(R.id.tvAction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.receive(item.optString("CouponId"));
            }
        });
    }

    @Override
    public void addData(JSONObject object) {
        ShowUtils.showToast(object.optString("message", "领取成功"));
        // Reloads through the refresh layout instead of changing the single row in place.
        refreshLayout.autoRefresh();
    }

    @Override
    public void start() {
        // During a pull or auto refresh the header already shows progress, so the dialog is only
        // shown when the layout is idle.
        if (refreshLayout.getState() == RefreshState.None) {
            Loading.show();
        }
    }

    @Override
    public void stop() {
        Loading.close();
        // Closes the dialog, then runs the base class's stop as well.
        super.stop();
    }
}
