/*
 * Binds PayActivity's amount, time and method-list views by id and routes taps on the pay button
 * to onViewClicked; unbind reverses both and throws if called twice.
 */
package com.lorroria.view.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorroria.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Holds the pay button so unbind can remove its listener; the activity keeps no field for it.
   */
  private View view2131297502;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'rvPay'", RecyclerView.class);
    // Found only as a plain View, since it is a click source and not a field; a missing id throws
    // here.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    view2131297502 = view;
    // Rapid repeat taps are filtered before onViewClicked receives the view, so a quick double tap
    // does not send two payment requests.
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
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvTime = null;
    target.rvPay = null;

    view2131297502.setOnClickListener(null);
    view2131297502 = null;
  }
}
