/*
 * Connects an InquireGoodsActivity's layout to its view fields and click handling through
 * ButterKnife's Unbinder contract. The constructor finds each required view by id under a source
 * view and stores it on the activity. For five clickable views it attaches a debouncing listener
 * that forwards the click to the activity's single onViewClicked method, and keeps those views
 * here. unbind is meant to run once after binding; it nulls the activity's fields and detaches the
 * listeners, and a second call throws.
 */
package com.lorroria.view.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorroria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.view.ShSwitchView;

public class InquireGoodsActivity_ViewBinding implements Unbinder {
    private InquireGoodsActivity target;
    /**
     * These five views are kept here so unbind can remove their listeners. iv_back and tv_search
     * have no activity field, so this class is the only place that holds them.
     */
    private View ivTopView;
    private View ivCarView;
    private View ivSearchClearView;
    private View ivBackView;
    private View tvSearchView;

    @UiThread
    public InquireGoodsActivity_ViewBinding(InquireGoodsActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set when this runs, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InquireGoodsActivity_ViewBinding(final InquireGoodsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is not found or the view has another type. The
        // quoted string names the field in that error message.
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.rvToll = Utils.findRequiredViewAsType(source, R.id.rvToll, "field 'rvToll'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
        target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
        ivTopView = view;
        // Each listener passes the clicked view itself, so onViewClicked must tell the five views
        // apart by the id of v. Debouncing ignores a quick repeat tap, so a double tap triggers
        // the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_car, "field 'ivCar' and method 'onViewClicked'");
        target.ivCar = Utils.castView(view, R.id.iv_car, "field 'ivCar'", ImageView.class);
        ivCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
        target.switchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'switchView'", ShSwitchView.class);
        target.tvYH = Utils.findRequiredViewAsType(source, R.id.tvYH, "field 'tvYH'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'ivSearchClear' and method 'onViewClicked'");
        target.ivSearchClear = Utils.castView(view, R.id.iv_search_clear, "field 'ivSearchClear'", ImageView.class);
        ivSearchClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llView = Utils.findRequiredViewAsType(source, R.id.llView, "field 'llView'", LinearLayout.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        // iv_back is looked up only to receive clicks; no field on the activity is assigned.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InquireGoodsActivity target = this.target;
        // target is nulled just below, so a repeated unbind fails here instead of touching views
        // that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields means the activity no longer refers to its views after unbind.
        target.recycleview = null;
        target.rvToll = null;
        target.ivTop = null;
        target.ivCar = null;
        target.mulState = null;
        target.switchView = null;
        target.tvYH = null;
        target.refreshLayout = null;
        target.etSearch = null;
        target.ivSearchClear = null;
        target.llView = null;
        target.llSearch = null;

        // Each anonymous listener captures the final target. Clearing the listeners stops the
        // views from keeping the activity reachable through them.
        ivTopView.setOnClickListener(null);
        ivTopView = null;
        ivCarView.setOnClickListener(null);
        ivCarView = null;
        ivSearchClearView.setOnClickListener(null);
        ivSearchClearView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
