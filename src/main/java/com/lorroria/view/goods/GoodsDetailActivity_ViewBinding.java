/*
 * Looks up the goods detail screen's views in a source view and assigns them to
 * GoodsDetailActivity fields. It also wires eight clickable views to the activity's single onClick
 * through DebouncingOnClickListener. Each clickable view is kept in a private field of this
 * binding so unbind can detach its listener later. Two of them, under R.id.gooddetail_shopcart and
 * R.id.gooddetail_jiagao, get no activity field at all. unbind may run once: it clears target,
 * nulls the twelve activity view fields, then removes and drops each of the eight listeners.
 */
package com.lorroria.view.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorroria.R;

import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.view.MyScrollView;

/**
 * Binds the goods detail screen's views and routes its tab, cart, favourite and back-to-top clicks to onClick.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the binding as already released.
     */
    private GoodsDetailActivity target;

    /**
     * Each of these eight fields holds one clickable view so unbind can remove its listener. The
     * field for a view is only known from the assignment in the constructor, e.g. the view under
     * R.id.button is stored in view7f0d00f2.
     */
    private View view7f0d00ed;
    private View view7f0d00ee;
    private View view7f0d00ef;
    private View view7f0d00f7;
    private View view7f0d00f2;
    private View view7f0d00f5;
    private View view7f0d00f4;
    private View view7f0d00f6;

    @UiThread
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        // With no source given, the search runs under the activity's window decor view, so the
        // content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view. The view is found with findRequiredView, cast to its
        // field type with castView, stored in its holder field, and then given a listener.
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The description names both the field and onClick, and it appears in the
        // IllegalStateException raised if the id is absent.
        view = Utils.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1' and method 'onClick'");
        target.tvTitle1 = Utils.castView(view, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
        view7f0d00ed = view;
        // DebouncingOnClickListener lets a rapid second click pass only once the first has been
        // handled, so a double tap reaches onClick once. Every view hands the clicked View to the
        // same target.onClick, which must tell them apart by that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the final constructor parameter, not this.target, so clicks keep reaching
                // the activity after unbind nulls that field, until unbind also removes the
                // listener.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2' and method 'onClick'");
        target.tvTitle2 = Utils.castView(view, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
        view7f0d00ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title3, "field 'tvTitle3' and method 'onClick'");
        target.tvTitle3 = Utils.castView(view, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
        view7f0d00ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Not clickable, so it is found and cast in one step and has no holder field.
        target.gooddetailFragment = Utils.findRequiredViewAsType(source, R.id.gooddetail_fragment, "field 'gooddetailFragment'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_addshopcart, "field 'tvAddShopcart' and method 'onClick'");
        target.tvAddShopcart = Utils.castView(view, R.id.tv_addshopcart, "field 'tvAddShopcart'", TextView.class);
        view7f0d00f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // gooddetail_shoucang is bound to the field gooddetailShoucang and held in view7f0d00f5.
        view = Utils.findRequiredView(source, R.id.gooddetail_shoucang, "field 'gooddetailShoucang' and method 'onClick'");
        target.gooddetailShoucang = Utils.castView(view, R.id.gooddetail_shoucang, "field 'gooddetailShoucang'", TextView.class);
        view7f0d00f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The lookup throws IllegalStateException if the view under R.id.scrollView is not a
        // MyScrollView.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
        // The FloatingActionButton is held in view7f0d00f2, and unbind detaches its listener
        // through that field.
        view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
        target.button = Utils.castView(view, R.id.button, "field 'button'", FloatingActionButton.class);
        view7f0d00f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Field names differ from ids here: linearLayout is bound from R.id.linearBottom and
        // appBarLayout from R.id.abl_toll.
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearBottom, "field 'linearLayout'", LinearLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_toll, "field 'appBarLayout'", AppBarLayout.class);
        target.msvGoods = Utils.findRequiredViewAsType(source, R.id.msv_goods, "field 'msvGoods'", MultiStateView.class);
        // The description names only onClick because this view has no activity field. The holder
        // view7f0d00f4 is the binding's only reference to it.
        view = Utils.findRequiredView(source, R.id.gooddetail_shopcart, "method 'onClick'");
        view7f0d00f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Like the shop cart view, it is bound for clicks only and is held in view7f0d00f6.
        view = Utils.findRequiredView(source, R.id.gooddetail_jiagao, "method 'onClick'");
        view7f0d00f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsDetailActivity target = this.target;
        // A second unbind throws IllegalStateException because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding drops its activity reference before the views below are
        // released.
        this.target = null;

        // Only the twelve view fields are nulled; nothing else on the activity is changed.
        target.toolbar = null;
        target.tvTitle1 = null;
        target.tvTitle2 = null;
        target.tvTitle3 = null;
        target.gooddetailFragment = null;
        target.tvAddShopcart = null;
        target.gooddetailShoucang = null;
        target.scrollView = null;
        target.button = null;
        target.linearLayout = null;
        target.appBarLayout = null;
        target.msvGoods = null;

        // Removing each listener drops the anonymous listener that captured the activity, so a
        // view that outlives it no longer calls onClick. Each holder is then nulled.
        view7f0d00ed.setOnClickListener(null);
        view7f0d00ed = null;
        view7f0d00ee.setOnClickListener(null);
        view7f0d00ee = null;
        view7f0d00ef.setOnClickListener(null);
        view7f0d00ef = null;
        view7f0d00f7.setOnClickListener(null);
        view7f0d00f7 = null;
        view7f0d00f2.setOnClickListener(null);
        view7f0d00f2 = null;
        view7f0d00f5.setOnClickListener(null);
        view7f0d00f5 = null;
        view7f0d00f4.setOnClickListener(null);
        view7f0d00f4 = null;
        view7f0d00f6.setOnClickListener(null);
        view7f0d00f6 = null;
    }
}
