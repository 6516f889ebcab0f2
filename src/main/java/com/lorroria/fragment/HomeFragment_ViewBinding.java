/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up each view by resource
 * id, stores it in the fragment's fields, and installs click handlers on three views that all
 * forward to the fragment's onViewClicked. The binding keeps the fragment and those three
 * clickable views so that unbind can later reverse every step. The constructor must run on the UI
 * thread once the layout exists. unbind may be called only once; it clears the fragment's view
 * fields and detaches the listeners.
 */
package com.lorroria.fragment;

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

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private HomeFragment target;

  /**
   * These clickable views are kept only so unbind can remove their listeners. titleSearchView and
   * messageView have no matching fragment field.
   */
  private View cvLoginView;
  private View titleSearchView;
  private View messageView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not found in source or the view is not of the requested
    // class, so the layout must contain every one of these ids. The quoted text names the field in
    // that error message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvMoudle = Utils.findRequiredViewAsType(source, R.id.rv_module, "field 'rvMoudle'", RecyclerView.class);
    target.rvMzJx = Utils.findRequiredViewAsType(source, R.id.rv_jx, "field 'rvMzJx'", RecyclerView.class);
    target.rvCJTJ = Utils.findRequiredViewAsType(source, R.id.rvCJTJ, "field 'rvCJTJ'", ScrollRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llMzjx = Utils.findRequiredViewAsType(source, R.id.ll_mzjx, "field 'llMzjx'", LinearLayout.class);
    target.homeRexiao = Utils.findRequiredViewAsType(source, R.id.home_rexiao, "field 'homeRexiao'", LinearLayout.class);
    target.homeCjtj = Utils.findRequiredViewAsType(source, R.id.home_cjtj, "field 'homeCjtj'", LinearLayout.class);
    target.rvJYBJ = Utils.findRequiredViewAsType(source, R.id.rvJYBJ, "field 'rvJYBJ'", ScrollRecyclerView.class);
    target.llJYBJ = Utils.findRequiredViewAsType(source, R.id.llJYBJ, "field 'llJYBJ'", LinearLayout.class);
    target.rvJtcb = Utils.findRequiredViewAsType(source, R.id.rvJtcb, "field 'rvJtcb'", ScrollRecyclerView.class);
    target.llJtcb = Utils.findRequiredViewAsType(source, R.id.ll_jtcb, "field 'llJtcb'", LinearLayout.class);
    target.ivPptj = Utils.findRequiredViewAsType(source, R.id.iv_home_pptj, "field 'ivPptj'", ImageView.class);
    target.llHomeCptj = Utils.findRequiredViewAsType(source, R.id.ll_home_cptj, "field 'llHomeCptj'", LinearLayout.class);
    target.rvHomeCptj = Utils.findRequiredViewAsType(source, R.id.rv_home_cptj, "field 'rvHomeCptj'", RecyclerView.class);
    target.llForyou = Utils.findRequiredViewAsType(source, R.id.home_recommandforyou, "field 'llForyou'", LinearLayout.class);
    target.rvForyou = Utils.findRequiredViewAsType(source, R.id.rv_tuijian, "field 'rvForyou'", ScrollRecyclerView.class);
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
    // cv_login is both assigned to a field and wired to a click handler. It is looked up once as a
    // plain View and cast for the field, and the same View object is kept for unbind.
    view = Utils.findRequiredView(source, R.id.cv_login, "field 'cvLogin' and method 'onViewClicked'");
    target.cvLogin = Utils.castView(view, R.id.cv_login, "field 'cvLogin'", CardView.class);
    cvLoginView = view;
    // The debouncing listener ignores repeat clicks that arrive before the current one is handled.
    // It passes the clicked view on, so one onViewClicked serves all three views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search bar and the message icon are needed only for clicks, so they get no fragment
    // field.
    view = Utils.findRequiredView(source, R.id.ll_main_title_search, "method 'onViewClicked'");
    titleSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMessage, "method 'onViewClicked'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor: it drops the fragment reference first, then nulls every bound field
   * and removes the three click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.rvMoudle = null;
    target.rvMzJx = null;
    target.rvCJTJ = null;
    target.refreshLayout = null;
    target.llMzjx = null;
    target.homeRexiao = null;
    target.homeCjtj = null;
    target.rvJYBJ = null;
    target.llJYBJ = null;
    target.rvJtcb = null;
    target.llJtcb = null;
    target.ivPptj = null;
    target.llHomeCptj = null;
    target.rvHomeCptj = null;
    target.llForyou = null;
    target.rvForyou = null;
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

    // Removing the listeners stops the views from holding the anonymous handlers, which capture
    // the fragment, after unbinding.
    cvLoginView.setOnClickListener(null);
    cvLoginView = null;
    titleSearchView.setOnClickListener(null);
    titleSearchView = null;
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
