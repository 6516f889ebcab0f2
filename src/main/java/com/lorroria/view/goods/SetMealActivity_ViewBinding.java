/*
 * Connects SetMealActivity to its layout. The constructor finds the recycler view, the multi-state
 * view and the refresh layout by id, stores them in the activity's fields, and routes cart-icon
 * clicks to onViewClicked through a debouncing listener. The one-argument constructor searches the
 * window's decor view. unbind clears all of this and may run only once.
 */
package com.lorroria.view.goods;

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

public class SetMealActivity_ViewBinding implements Unbinder {
  private SetMealActivity target;

  private View ivCarView;

  @UiThread
  public SetMealActivity_ViewBinding(SetMealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetMealActivity_ViewBinding(final SetMealActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // error names the field.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.msvSetMeal = Utils.findRequiredViewAsType(source, R.id.msv_set_meal, "field 'msvSetMeal'", MultiStateView.class);
    target.srlSetMeal = Utils.findRequiredViewAsType(source, R.id.srl_set_meal, "field 'srlSetMeal'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_car, "method 'onViewClicked'");
    // Kept so that unbind can detach the click listener.
    ivCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetMealActivity target = this.target;
    // target becomes null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.msvSetMeal = null;
    target.srlSetMeal = null;

    ivCarView.setOnClickListener(null);
    ivCarView = null;
  }
}
