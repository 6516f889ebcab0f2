/*
 * Assigns XiaoXiActivity's three bound view fields by id from a root view and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as that root, so the content
 * view must be set first. findRequiredViewAsType throws if an id is missing or has another type.
 * unbind works only once, because it nulls its target and throws on a second call.
 */
package com.lorroria.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorroria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import zzsk.com.basic_module.view.MultiStateView;

public class XiaoXiActivity_ViewBinding implements Unbinder {
  private XiaoXiActivity target;

  @UiThread
  public XiaoXiActivity_ViewBinding(XiaoXiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiaoXiActivity_ViewBinding(XiaoXiActivity target, View source) {
    this.target = target;

    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rvMessage, "field 'rvMessage'", RecyclerView.class);
    target.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaoXiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before its fields are, so any later unbind call hits the exception
    // above.
    this.target = null;

    target.rvMessage = null;
    target.mulState = null;
    target.refreshLayout = null;
  }
}
