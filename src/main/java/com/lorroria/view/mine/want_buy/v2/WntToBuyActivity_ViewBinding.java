/*
 * Binds WntToBuyActivity's RecyclerView, MultiStateView and SmartRefreshLayout fields, and routes
 * its floating button's click to onViewClicked, in the same way as the new-purchase binding.
 * unbind nulls the three fields and removes the listener, and it throws if called twice.
 */
package com.lorroria.view.mine.want_buy.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorroria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import zzsk.com.basic_module.view.MultiStateView;

public class WntToBuyActivity_ViewBinding implements Unbinder {
  private WntToBuyActivity target;

  private View viewFlotBtn;

  @UiThread
  public WntToBuyActivity_ViewBinding(WntToBuyActivity target) {
    // Binds against the decor view, so the content layout has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WntToBuyActivity_ViewBinding(final WntToBuyActivity target, View source) {
    this.target = target;

    View view;
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.flotBtn, "method 'onViewClicked'");
    viewFlotBtn = view;
    // Debounced, so rapid repeated taps are dropped until the first one is handled, which limits
    // duplicate NewPurchaseActivity launches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WntToBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.mulState = null;
    target.refreshLayout = null;

    // Detaching the listener releases the reference to the activity that the listener captured.
    viewFlotBtn.setOnClickListener(null);
    viewFlotBtn = null;
  }
}
