/*
 * Uses Butter Knife's Utils to find two required views by id inside a source view and assign them
 * to SalesPromotionActivity fields. The assignment is undone by a single call to unbind.
 */
package com.lorroria.view.explosiveproducts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorroria.R;
import com.lorroria.basic.view.custom.CustomPromotionView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the promotion view and the refresh layout; unbind() only nulls the fields.
 */
public class SalesPromotionActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the binding as released.
     */
    private SalesPromotionActivity target;

    @UiThread
    public SalesPromotionActivity_ViewBinding(SalesPromotionActivity target) {
        // With no source given, the search runs under the activity's window decor view, so the
        // content layout must already be in place when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SalesPromotionActivity_ViewBinding(SalesPromotionActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is absent or holds another view type.
        // The quoted text names the field in that message.
        target.cvSale = Utils.findRequiredViewAsType(source, R.id.cvSale, "field 'cvSale'", CustomPromotionView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SalesPromotionActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding stops referring to the activity.
        this.target = null;

        target.cvSale = null;
        target.refreshLayout = null;
    }
}
