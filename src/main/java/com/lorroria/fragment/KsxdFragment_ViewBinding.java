/*
 * Binds a KsxdFragment to its layout. The constructor fills the fragment's six view fields by id
 * and makes the close icon call onViewClicked through a debouncing listener. unbind, allowed only
 * once, nulls those fields and removes that listener.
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

public class KsxdFragment_ViewBinding implements Unbinder {
  private KsxdFragment target;

  private View ivCloseView;

  @UiThread
  public KsxdFragment_ViewBinding(final KsxdFragment target, View source) {
    this.target = target;

    View view;
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.msvData = Utils.findRequiredViewAsType(source, R.id.msv_data, "field 'msvData'", MultiStateView.class);
    target.srlData = Utils.findRequiredViewAsType(source, R.id.srl_data, "field 'srlData'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The close icon is looked up once as a View, so the same object serves the field, the click
    // handler and unbind.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, which empties the search box.
        target.onViewClicked();
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KsxdFragment target = this.target;
    // A repeated unbind throws because target was already cleared.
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
