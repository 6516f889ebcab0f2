/*
 * Sets MyOrderFragment's four view fields from the inflated layout and nulls them again in unbind.
 * No click listeners are attached, so this binding holds no views of its own. Each lookup throws
 * if its id is missing or its view has another type.
 */
package com.lorroria.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorroria.R;

import zzsk.com.basic_module.view.APSTSViewPager;

public class MyOrderFragment_ViewBinding implements Unbinder {
  private MyOrderFragment target;

  @UiThread
  public MyOrderFragment_ViewBinding(MyOrderFragment target, View source) {
    this.target = target;

    target.mineOrderTabs = Utils.findRequiredViewAsType(source, R.id.tl_order, "field 'mineOrderTabs'", SlidingTabLayout.class);
    target.vpMineOrder = Utils.findRequiredViewAsType(source, R.id.vp_mine_order, "field 'vpMineOrder'", APSTSViewPager.class);
    target.ablTtoll = Utils.findRequiredViewAsType(source, R.id.abl_toll, "field 'ablTtoll'", AppBarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderFragment target = this.target;
    // target is nulled on the first call, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineOrderTabs = null;
    target.vpMineOrder = null;
    target.ablTtoll = null;
    target.tvTitle = null;
  }
}
