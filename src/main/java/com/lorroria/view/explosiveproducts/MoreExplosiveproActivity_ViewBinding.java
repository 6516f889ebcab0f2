/*
 * Connects MoreExplosiveproActivity's bound fields to views found under a source view, and routes
 * taps on iv_car to onViewClicked. The one-argument constructor uses the activity window's decor
 * view as the source. The required lookups throw if a view is missing or has the wrong type.
 * unbind nulls the fields and removes the click listener.
 */
package com.lorroria.view.explosiveproducts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorroria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import zzsk.com.basic_module.view.MultiStateView;

public class MoreExplosiveproActivity_ViewBinding implements Unbinder {
  private MoreExplosiveproActivity target;

  /**
   * Holds the iv_car view so that unbind can remove its listener.
   */
  private View view2131296661;

  @UiThread
  public MoreExplosiveproActivity_ViewBinding(MoreExplosiveproActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreExplosiveproActivity_ViewBinding(final MoreExplosiveproActivity target, View source) {
    this.target = target;

    View view;
    target.rvMoreproduct = Utils.findRequiredViewAsType(source, R.id.rv_moreproduct, "field 'rvMoreproduct'", RecyclerView.class);
    target.msvMoreGoods = Utils.findRequiredViewAsType(source, R.id.msv_moregoods, "field 'msvMoreGoods'", MultiStateView.class);
    target.srlGoods = Utils.findRequiredViewAsType(source, R.id.srl_goods, "field 'srlGoods'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_car, "method 'onViewClicked'");
    view2131296661 = view;
    // The debouncing listener ignores taps that arrive too close to the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreExplosiveproActivity target = this.target;
    // A second call to unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMoreproduct = null;
    target.msvMoreGoods = null;
    target.srlGoods = null;
    target.etSearch = null;
    target.ivClose = null;
    target.llSearch = null;

    view2131296661.setOnClickListener(null);
    view2131296661 = null;
  }
}
