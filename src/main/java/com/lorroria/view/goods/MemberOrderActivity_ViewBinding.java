/*
 * Attaches a MemberOrderActivity to its layout: the constructor looks up eight views by id into
 * the activity's fields and wires three clickable views to its handlers, and unbind later reverses
 * both. The one-argument constructor searches the window's decor view, so setContentView must
 * already have run. Each clickable view is also kept in a field of this object, because unbind
 * must still reach it after the activity's own fields are cleared.
 */
package com.lorroria.view.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorroria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.view.ShSwitchView;

public class MemberOrderActivity_ViewBinding implements Unbinder {
  private MemberOrderActivity target;

  /**
   * Keeps the flotBtn view so unbind can detach its listener; the next two fields do the same for
   * the two search icons.
   */
  private View view2131296529;

  private View view2131296654;

  private View view2131296655;

  @UiThread
  public MemberOrderActivity_ViewBinding(MemberOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberOrderActivity_ViewBinding(final MemberOrderActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class raises an exception whose message includes the
    // quoted field description, so a layout change fails here at bind time rather than later.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.rvToll = Utils.findRequiredViewAsType(source, R.id.rvToll, "field 'rvToll'", RecyclerView.class);
    // flotBtn is both a field and a click source, so it is found once as a plain View, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.flotBtn, "field 'flotBtn' and method 'onViewClicked'");
    target.flotBtn = Utils.castView(view, R.id.flotBtn, "field 'flotBtn'", FloatingActionButton.class);
    view2131296529 = view;
    // The debouncing listener filters out rapid repeat taps, then passes the tapped view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'switchView'", ShSwitchView.class);
    target.tvYH = Utils.findRequiredViewAsType(source, R.id.tvYH, "field 'tvYH'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ckKc = Utils.findRequiredViewAsType(source, R.id.ck_member_order_kc, "field 'ckKc'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ivSearchGoods, "method 'onImageViewClicked'");
    view2131296654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageViewClicked(p0);
      }
    });
    // Both search icons call the same onImageViewClicked; only the View argument passed in differs
    // between them.
    view = Utils.findRequiredView(source, R.id.ivSearchMember, "method 'onImageViewClicked'");
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberOrderActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.rvToll = null;
    target.flotBtn = null;
    target.mulState = null;
    target.switchView = null;
    target.tvYH = null;
    target.refreshLayout = null;
    target.ckKc = null;

    view2131296529.setOnClickListener(null);
    view2131296529 = null;
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
  }
}
