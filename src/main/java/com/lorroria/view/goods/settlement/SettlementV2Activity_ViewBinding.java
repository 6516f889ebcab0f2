/*
 * Wires SettlementV2Activity to the views of its settlement layout. The constructor finds each
 * required view by id under one root, assigns it to the activity's field with a checked cast and
 * sends taps on eight views to onViewClicked(View) through debounced listeners. unbind releases
 * all of it, so the activity keeps no view references and no view keeps a listener tied to the
 * activity. The constructor must run after the layout is set and before unbind, which may run only
 * once, both on the UI thread.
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

public class SettlementV2Activity_ViewBinding implements Unbinder {
  private SettlementV2Activity target;

  /**
   * The click views are stored here instead of being read back from the activity, because some
   * have no activity field and the rest are nulled in unbind before their listeners are removed.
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
  public SettlementV2Activity_ViewBinding(SettlementV2Activity target) {
    // Passes the window's decor view as source, which has the activity's content once its layout
    // is set, so every id lookup below runs against the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettlementV2Activity_ViewBinding(final SettlementV2Activity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with the field name in the message if the id is not found under
    // source or the view is not a TextView. Because of this, binding fails at once when the layout
    // and these fields drift apart.
    target.tvKhname = Utils.findRequiredViewAsType(source, R.id.tv_khname, "field 'tvKhname'", TextView.class);
    target.tvKhaddress = Utils.findRequiredViewAsType(source, R.id.tv_khaddress, "field 'tvKhaddress'", TextView.class);
    target.tvDkxdName = Utils.findRequiredViewAsType(source, R.id.tv_dkxd_name, "field 'tvDkxdName'", TextView.class);
    target.tvDkxdPhone = Utils.findRequiredViewAsType(source, R.id.tv_dkxd_phone, "field 'tvDkxdPhone'", TextView.class);
    target.tvDkxdAddress = Utils.findRequiredViewAsType(source, R.id.tv_dkxd_address, "field 'tvDkxdAddress'", TextView.class);
    // The description names both the field and the handler because this single lookup backs both.
    // castView then checks the found view is a LinearLayout before the field is set.
    view = Utils.findRequiredView(source, R.id.ll_dkxd, "field 'llDkxd' and method 'onViewClicked'");
    target.llDkxd = Utils.castView(view, R.id.ll_dkxd, "field 'llDkxd'", LinearLayout.class);
    llDkxdClickView = view;
    // Debouncing makes a second tap that arrives before the main thread has handled the first one
    // do nothing, which guards against running the handler twice.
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
    // Typed as EditText, so the layout must supply an editable view here or the cast fails during
    // binding.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.srlSettlement = Utils.findRequiredViewAsType(source, R.id.srl_settlement, "field 'srlSettlement'", SmartRefreshLayout.class);
    target.teAllprice = Utils.findRequiredViewAsType(source, R.id.teAllprice, "field 'teAllprice'", TextView.class);
    target.tvHz = Utils.findRequiredViewAsType(source, R.id.tv_hz, "field 'tvHz'", TextView.class);
    target.tvAmountList = Utils.findRequiredViewAsType(source, R.id.tv_amount_list, "field 'tvAmountList'", TextView.class);
    // Views bound only for clicks get no activity field. The reference stored in
    // rlAddressClickView and its siblings is the only way unbind can detach their listeners.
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
    SettlementV2Activity target = this.target;
    // The null check on target makes a second unbind throw. Setting target to null right after
    // marks the binding as spent before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each view field on the activity so views from this layout are not used or held after
    // unbinding.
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
    target.tvHz = null;
    target.tvAmountList = null;

    // The listeners capture target from the constructor. Clearing them is what stops each view,
    // and so the window, from keeping the activity reachable.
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
