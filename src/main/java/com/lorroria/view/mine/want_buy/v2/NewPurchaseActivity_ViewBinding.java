/*
 * Wires NewPurchaseActivity's annotated fields and its save button to views in the layout, using
 * the ButterKnife binding pattern. The one-argument constructor binds against the window's decor
 * view, so it must run after setContentView. unbind later nulls the fields and detaches the click
 * listener, and it may be called only once.
 */
package com.lorroria.view.mine.want_buy.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ui_ilbrary.view.InputEditTextView;
import com.lorroria.R;

public class NewPurchaseActivity_ViewBinding implements Unbinder {
  private NewPurchaseActivity target;

  private View viewBtnSave;

  @UiThread
  public NewPurchaseActivity_ViewBinding(NewPurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPurchaseActivity_ViewBinding(final NewPurchaseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, naming
    // the field in the message.
    target.ietLxr = Utils.findRequiredViewAsType(source, R.id.iet_lxr, "field 'ietLxr'", InputEditTextView.class);
    target.ietLxdh = Utils.findRequiredViewAsType(source, R.id.iet_lxdh, "field 'ietLxdh'", InputEditTextView.class);
    target.ietQgyp = Utils.findRequiredViewAsType(source, R.id.iet_qgyp, "field 'ietQgyp'", InputEditTextView.class);
    target.ietSccj = Utils.findRequiredViewAsType(source, R.id.iet_sccj, "field 'ietSccj'", InputEditTextView.class);
    target.ietYpgg = Utils.findRequiredViewAsType(source, R.id.iet_ypgg, "field 'ietYpgg'", InputEditTextView.class);
    target.ietQgshl = Utils.findRequiredViewAsType(source, R.id.iet_qgshl, "field 'ietQgshl'", InputEditTextView.class);
    target.ietQgjg = Utils.findRequiredViewAsType(source, R.id.iet_qgjg, "field 'ietQgjg'", InputEditTextView.class);
    target.ietBz = Utils.findRequiredViewAsType(source, R.id.iet_bz, "field 'ietBz'", InputEditTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewBtnSave = view;
    // The debouncing listener drops further clicks until the current one has been handled, which
    // limits a quick double tap from calling saveBuy twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPurchaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail with the exception above instead of nulling
    // the fields again.
    this.target = null;

    target.ietLxr = null;
    target.ietLxdh = null;
    target.ietQgyp = null;
    target.ietSccj = null;
    target.ietYpgg = null;
    target.ietQgshl = null;
    target.ietQgjg = null;
    target.ietBz = null;

    // Removing the listener drops the reference to the activity that the anonymous listener
    // captured.
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
