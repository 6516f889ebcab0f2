/*
 * Binds each annotated GoodsFragment field to its view in the inflated layout by id. If a view is
 * missing or of the wrong type, the lookup fails and names the field. It also wires the promotion
 * row's click to onViewClicked. unbind nulls every field and removes that listener, and it may run
 * only once per binding.
 */
package com.lorroria.fragment.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorroria.R;
import com.zzsk.banner.Banner;

import zzsk.com.basic_module.view.NumberAddSubView;

public class GoodsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind call is detected.
   */
  private GoodsFragment target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View viewLlCxSate;

  @UiThread
  public GoodsFragment_ViewBinding(final GoodsFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_goods, "field 'banner'", Banner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvKC = Utils.findRequiredViewAsType(source, R.id.tvKC, "field 'tvKC'", TextView.class);
    target.tvTimetol = Utils.findRequiredViewAsType(source, R.id.tvTimetol, "field 'tvTimetol'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tvMin, "field 'tvMin'", TextView.class);
    target.tvSec = Utils.findRequiredViewAsType(source, R.id.tvSec, "field 'tvSec'", TextView.class);
    target.tvLsj = Utils.findRequiredViewAsType(source, R.id.tv_lsj, "field 'tvLsj'", TextView.class);
    target.tvZhhy = Utils.findRequiredViewAsType(source, R.id.tv_zhy, "field 'tvZhhy'", TextView.class);
    target.llHd = Utils.findRequiredViewAsType(source, R.id.ll_hd, "field 'llHd'", LinearLayout.class);
    target.nasvNum = Utils.findRequiredViewAsType(source, R.id.nasv_goodsnum, "field 'nasvNum'", NumberAddSubView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_gooddetail, "field 'rvGoods'", RecyclerView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.cl_price, "field 'llPrice'", LinearLayout.class);
    View view;
    // Found without a type first because the same view feeds both a field and a click method.
    view = Utils.findRequiredView(source, R.id.ll_cx_state, "field 'llCxSate' and method 'onViewClicked'");
    target.llCxSate = Utils.castView(view, R.id.ll_cx_state, "field 'llCxSate'", LinearLayout.class);
    viewLlCxSate = view;
    // The debouncing listener drops clicks that arrive in quick succession, so the popup is not
    // opened twice by one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rvCx = Utils.findRequiredViewAsType(source, R.id.rv_cx, "field 'rvCx'", RecyclerView.class);
    target.llCx = Utils.findRequiredViewAsType(source, R.id.ll_cx, "field 'llCx'", LinearLayout.class);
    target.tvGg = Utils.findRequiredViewAsType(source, R.id.tv_gg, "field 'tvGg'", TextView.class);
    target.tvSq = Utils.findRequiredViewAsType(source, R.id.tv_sq, "field 'tvSq'", TextView.class);
    target.cBoxZj = Utils.findRequiredViewAsType(source, R.id.cBoxZj, "field 'cBoxZj'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsFragment target = this.target;
    // A second call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvKC = null;
    target.tvTimetol = null;
    target.tvDay = null;
    target.tvHour = null;
    target.tvMin = null;
    target.tvSec = null;
    target.tvLsj = null;
    target.tvZhhy = null;
    target.llHd = null;
    target.nasvNum = null;
    target.rvGoods = null;
    target.llPrice = null;
    target.llCxSate = null;
    target.rvCx = null;
    target.llCx = null;
    target.tvGg = null;
    target.tvSq = null;
    target.cBoxZj = null;

    // Removing the listener stops the old view from calling back into the fragment after
    // unbinding.
    viewLlCxSate.setOnClickListener(null);
    viewLlCxSate = null;
  }
}
