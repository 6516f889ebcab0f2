/*
 * Connects MineFragment to its inflated layout: the constructor looks up each required view by id,
 * stores fourteen of them in the fragment's fields, and sends clicks on eight views to the
 * fragment's single onViewClicked. It keeps its own reference to every clickable view so that
 * unbind can later detach those listeners. unbind clears the fragment's fields first and then the
 * listeners. It can run only once, because it nulls target before anything else, so a second call
 * throws.
 */
package com.lorroria.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorroria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each of these eight fields holds a clickable view only so that unbind can remove its listener.
   * Four of them (imageGo, imageScly, rl_task, rl_dhls) have no matching field on the fragment.
   */
  private View viewImageUser;

  private View viewImageZZXX;

  private View viewMineDingdan;

  private View viewTeBack;

  private View viewImageGo;

  private View viewImageScly;

  private View viewRlTask;

  private View viewRlDhls;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source has no view with this id, and puts the description text
    // in its message. A layout without imageUser therefore fails here, before any field is set.
    view = Utils.findRequiredView(source, R.id.imageUser, "field 'imageUser' and method 'onViewClicked'");
    target.imageUser = Utils.castView(view, R.id.imageUser, "field 'imageUser'", ImageView.class);
    viewImageUser = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until its own re-enable runs
    // on the main thread, so a quick double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same onViewClicked, so that method has to tell them apart
        // by the id of the view it is passed.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast in one call, and throws if the view
    // is missing or has another type.
    target.teUserName = Utils.findRequiredViewAsType(source, R.id.teUserName, "field 'teUserName'", TextView.class);
    target.teCJ = Utils.findRequiredViewAsType(source, R.id.teCJ, "field 'teCJ'", TextView.class);
    target.rvAmount = Utils.findRequiredViewAsType(source, R.id.rvAmount, "field 'rvAmount'", RecyclerView.class);
    target.rvAptitude = Utils.findRequiredViewAsType(source, R.id.rvAptitude, "field 'rvAptitude'", RecyclerView.class);
    target.rvBusiness = Utils.findRequiredViewAsType(source, R.id.rvBusiness, "field 'rvBusiness'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imageZZXX, "field 'imageZZXX' and method 'onViewClicked'");
    target.imageZZXX = Utils.castView(view, R.id.imageZZXX, "field 'imageZZXX'", ImageView.class);
    viewImageZZXX = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_dingdan, "field 'mineDingdan' and method 'onViewClicked'");
    target.mineDingdan = Utils.castView(view, R.id.mine_dingdan, "field 'mineDingdan'", RelativeLayout.class);
    viewMineDingdan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teBack, "field 'teBack' and method 'onViewClicked'");
    target.teBack = Utils.castView(view, R.id.teBack, "field 'teBack'", TextView.class);
    viewTeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvYE = Utils.findRequiredViewAsType(source, R.id.tvYE, "field 'tvYE'", TextView.class);
    target.tvJF = Utils.findRequiredViewAsType(source, R.id.tvJF, "field 'tvJF'", TextView.class);
    target.llTtoll = Utils.findRequiredViewAsType(source, R.id.ll_toll, "field 'llTtoll'", LinearLayout.class);
    target.tvJgqhnum = Utils.findRequiredViewAsType(source, R.id.tv_jgqhnum, "field 'tvJgqhnum'", TextView.class);
    // imageGo is looked up only for its click. No fragment field receives it, so this class's
    // private field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.imageGo, "method 'onViewClicked'");
    viewImageGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageScly, "method 'onViewClicked'");
    viewImageScly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_task, "method 'onViewClicked'");
    viewRlTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dhls, "method 'onViewClicked'");
    viewRlDhls = view;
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
    MineFragment target = this.target;
    // target is read and then nulled before any field is cleared, so a second unbind meets null
    // here and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that touches these fields sees null, so it must not use them once
    // the view has been unbound.
    target.imageUser = null;
    target.teUserName = null;
    target.teCJ = null;
    target.rvAmount = null;
    target.rvAptitude = null;
    target.rvBusiness = null;
    target.imageZZXX = null;
    target.mineDingdan = null;
    target.teBack = null;
    target.refreshLayout = null;
    target.tvYE = null;
    target.tvJF = null;
    target.llTtoll = null;
    target.tvJgqhnum = null;

    // These eight views are non-null here, because the constructor either assigned every one of
    // them or threw before the binding existed.
    viewImageUser.setOnClickListener(null);
    viewImageUser = null;
    viewImageZZXX.setOnClickListener(null);
    viewImageZZXX = null;
    viewMineDingdan.setOnClickListener(null);
    viewMineDingdan = null;
    viewTeBack.setOnClickListener(null);
    viewTeBack = null;
    viewImageGo.setOnClickListener(null);
    viewImageGo = null;
    viewImageScly.setOnClickListener(null);
    viewImageScly = null;
    viewRlTask.setOnClickListener(null);
    viewRlTask = null;
    viewRlDhls.setOnClickListener(null);
    viewRlDhls = null;
  }
}
