/*
 * Fills DiscountActivity's three @BindView fields from a root view and sends iv_car clicks,
 * together with the clicked view, to onViewClicked through a DebouncingOnClickListener. The
 * one-argument constructor uses the window's decor view as that root. unbind clears the fields and
 * the listener and throws IllegalStateException if called again.
 */
package com.lorroria.view.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorroria.R;
import com.lorroria.basic.view.custom.CustomDiscountView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import zzsk.com.basic_module.view.MultiStateView;

public class DiscountActivity_ViewBinding implements Unbinder {
  private DiscountActivity target;

  /**
   * Kept so unbind can remove the iv_car listener.
   */
  private View view7f090195;

  @UiThread
  public DiscountActivity_ViewBinding(DiscountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountActivity_ViewBinding(final DiscountActivity target, View source) {
    this.target = target;

    View view;
    target.cvDiscount = Utils.findRequiredViewAsType(source, R.id.cvDiscount, "field 'cvDiscount'", CustomDiscountView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.iv_car, "method 'onViewClicked'");
    view7f090195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along because onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind fails the check above.
    this.target = null;

    target.cvDiscount = null;
    target.refreshLayout = null;
    target.multiStateView = null;

    view7f090195.setOnClickListener(null);
    view7f090195 = null;
  }
}
