/*
 * Fills BjZhqActivity's four @BindView fields from a root view and sends iv_car clicks to
 * onViewClicked through a DebouncingOnClickListener. The one-argument constructor uses the
 * window's decor view as that root. unbind nulls the fields and removes the click listener;
 * calling it a second time throws IllegalStateException.
 */
package com.lorroria.view.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorroria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import zzsk.com.basic_module.view.MultiStateView;

public class BjZhqActivity_ViewBinding implements Unbinder {
  private BjZhqActivity target;

  /**
   * Kept so unbind can remove the iv_car listener.
   */
  private View view7f090195;

  @UiThread
  public BjZhqActivity_ViewBinding(BjZhqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BjZhqActivity_ViewBinding(final BjZhqActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with its quoted description if the id is missing or the view has another
    // type.
    target.rvMoreproduct = Utils.findRequiredViewAsType(source, R.id.rv_moreproduct, "field 'rvMoreproduct'", RecyclerView.class);
    target.msvMoreGoods = Utils.findRequiredViewAsType(source, R.id.msv_moregoods, "field 'msvMoreGoods'", MultiStateView.class);
    target.srlGoods = Utils.findRequiredViewAsType(source, R.id.srl_goods, "field 'srlGoods'", SmartRefreshLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_car, "method 'onViewClicked'");
    view7f090195 = view;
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
    BjZhqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.rvMoreproduct = null;
    target.msvMoreGoods = null;
    target.srlGoods = null;
    target.llSearch = null;

    view7f090195.setOnClickListener(null);
    view7f090195 = null;
  }
}
