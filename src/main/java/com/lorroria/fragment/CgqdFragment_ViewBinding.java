/*
 * Binds CgqdFragment's annotated view fields to views found in the inflated layout and routes
 * clicks on iv_close to onViewClicked. The constructor fails through Utils if a required view is
 * missing or has the wrong type. unbind clears every field and the click listener, and may be
 * called only once.
 */
package com.lorroria.fragment;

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

public class CgqdFragment_ViewBinding implements Unbinder {
  private CgqdFragment target;

  private View ivCloseView;

  @UiThread
  public CgqdFragment_ViewBinding(final CgqdFragment target, View source) {
    this.target = target;

    View view;
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.msvData = Utils.findRequiredViewAsType(source, R.id.msv_data, "field 'msvData'", MultiStateView.class);
    target.srlData = Utils.findRequiredViewAsType(source, R.id.srl_data, "field 'srlData'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // iv_close is looked up once, then used for both the field and the click listener, and kept in
    // ivCloseView so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener ignores rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CgqdFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.msvData = null;
    target.srlData = null;
    target.etSearch = null;
    target.ivClose = null;
    target.llSearch = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
