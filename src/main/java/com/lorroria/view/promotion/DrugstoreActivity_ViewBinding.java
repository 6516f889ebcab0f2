/*
 * Both lookups go through Utils.findRequiredViewAsType, which fails when the id is absent or the
 * view has another type, so the layout must contain both ids with these types.
 */
package com.lorroria.view.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorroria.R;
import com.lorroria.basic.view.custom.CustomSalesView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the refresh layout and the sales view; unbind() only nulls the fields.
 */
public class DrugstoreActivity_ViewBinding implements Unbinder {
    private DrugstoreActivity target;

    @UiThread
    public DrugstoreActivity_ViewBinding(DrugstoreActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DrugstoreActivity_ViewBinding(DrugstoreActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.cvSale = Utils.findRequiredViewAsType(source, R.id.cvSale, "field 'cvSale'", CustomSalesView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DrugstoreActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call before the fields
        // are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.cvSale = null;
    }
}
