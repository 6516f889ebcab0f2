/*
 * Binds the settlement screen's views into fields of SettlementV1Activity and sends taps on four
 * of them to its onViewClicked handlers. The constructor looks up each view by id under one root
 * view, casts it to the field's type and attaches a debounced click listener. unbind undoes this:
 * it nulls the activity's view fields and detaches every listener. Both run on the UI thread, and
 * unbind must follow construction and may run only once.
 */
package com.lorroria.view.goods.settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorroria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SettlementV1Activity_ViewBinding implements Unbinder {
  private SettlementV1Activity target;

  /**
   * Kept apart from target.ivGoodZS because unbind nulls the activity's fields before it detaches
   * listeners, and it still needs this reference to reach the view.
   */
  private View ivGoodZSClickView;

  private View ivSubmitClickView;

  private View tvYHQClickView;

  private View teAddcarClickView;

  @UiThread
  public SettlementV1Activity_ViewBinding(SettlementV1Activity target) {
    // Searches from the window's decor view, so views are found by id anywhere in the window; the
    // layout must already be set on the activity before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettlementV1Activity_ViewBinding(final SettlementV1Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is missing from
    // source or the view has another type. A layout edit that removes or retypes one of these
    // views therefore fails here, at bind time, rather than later.
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rvAddress, "field 'rvAddress'", RecyclerView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivGoodZS, "field 'ivGoodZS' and method 'onViewClicked'");
    target.ivGoodZS = Utils.castView(view, R.id.ivGoodZS, "field 'ivGoodZS'", ImageView.class);
    ivGoodZSClickView = view;
    // The debounced listener ignores further taps on any debounced view until the main thread has
    // handled the current click, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvSubmit = Utils.findRequiredViewAsType(source, R.id.rvSubmit, "field 'rvSubmit'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivSubmit, "field 'ivSubmit' and method 'onViewClicked'");
    target.ivSubmit = Utils.castView(view, R.id.ivSubmit, "field 'ivSubmit'", ImageView.class);
    ivSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvSubmitFP = Utils.findRequiredViewAsType(source, R.id.rvSubmitFP, "field 'rvSubmitFP'", RecyclerView.class);
    target.teAllprice = Utils.findRequiredViewAsType(source, R.id.teAllprice, "field 'teAllprice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvYHQ, "field 'tvYHQ' and method 'onViewClicked'");
    target.tvYHQ = Utils.castView(view, R.id.tvYHQ, "field 'tvYHQ'", TextView.class);
    tvYHQClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This tap calls the no-argument onViewClicked overload, so the handler is not given the
        // tapped view.
        target.onViewClicked();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvYS = Utils.findRequiredViewAsType(source, R.id.tvYS, "field 'tvYS'", TextView.class);
    target.tvYH = Utils.findRequiredViewAsType(source, R.id.tvYH, "field 'tvYH'", TextView.class);
    target.teOldAllprice = Utils.findRequiredViewAsType(source, R.id.teOldAllprice, "field 'teOldAllprice'", TextView.class);
    // The activity has no field for teAddcar, so only this binding keeps a reference to the view,
    // which unbind needs to detach the listener.
    view = Utils.findRequiredView(source, R.id.teAddcar, "method 'onViewClicked'");
    teAddcarClickView = view;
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
    SettlementV1Activity target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAddress = null;
    target.rvGoods = null;
    target.ivGoodZS = null;
    target.rvSubmit = null;
    target.ivSubmit = null;
    target.rvSubmitFP = null;
    target.teAllprice = null;
    target.tvYHQ = null;
    target.refreshLayout = null;
    target.tvAmount = null;
    target.tvYS = null;
    target.tvYH = null;
    target.teOldAllprice = null;

    // The anonymous listeners capture target, so clearing them removes the views' hold on the
    // activity, not just this binding's.
    ivGoodZSClickView.setOnClickListener(null);
    ivGoodZSClickView = null;
    ivSubmitClickView.setOnClickListener(null);
    ivSubmitClickView = null;
    tvYHQClickView.setOnClickListener(null);
    tvYHQClickView = null;
    teAddcarClickView.setOnClickListener(null);
    teAddcarClickView = null;
  }
}
