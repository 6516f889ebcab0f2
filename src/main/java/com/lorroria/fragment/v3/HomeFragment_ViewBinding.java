/*
 * Binds HomeFragment's view fields and click handlers from a root view, and clears them again. The
 * constructor looks up each required view by id and casts it to the field's type. For the four
 * clickable ids it installs a DebouncingOnClickListener that forwards to onViewClicked and keeps
 * the view for later. unbind nulls every field and removes those listeners. A second unbind call
 * throws IllegalStateException.
 */
package com.lorroria.fragment.v3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorroria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zzsk.banner.Banner;

import zzsk.com.basic_module.view.ScrollRecyclerView;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; that is how a repeated unbind is detected.
     */
    private HomeFragment target;

    /**
     * Clickable views are kept so unbind can detach their listeners.
     */
    private View ivHomePptjView;
    private View cvLoginView;
    private View llMainTitleSearchView;
    private View imgGgView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field in the error raised when the id is missing from
        // source or has the wrong type.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.rvMoudle = Utils.findRequiredViewAsType(source, R.id.rv_module, "field 'rvMoudle'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.llHomeToll = Utils.findRequiredViewAsType(source, R.id.llHomeToll, "field 'llHomeToll'", LinearLayout.class);
        target.homeCjtj = Utils.findRequiredViewAsType(source, R.id.home_cjtj, "field 'homeCjtj'", LinearLayout.class);
        // iv_home_pptj is both a field and a click target, so it is looked up once, cast, stored
        // and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_home_pptj, "field 'ivPptj' and method 'onViewClicked'");
        target.ivPptj = Utils.castView(view, R.id.iv_home_pptj, "field 'ivPptj'", ImageView.class);
        ivHomePptjView = view;
        // The debouncing listener ignores rapid repeat clicks before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_login, "field 'cvLogin' and method 'onViewClicked'");
        target.cvLogin = Utils.castView(view, R.id.cv_login, "field 'cvLogin'", CardView.class);
        cvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
        target.rvCJTJ = Utils.findRequiredViewAsType(source, R.id.rvCJTJ, "field 'rvCJTJ'", ScrollRecyclerView.class);
        target.rvFloor = Utils.findRequiredViewAsType(source, R.id.rv_floor, "field 'rvFloor'", RecyclerView.class);
        target.rvZhqtj = Utils.findRequiredViewAsType(source, R.id.rv_zhqtj, "field 'rvZhqtj'", RecyclerView.class);
        target.nsvHome = Utils.findRequiredViewAsType(source, R.id.nsvHome, "field 'nsvHome'", NestedScrollView.class);
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
        // The search bar and imgGg have click handlers but no fragment field.
        view = Utils.findRequiredView(source, R.id.ll_main_title_search, "method 'onViewClicked'");
        llMainTitleSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgGg, "method 'onViewClicked'");
        imgGgView = view;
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
        // target is cleared before the fields, so a second call reaches the throw instead of
        // nulling fields twice.
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind the fragment holds no views, which is why HomeFragment.stop checks
        // refreshLayout for null.
        target.banner = null;
        target.rvMoudle = null;
        target.refreshLayout = null;
        target.llHomeToll = null;
        target.homeCjtj = null;
        target.ivPptj = null;
        target.cvLogin = null;
        target.ivUser = null;
        target.rvCJTJ = null;
        target.rvFloor = null;
        target.rvZhqtj = null;
        target.nsvHome = null;
        target.ivBackground = null;

        // Removing listeners keeps these views from still pointing at the fragment through their
        // click handlers.
        ivHomePptjView.setOnClickListener(null);
        ivHomePptjView = null;
        cvLoginView.setOnClickListener(null);
        cvLoginView = null;
        llMainTitleSearchView.setOnClickListener(null);
        llMainTitleSearchView = null;
        imgGgView.setOnClickListener(null);
        imgGgView = null;
    }
}
