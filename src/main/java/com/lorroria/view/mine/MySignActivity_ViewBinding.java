/*
 * Binds the sign-in screen's views to a MySignActivity. The two-argument constructor looks up each
 * required view in the source tree, casts it to its field type and stores it on the target. It
 * also puts a debouncing click listener on four views, and every listener forwards to
 * target.onViewClicked. The one-argument constructor uses the activity's window decor view as the
 * source. unbind releases the target's view fields and detaches those listeners, and it may run
 * only once.
 */
package com.lorroria.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorroria.R;

public class MySignActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private MySignActivity target;

  /**
   * Each click-bound view is kept in its own field so that unbind can remove its listener later.
   */
  private View view2131296713;

  private View view2131296712;

  private View view2131297550;

  private View view2131297552;

  @UiThread
  public MySignActivity_ViewBinding(MySignActivity target) {
    // Searches the whole window, since the decor view is the root of the activity's view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySignActivity_ViewBinding(final MySignActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // findRequiredView fails instead of returning null when the id is absent, and the description
    // string names the field and method in that failure; castView then checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_sign_jfsc, "field 'ivSignJfsc' and method 'onViewClicked'");
    target.ivSignJfsc = Utils.castView(view, R.id.iv_sign_jfsc, "field 'ivSignJfsc'", ImageView.class);
    view2131296713 = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so onViewClicked runs once per
    // burst even if the user double-taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSignLjnum = Utils.findRequiredViewAsType(source, R.id.tv_sign_ljnum, "field 'tvSignLjnum'", TextView.class);
    target.rvSign = Utils.findRequiredViewAsType(source, R.id.rv_sign, "field 'rvSign'", RecyclerView.class);
    target.rvSignHistory = Utils.findRequiredViewAsType(source, R.id.rv_sign_history, "field 'rvSignHistory'", RecyclerView.class);
    target.nsvSign = Utils.findRequiredViewAsType(source, R.id.nsv_sign, "field 'nsvSign'", NestedScrollView.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    target.llToll2 = Utils.findRequiredViewAsType(source, R.id.ll_toll_2, "field 'llToll2'", LinearLayout.class);
    target.tvAddJfAnimation = Utils.findRequiredViewAsType(source, R.id.tv_addjf_animation, "field 'tvAddJfAnimation'", TextView.class);
    target.tvSignOver = Utils.findRequiredViewAsType(source, R.id.tv_sign_over, "field 'tvSignOver'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    view2131297550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvOtherReward = Utils.findRequiredViewAsType(source, R.id.rv_other_reward, "field 'rvOtherReward'", RecyclerView.class);
    target.llOtherReward = Utils.findRequiredViewAsType(source, R.id.ll_other_reward, "field 'llOtherReward'", LinearLayout.class);
    target.llToll = Utils.findRequiredViewAsType(source, R.id.ll_toll, "field 'llToll'", LinearLayout.class);
    // Only looked up to attach a click handler, so no target field receives it; the lookup is
    // still required to succeed.
    view = Utils.findRequiredView(source, R.id.iv_sign_back, "method 'onViewClicked'");
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_guize, "method 'onViewClicked'");
    view2131297552 = view;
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
    MySignActivity target = this.target;
    // Calling unbind a second time throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivSignJfsc = null;
    target.tvSignLjnum = null;
    target.rvSign = null;
    target.rvSignHistory = null;
    target.nsvSign = null;
    target.llSign = null;
    target.llToll2 = null;
    target.tvAddJfAnimation = null;
    target.tvSignOver = null;
    target.tvSign = null;
    target.rvOtherReward = null;
    target.llOtherReward = null;
    target.llToll = null;

    // Removing each listener stops the anonymous listeners, which capture target, from keeping the
    // activity reachable through views that outlive it.
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131297550.setOnClickListener(null);
    view2131297550 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131297552.setOnClickListener(null);
    view2131297552 = null;
  }
}
