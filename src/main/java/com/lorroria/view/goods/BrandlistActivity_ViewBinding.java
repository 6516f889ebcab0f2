/*
 * Connects BrandlistActivity's four view fields to views found under a source view. It routes
 * clicks on flotBtn and iv_car to the activity's onViewClicked through debouncing listeners.
 * unbind reverses this by clearing the fields and listeners, and it can run only once.
 */
package com.lorroria.view.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorroria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import zzsk.com.basic_module.view.MultiStateView;

public class BrandlistActivity_ViewBinding implements Unbinder {
  private BrandlistActivity target;

  private View view2131296529;

  private View view2131296661;

  @UiThread
  public BrandlistActivity_ViewBinding(BrandlistActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandlistActivity_ViewBinding(final BrandlistActivity target, View source) {
    this.target = target;

    View view;
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    // flotBtn is looked up once and serves both as the field value and as the click source.
    view = Utils.findRequiredView(source, R.id.flotBtn, "field 'flotBtn' and method 'onViewClicked'");
    target.flotBtn = Utils.castView(view, R.id.flotBtn, "field 'flotBtn'", FloatingActionButton.class);
    // The clickable views are kept so that unbind can remove their listeners.
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // iv_car has no field on the activity and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_car, "method 'onViewClicked'");
    view2131296661 = view;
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
    BrandlistActivity target = this.target;
    // Clearing target first makes a second call throw instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.flotBtn = null;
    target.mulState = null;
    target.refreshLayout = null;

    view2131296529.setOnClickListener(null);
    view2131296529 = null;
    view2131296661.setOnClickListener(null);
    view2131296661 = null;
  }
}
