/*
 * Connects LiuYanActivity's annotated fields to views found under a root view, and sends taps on
 * tvTlRight to onClick; unbind undoes both. The lookups are required, so a view id or type that
 * does not match the layout fails at bind time.
 */
package com.lorroria.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorroria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import zzsk.com.basic_module.view.MultiStateView;

public class LiuYanActivity_ViewBinding implements Unbinder {
  private LiuYanActivity target;

  private View view2131297375;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  @UiThread
  public LiuYanActivity_ViewBinding(LiuYanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiuYanActivity_ViewBinding(final LiuYanActivity target, View source) {
    this.target = target;

    View view;
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rvMessage, "field 'rvMessage'", RecyclerView.class);
    target.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvTlRight, "field 'tvTlRight' and method 'onClick'");
    target.tvTlRight = Utils.castView(view, R.id.tvTlRight, "field 'tvTlRight'", TextView.class);
    // Kept so unbind can remove the click listener from this same view.
    view2131297375 = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still pending,
    // which limits repeated dialogs from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ablToll = Utils.findRequiredViewAsType(source, R.id.abl_toll, "field 'ablToll'", AppBarLayout.class);
    target.toll = Utils.findRequiredViewAsType(source, R.id.toll, "field 'toll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiuYanActivity target = this.target;
    // A second unbind throws; clearing target means this object no longer reaches the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMessage = null;
    target.mulState = null;
    target.refreshLayout = null;
    target.tvTlRight = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.toolbar = null;
    target.ablToll = null;
    target.toll = null;

    // Removing the listener drops its reference to the activity, held through target.
    view2131297375.setOnClickListener(null);
    view2131297375 = null;
  }
}
