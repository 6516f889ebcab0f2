/*
 * Finds eight views in ForgetPasswordActivity's layout by id, checks their types and stores them
 * in the activity's fields. btnFS and btnLog also get debounced click listeners, which pass the
 * clicked view to onViewClicked; that method switches on the view's id. unbind sets all eight
 * fields to null and detaches both listeners, and it throws if called a second time.
 */
package com.lorroria.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorroria.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    private ForgetPasswordActivity target;

    /**
     * Both click targets are held here only so unbind can remove their listeners.
     */
    private View view7f0800d3;
    private View view7f080105;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.edUser = Utils.findRequiredViewAsType(source, R.id.edUser, "field 'edUser'", AutoCompleteTextView.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
        target.edYZM = Utils.findRequiredViewAsType(source, R.id.edYZM, "field 'edYZM'", AutoCompleteTextView.class);
        view = Utils.findRequiredView(source, R.id.btnFS, "field 'btnFS' and method 'onViewClicked'");
        // The layout view must be a TextView or a subclass, or castView throws.
        target.btnFS = Utils.castView(view, R.id.btnFS, "field 'btnFS'", TextView.class);
        view7f0800d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so the activity can tell btnFS from btnLog by id.
                target.onViewClicked(p0);
            }
        });
        target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
        target.etPwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd_1, "field 'etPwd1'", AutoCompleteTextView.class);
        target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd_2, "field 'etPwd2'", AutoCompleteTextView.class);
        view = Utils.findRequiredView(source, R.id.btnLog, "field 'btnLog' and method 'onViewClicked'");
        target.btnLog = Utils.castView(view, R.id.btnLog, "field 'btnLog'", Button.class);
        view7f080105 = view;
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
        ForgetPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so that a repeat call hits the check above.
        this.target = null;

        target.edUser = null;
        target.spinner = null;
        target.edYZM = null;
        target.btnFS = null;
        target.llPwd = null;
        target.etPwd1 = null;
        target.etPwd2 = null;
        target.btnLog = null;

        // Removing the listeners drops the anonymous instances' references to the activity.
        view7f0800d3.setOnClickListener(null);
        view7f0800d3 = null;
        view7f080105.setOnClickListener(null);
        view7f080105 = null;
    }
}
