/*
 * Connects a profile screen's title-bar right text and list to target fields and wires two views
 * to no-argument handlers: tvTlRight to ontvTlRightClicked and btn to onViewClicked. unbind clears
 * both fields and both listeners and throws if run a second time.
 */
package com.lorroria.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorroria.R;

/**
 * Binds the profile list and routes the save and log-out buttons to their handlers.
 */
public class PersonalInformation_ViewBinding implements Unbinder {
    private PersonalInformation target;

    private View view7f0d01ac;
    private View view7f0d0129;

    @UiThread
    public PersonalInformation_ViewBinding(PersonalInformation target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalInformation_ViewBinding(final PersonalInformation target, View source) {
        this.target = target;

        View view;
        // The description string appears in the exception thrown when the id is missing from
        // source.
        view = Utils.findRequiredView(source, R.id.tvTlRight, "field 'tvTlRight' and method 'ontvTlRightClicked'");
        target.tvTlRight = Utils.castView(view, R.id.tvTlRight, "field 'tvTlRight'", TextView.class);
        view7f0d01ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontvTlRightClicked();
            }
        });
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        // btn is bound only for its click, so no field on target receives it; view7f0d0129 alone
        // keeps it for unbind.
        view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
        view7f0d0129 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no argument, so the tapped view isn't passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalInformation target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTlRight = null;
        target.recycleview = null;

        // Listeners are removed so neither view keeps the target reachable after unbind.
        view7f0d01ac.setOnClickListener(null);
        view7f0d01ac = null;
        view7f0d0129.setOnClickListener(null);
        view7f0d0129 = null;
    }
}
