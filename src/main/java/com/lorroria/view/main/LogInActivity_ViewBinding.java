/*
 * Connects LogInActivity's nine annotated fields to views under a root view, and sends taps on
 * seven views to onViewClicked. The tapped view is passed along, so its id selects the action.
 * Each view with a listener is also kept in its own field so unbind can remove that listener. All
 * lookups are required, so a missing id or a wrong view type fails during binding rather than on
 * first use.
 */
package com.lorroria.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorroria.R;

public class LogInActivity_ViewBinding implements Unbinder {
  private LogInActivity target;

  private View view2131297256;

  private View view2131297558;

  private View view2131296570;

  private View view2131296379;

  private View view2131297592;

  private View view2131297521;

  private View view2131296585;

  /**
   * Takes the decor view as the root, so it must run after setContentView, as it does in onCreate.
   */
  @UiThread
  public LogInActivity_ViewBinding(LogInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A view that is both a field and a click target is found once, cast to the field's type and
   * then given the listener.
   */
  @UiThread
  public LogInActivity_ViewBinding(final LogInActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imageClear, "field 'imageClear' and method 'onViewClicked'");
    target.imageClear = Utils.castView(view, R.id.imageClear, "field 'imageClear'", ImageView.class);
    view2131296570 = view;
    // The debouncing listener drops a tap that arrives while one is pending, which limits
    // duplicate login requests and screen launches from fast double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    target.teTs = Utils.findRequiredViewAsType(source, R.id.teTs, "field 'teTs'", TextView.class);
    target.edUser = Utils.findRequiredViewAsType(source, R.id.edUser, "field 'edUser'", AutoCompleteTextView.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.edPassword, "field 'edPassword'", EditText.class);
    target.tvTlRight = Utils.findRequiredViewAsType(source, R.id.tvTlRight, "field 'tvTlRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yhm_login, "field 'tvYhmLogin' and method 'onViewClicked'");
    target.tvYhmLogin = Utils.castView(view, R.id.tv_yhm_login, "field 'tvYhmLogin'", TextView.class);
    view2131297592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sjh_login, "field 'tvSjhLogin' and method 'onViewClicked'");
    target.tvSjhLogin = Utils.castView(view, R.id.tv_sjh_login, "field 'tvSjhLogin'", TextView.class);
    view2131297558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
    target.rlPsd = Utils.findRequiredViewAsType(source, R.id.rl_psd, "field 'rlPsd'", RelativeLayout.class);
    // teWJMM, btnLog, tv_register and imgBtnWx have no field, so they are looked up only to attach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.teWJMM, "method 'onViewClicked'");
    view2131297256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLog, "method 'onViewClicked'");
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    view2131297521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnWx, "method 'onViewClicked'");
    view2131296585 = view;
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
    LogInActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.imageClear = null;
    target.teTs = null;
    target.edUser = null;
    target.edPassword = null;
    target.tvTlRight = null;
    target.tvYhmLogin = null;
    target.tvSjhLogin = null;
    target.rlUser = null;
    target.rlPsd = null;

    // Each of the seven stored views loses its listener, so none of them keeps a reference to the
    // activity through target.
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131297592.setOnClickListener(null);
    view2131297592 = null;
    view2131297558.setOnClickListener(null);
    view2131297558 = null;
    view2131297256.setOnClickListener(null);
    view2131297256 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131297521.setOnClickListener(null);
    view2131297521 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
  }
}
