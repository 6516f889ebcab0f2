/*
 * Finds the two text fields and the login button in BindingUserActivity's layout and stores the
 * fields on the activity. Debounced button clicks go to the no-argument onViewClicked. unbind sets
 * the fields to null and removes the button's listener, and it throws if the binding was already
 * cleared.
 */
package com.lorroria.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorroria.R;

public class BindingUserActivity_ViewBinding implements Unbinder {
    private BindingUserActivity target;

    /**
     * The button has no field on the activity; this holder exists only so unbind can detach its
     * listener.
     */
    private View view7f080105;

    @UiThread
    public BindingUserActivity_ViewBinding(BindingUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindingUserActivity_ViewBinding(final BindingUserActivity target, View source) {
        this.target = target;

        View view;
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
        target.edPassword = Utils.findRequiredViewAsType(source, R.id.edPassword, "field 'edPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnLog, "method 'onViewClicked'");
        view7f080105 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped because the target method takes no argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindingUserActivity target = this.target;
        // A repeated unbind fails here instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etUserName = null;
        target.edPassword = null;

        // Detaching the listener releases its reference to the activity.
        view7f080105.setOnClickListener(null);
        view7f080105 = null;
    }
}
