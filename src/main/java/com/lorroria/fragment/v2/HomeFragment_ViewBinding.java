/*
 * Attaches a fragment's layout views to its fields and click callbacks, and detaches them again.
 * The constructor looks up each view by resource id inside the given root view, casts it to the
 * field's declared type and assigns it to the fragment. Eight clickable views also get a
 * debouncing listener that forwards the clicked view to the fragment's single onViewClicked
 * handler. Those eight views are kept in this object's own fields so that unbind can remove their
 * listeners after clearing every fragment field. The constructor must run before the fragment
 * reads any bound field, and unbind may run only once.
 */
package com.lorroria.fragment.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorroria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zzsk.banner.Banner;

import zzsk.com.basic_module.view.ScrollRecyclerView;
import zzsk.com.basic_module.view.viewpager.MoreItemViewPager;
import zzsk.com.basic_module.view.viewpager.UIndicator;

/**
 * Implements ButterKnife's Unbinder, so the fragment can keep this object from construction and
 * call unbind when its view goes away.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; null afterwards is the marker that the bindings were
     * already cleared.
     */
    private HomeFragment target;

    /**
     * Each of these eight fields holds one view that received a click listener, so that unbind can
     * detach it later.
     */
    private View view2131296679;
    private View view2131296450;
    private View view2131296725;
    private View view2131296726;
    private View view2131296727;
    private View view2131296728;
    private View view2131296775;
    private View view2131296652;

    /**
     * Must be called on the UI thread because it reads the view hierarchy and sets listeners;
     * source is the inflated root that contains every id looked up below.
     */
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the untyped lookup result, which is then cast
        // into the typed fragment field and also stored in a listener field.
        View view;
        // findRequiredViewAsType throws rather than returning null if the id is missing or the
        // view has the wrong type, and the quoted text names the field in that error. A layout
        // without R.id.banner therefore fails here at bind time, not later with a
        // NullPointerException.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.rvMoudle = Utils.findRequiredViewAsType(source, R.id.rv_module, "field 'rvMoudle'", RecyclerView.class);
        target.rvMzJx = Utils.findRequiredViewAsType(source, R.id.rv_jx, "field 'rvMzJx'", RecyclerView.class);
        target.rvCJTJ = Utils.findRequiredViewAsType(source, R.id.rvCJTJ, "field 'rvCJTJ'", ScrollRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.llMzjx = Utils.findRequiredViewAsType(source, R.id.ll_mzjx, "field 'llMzjx'", LinearLayout.class);
        target.llDjrx = Utils.findRequiredViewAsType(source, R.id.home_rexiao, "field 'llDjrx'", LinearLayout.class);
        target.mipDjrx = Utils.findRequiredViewAsType(source, R.id.mip_djrx, "field 'mipDjrx'", MoreItemViewPager.class);
        target.uiDjrx = Utils.findRequiredViewAsType(source, R.id.ui_djrx, "field 'uiDjrx'", UIndicator.class);
        target.homeCjtj = Utils.findRequiredViewAsType(source, R.id.home_cjtj, "field 'homeCjtj'", LinearLayout.class);
        target.mipJybj = Utils.findRequiredViewAsType(source, R.id.mip_jybj, "field 'mipJybj'", MoreItemViewPager.class);
        target.uiJybj = Utils.findRequiredViewAsType(source, R.id.ui_jybj, "field 'uiJybj'", UIndicator.class);
        target.llJYBJ = Utils.findRequiredViewAsType(source, R.id.llJYBJ, "field 'llJYBJ'", LinearLayout.class);
        target.mipJtcb = Utils.findRequiredViewAsType(source, R.id.mip_jtcb, "field 'mipJtcb'", MoreItemViewPager.class);
        target.uiJtcb = Utils.findRequiredViewAsType(source, R.id.ui_jtcb, "field 'uiJtcb'", UIndicator.class);
        target.llJtcb = Utils.findRequiredViewAsType(source, R.id.ll_jtcb, "field 'llJtcb'", LinearLayout.class);
        // Clickable views are looked up untyped first, so the same View reference can be cast into
        // the fragment field and also registered for clicks.
        view = Utils.findRequiredView(source, R.id.iv_home_pptj, "field 'ivPptj' and method 'onViewClicked'");
        target.ivPptj = Utils.castView(view, R.id.iv_home_pptj, "field 'ivPptj'", ImageView.class);
        view2131296679 = view;
        // The debouncing listener drops repeat taps that arrive in quick succession, so a double
        // tap on this image reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Captures the final constructor parameter rather than this.target, so the
                // listener keeps calling the fragment even after unbind nulls the field; removing
                // the listener in unbind is what ends that.
                target.onViewClicked(p0);
            }
        });
        target.llHomeCptj = Utils.findRequiredViewAsType(source, R.id.ll_home_cptj, "field 'llHomeCptj'", LinearLayout.class);
        target.rvHomeCptj = Utils.findRequiredViewAsType(source, R.id.rv_home_cptj, "field 'rvHomeCptj'", RecyclerView.class);
        target.llForyou = Utils.findRequiredViewAsType(source, R.id.home_recommandforyou, "field 'llForyou'", LinearLayout.class);
        target.mipWntj = Utils.findRequiredViewAsType(source, R.id.mip_wntj, "field 'mipWntj'", MoreItemViewPager.class);
        target.uiWntj = Utils.findRequiredViewAsType(source, R.id.ui_wntj, "field 'uiWntj'", UIndicator.class);
        target.tvMzjx = Utils.findRequiredViewAsType(source, R.id.tv_mzjx, "field 'tvMzjx'", TextView.class);
        target.tvDjrx = Utils.findRequiredViewAsType(source, R.id.tv_djrx, "field 'tvDjrx'", TextView.class);
        target.tvCptj = Utils.findRequiredViewAsType(source, R.id.tv_cptj, "field 'tvCptj'", TextView.class);
        target.tvWntj = Utils.findRequiredViewAsType(source, R.id.tv_wntj, "field 'tvWntj'", TextView.class);
        target.tvJybj = Utils.findRequiredViewAsType(source, R.id.tv_jybj, "field 'tvJybj'", TextView.class);
        target.tvJtcb = Utils.findRequiredViewAsType(source, R.id.tv_jtcb, "field 'tvJtcb'", TextView.class);
        target.llHomeToll = Utils.findRequiredViewAsType(source, R.id.llHomeToll, "field 'llHomeToll'", LinearLayout.class);
        target.tvMzjxRemark = Utils.findRequiredViewAsType(source, R.id.tv_mzjx_remark, "field 'tvMzjxRemark'", TextView.class);
        target.tvDjrxRemark = Utils.findRequiredViewAsType(source, R.id.tv_djrx_remark, "field 'tvDjrxRemark'", TextView.class);
        target.tvCptjRemark = Utils.findRequiredViewAsType(source, R.id.tv_cptj_remark, "field 'tvCptjRemark'", TextView.class);
        target.tvWntjRemark = Utils.findRequiredViewAsType(source, R.id.tv_wntj_remark, "field 'tvWntjRemark'", TextView.class);
        target.tvJybjRemark = Utils.findRequiredViewAsType(source, R.id.tv_jybj_remark, "field 'tvJybjRemark'", TextView.class);
        target.tvJtcbRemark = Utils.findRequiredViewAsType(source, R.id.tv_jtcb_remark, "field 'tvJtcbRemark'", TextView.class);
        // Same pattern as the image above: the login card is both a field and a click source.
        // Every clickable view in this constructor funnels into the same onViewClicked method,
        // which must tell them apart by the clicked view's id.
        view = Utils.findRequiredView(source, R.id.cv_login, "field 'cvLogin' and method 'onViewClicked'");
        target.cvLogin = Utils.castView(view, R.id.cv_login, "field 'cvLogin'", CardView.class);
        view2131296450 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
        // The four iv_zhq images are bound one after another with identical handling. Adding a
        // fifth needs a field here, its listener, and matching lines in unbind.
        view = Utils.findRequiredView(source, R.id.iv_zhq1, "field 'ivZhq1' and method 'onViewClicked'");
        target.ivZhq1 = Utils.castView(view, R.id.iv_zhq1, "field 'ivZhq1'", ImageView.class);
        view2131296725 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_zhq2, "field 'ivZhq2' and method 'onViewClicked'");
        target.ivZhq2 = Utils.castView(view, R.id.iv_zhq2, "field 'ivZhq2'", ImageView.class);
        view2131296726 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_zhq3, "field 'ivZhq3' and method 'onViewClicked'");
        target.ivZhq3 = Utils.castView(view, R.id.iv_zhq3, "field 'ivZhq3'", ImageView.class);
        view2131296727 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_zhq4, "field 'ivZhq4' and method 'onViewClicked'");
        target.ivZhq4 = Utils.castView(view, R.id.iv_zhq4, "field 'ivZhq4'", ImageView.class);
        view2131296728 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llZhqtj = Utils.findRequiredViewAsType(source, R.id.ll_zhqtj, "field 'llZhqtj'", LinearLayout.class);
        // The search bar and ivMessage have no fragment field; they are looked up only to attach
        // the click listener, so their references live solely in this class.
        view = Utils.findRequiredView(source, R.id.ll_main_title_search, "method 'onViewClicked'");
        view2131296775 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivMessage, "method 'onViewClicked'");
        view2131296652 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any field is touched, so the check above fails on every later call.
        this.target = null;

        // Nulls every view field on the fragment so it no longer references the destroyed layout;
        // reading any of them after unbind gives null.
        target.banner = null;
        target.rvMoudle = null;
        target.rvMzJx = null;
        target.rvCJTJ = null;
        target.refreshLayout = null;
        target.llMzjx = null;
        target.llDjrx = null;
        target.mipDjrx = null;
        target.uiDjrx = null;
        target.homeCjtj = null;
        target.mipJybj = null;
        target.uiJybj = null;
        target.llJYBJ = null;
        target.mipJtcb = null;
        target.uiJtcb = null;
        target.llJtcb = null;
        target.ivPptj = null;
        target.llHomeCptj = null;
        target.rvHomeCptj = null;
        target.llForyou = null;
        target.mipWntj = null;
        target.uiWntj = null;
        target.tvMzjx = null;
        target.tvDjrx = null;
        target.tvCptj = null;
        target.tvWntj = null;
        target.tvJybj = null;
        target.tvJtcb = null;
        target.llHomeToll = null;
        target.tvMzjxRemark = null;
        target.tvDjrxRemark = null;
        target.tvCptjRemark = null;
        target.tvWntjRemark = null;
        target.tvJybjRemark = null;
        target.tvJtcbRemark = null;
        target.cvLogin = null;
        target.ivUser = null;
        target.ivZhq1 = null;
        target.ivZhq2 = null;
        target.ivZhq3 = null;
        target.ivZhq4 = null;
        target.llZhqtj = null;

        // Removing each listener drops the anonymous class that holds the fragment. Each listener
        // field is then nulled, so this object keeps no views.
        view2131296679.setOnClickListener(null);
        view2131296679 = null;
        view2131296450.setOnClickListener(null);
        view2131296450 = null;
        view2131296725.setOnClickListener(null);
        view2131296725 = null;
        view2131296726.setOnClickListener(null);
        view2131296726 = null;
        view2131296727.setOnClickListener(null);
        view2131296727 = null;
        view2131296728.setOnClickListener(null);
        view2131296728 = null;
        view2131296775.setOnClickListener(null);
        view2131296775 = null;
        // Each listener field set in the constructor needs its pair of lines in this block, and it
        // must still be non-null when reached here.
        view2131296652.setOnClickListener(null);
        view2131296652 = null;
    }
}
