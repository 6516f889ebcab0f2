/*
 * Connects a QuickOrderActivity to its layout. The constructor finds the tab layout and the pager
 * and stores them in the activity's fields. It also wires the view with id imageView to call
 * onViewClicked through a debouncing listener. unbind undoes all of this and may run only once per
 * binding.
 */
package com.lorroria.view.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorroria.R;
import com.flyco.tablayout.SlidingTabLayout;

import zzsk.com.basic_module.view.APSTSViewPager;

/**
 * Binds the tabs and pager and routes the cart button to onViewClicked.
 */
public class QuickOrderActivity_ViewBinding implements Unbinder {
    private QuickOrderActivity target;

    private View view7f0d012c;

    @UiThread
    public QuickOrderActivity_ViewBinding(QuickOrderActivity target) {
        // With no source view given, the lookups run against the window's decor view, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuickOrderActivity_ViewBinding(final QuickOrderActivity target, View source) {
        this.target = target;

        View view;
        target.tlOrder = Utils.findRequiredViewAsType(source, R.id.tl_order, "field 'tlOrder'", SlidingTabLayout.class);
        target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", APSTSViewPager.class);
        // The clicked view is kept in a field only so that unbind can detach its listener later.
        view = Utils.findRequiredView(source, R.id.imageView, "method 'onViewClicked'");
        view7f0d012c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QuickOrderActivity target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlOrder = null;
        target.vpOrder = null;

        view7f0d012c.setOnClickListener(null);
        view7f0d012c = null;
    }
}
