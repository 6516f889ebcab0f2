/*
 * Connects ShopcartFragment to its inflated layout: it sets eleven view fields and sends clicks on
 * three views (shopcart_search, jiesuan, tv_car_clear) to the fragment's single onClick. It keeps
 * a private reference to each of the three clickable views so that unbind can detach their
 * listeners after nulling the fields. Each lookup throws when its id is missing, and unbind throws
 * if it is called twice.
 */
package com.lorroria.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorroria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import zzsk.com.basic_module.view.MultiStateView;

public class ShopcartFragment_ViewBinding implements Unbinder {
  private ShopcartFragment target;

  /**
   * These three fields exist only so that unbind can remove the listeners. jiesuan and
   * tv_car_clear have no fragment field.
   */
  private View viewShopcartSearch;

  private View viewJiesuan;

  private View viewTvCarClear;

  @UiThread
  public ShopcartFragment_ViewBinding(final ShopcartFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.shopcart_search, "field 'shopcartSearch' and method 'onClick'");
    target.shopcartSearch = Utils.castView(view, R.id.shopcart_search, "field 'shopcartSearch'", ImageView.class);
    viewShopcartSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, which must tell them apart by the clicked
        // view's id.
        target.onClick(p0);
      }
    });
    target.rvShopCart = Utils.findRequiredViewAsType(source, R.id.rv_shopCart, "field 'rvShopCart'", RecyclerView.class);
    target.cBoxShopSelct = Utils.findRequiredViewAsType(source, R.id.cBoxShopSelct, "field 'cBoxShopSelct'", CheckBox.class);
    // The field tvAmount is filled from the view with id tvHJ. Lookups go by id, so renaming that
    // id in the layout requires changing this line.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvHJ, "field 'tvAmount'", TextView.class);
    target.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
    target.msvCar = Utils.findRequiredViewAsType(source, R.id.msvCar, "field 'msvCar'", MultiStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvRecommendTj = Utils.findRequiredViewAsType(source, R.id.tv_recommend_tj, "field 'tvRecommendTj'", TextView.class);
    target.llTtoll = Utils.findRequiredViewAsType(source, R.id.ll_toll, "field 'llTtoll'", LinearLayout.class);
    target.rlJs = Utils.findRequiredViewAsType(source, R.id.rl_js, "field 'rlJs'", RelativeLayout.class);
    target.tvOAmount = Utils.findRequiredViewAsType(source, R.id.tv_other_amount, "field 'tvOAmount'", TextView.class);
    // jiesuan is looked up only to attach its click, and only viewJiesuan keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.jiesuan, "method 'onClick'");
    viewJiesuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_clear, "method 'onClick'");
    viewTvCarClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopcartFragment target = this.target;
    // target is nulled on the first call, so a repeated unbind throws here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopcartSearch = null;
    target.rvShopCart = null;
    target.cBoxShopSelct = null;
    target.tvAmount = null;
    target.mulState = null;
    target.msvCar = null;
    target.refreshLayout = null;
    target.tvRecommendTj = null;
    target.llTtoll = null;
    target.rlJs = null;
    target.tvOAmount = null;

    // The three views are non-null here, because the constructor either set each of them or threw.
    viewShopcartSearch.setOnClickListener(null);
    viewShopcartSearch = null;
    viewJiesuan.setOnClickListener(null);
    viewJiesuan = null;
    viewTvCarClear.setOnClickListener(null);
    viewTvCarClear = null;
  }
}
