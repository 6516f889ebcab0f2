/*
 * Connects SettlementV22Activity to the views of its settlement layout. The constructor finds each
 * view by id under one root, stores it in the matching activity field and hooks eight views to
 * onViewClicked through debounced listeners. unbind undoes this: it nulls all of the activity's
 * view fields and removes every listener, leaving the binding unusable. Call the constructor once
 * the layout is in place and unbind once afterwards, both on the UI thread.
 */
package com.lorroria.view.goods.settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorroria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SettlementV22Activity_ViewBinding implements Unbinder {
  private SettlementV22Activity target;

  /**
   * Each ClickView field holds a clickable view for unbind to detach. This one is needed because
   * unbind nulls target.llDkxd before it reaches the listeners.
   */
  private View llDkxdClickView;

  private View ivGoodZSClickView;

  private View rlAddressClickView;

  private View llHbClickView;

  private View llYhqClickView;

  private View llPsfsClickView;

  private View llFplxClickView;

  private View teAddcarClickView;

  @UiThread
  public SettlementV22Activity_ViewBinding(SettlementV22Activity target) {
    // Uses the decor view as the search root, so every id below is looked up across the whole
    // window content; the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettlementV22Activity_ViewBinding(final SettlementV22Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
    // under source or the view cannot be cast. A missing or retyped view in the layout therefore
    // stops binding at this point.
    target.tvKhname = Utils.findRequiredViewAsType(source, R.id.tv_khname, "field 'tvKhname'", TextView.class);
    target.tvKhaddress = Utils.findRequiredViewAsType(source, R.id.tv_khaddress, "field 'tvKhaddress'", TextView.class);
    target.tvDkxdName = Utils.findRequiredViewAsType(source, R.id.tv_dkxd_name, "field 'tvDkxdName'", TextView.class);
    target.tvDkxdPhone = Utils.findRequiredViewAsType(source, R.id.tv_dkxd_phone, "field 'tvDkxdPhone'", TextView.class);
    target.tvDkxdAddress = Utils.findRequiredViewAsType(source, R.id.tv_dkxd_address, "field 'tvDkxdAddress'", TextView.class);
    // One lookup serves both the field and the click handler: findRequiredView checks the view
    // exists, then castView checks it is a LinearLayout. The description names both uses so a
    // failure message points at each.
    view = Utils.findRequiredView(source, R.id.ll_dkxd, "field 'llDkxd' and method 'onViewClicked'");
    target.llDkxd = Utils.castView(view, R.id.ll_dkxd, "field 'llDkxd'", LinearLayout.class);
    llDkxdClickView = view;
    // The debounced listener drops taps that come before the main thread has finished with the
    // previous click, so a quick double tap reaches onViewClicked once. The view is passed on,
    // presumably so one handler can tell the views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
    target.rvPays = Utils.findRequiredViewAsType(source, R.id.rvPays, "field 'rvPays'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivGoodZS, "field 'ivGoodZS' and method 'onViewClicked'");
    target.ivGoodZS = Utils.castView(view, R.id.ivGoodZS, "field 'ivGoodZS'", ImageView.class);
    ivGoodZSClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYhq = Utils.findRequiredViewAsType(source, R.id.tv_yhq, "field 'tvYhq'", TextView.class);
    target.tvHb = Utils.findRequiredViewAsType(source, R.id.tv_hb, "field 'tvHb'", TextView.class);
    target.tvPsfs = Utils.findRequiredViewAsType(source, R.id.tv_psfs, "field 'tvPsfs'", TextView.class);
    target.tvFplx = Utils.findRequiredViewAsType(source, R.id.tv_fplx, "field 'tvFplx'", TextView.class);
    // Bound as EditText rather than TextView, so a layout that turns this into a plain TextView
    // fails at the cast.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.srlSettlement = Utils.findRequiredViewAsType(source, R.id.srl_settlement, "field 'srlSettlement'", SmartRefreshLayout.class);
    target.teAllprice = Utils.findRequiredViewAsType(source, R.id.teAllprice, "field 'teAllprice'", TextView.class);
    target.teOldAllprice = Utils.findRequiredViewAsType(source, R.id.teOldAllprice, "field 'teOldAllprice'", TextView.class);
    target.tvAmountList = Utils.findRequiredViewAsType(source, R.id.tv_amount_list, "field 'tvAmountList'", TextView.class);
    target.tvAmountZk = Utils.findRequiredViewAsType(source, R.id.tv_amount_zk, "field 'tvAmountZk'", TextView.class);
    target.tvAmountYhq = Utils.findRequiredViewAsType(source, R.id.tv_amount_yhq, "field 'tvAmountYhq'", TextView.class);
    target.tvAmountHb = Utils.findRequiredViewAsType(source, R.id.tv_amount_hb, "field 'tvAmountHb'", TextView.class);
    // rl_address and the views after it are bound only for clicks and have no activity field.
    // Their listeners can be removed later only through the references this binding keeps.
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    rlAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hb, "method 'onViewClicked'");
    llHbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yhq, "method 'onViewClicked'");
    llYhqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_psfs, "method 'onViewClicked'");
    llPsfsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fplx, "method 'onViewClicked'");
    llFplxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    SettlementV22Activity target = this.target;
    // unbind sets target to null before clearing anything, so a second call throws here rather
    // than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared before the listeners. Because of this, the listener views
    // are reached through this binding's own fields rather than through the activity.
    target.tvKhname = null;
    target.tvKhaddress = null;
    target.tvDkxdName = null;
    target.tvDkxdPhone = null;
    target.tvDkxdAddress = null;
    target.llDkxd = null;
    target.rvGoods = null;
    target.rvPays = null;
    target.ivGoodZS = null;
    target.tvYhq = null;
    target.tvHb = null;
    target.tvPsfs = null;
    target.tvFplx = null;
    target.etRemark = null;
    target.srlSettlement = null;
    target.teAllprice = null;
    target.teOldAllprice = null;
    target.tvAmountList = null;
    target.tvAmountZk = null;
    target.tvAmountYhq = null;
    target.tvAmountHb = null;

    // Every anonymous listener holds the activity through the captured target, so setting each
    // listener to null removes the views' references to it.
    llDkxdClickView.setOnClickListener(null);
    llDkxdClickView = null;
    ivGoodZSClickView.setOnClickListener(null);
    ivGoodZSClickView = null;
    rlAddressClickView.setOnClickListener(null);
    rlAddressClickView = null;
    llHbClickView.setOnClickListener(null);
    llHbClickView = null;
    llYhqClickView.setOnClickListener(null);
    llYhqClickView = null;
    llPsfsClickView.setOnClickListener(null);
    llPsfsClickView = null;
    llFplxClickView.setOnClickListener(null);
    llFplxClickView = null;
    teAddcarClickView.setOnClickListener(null);
    teAddcarClickView = null;
  }
}
