/*
 * Binds the activity's RecyclerView for ButterKnife: the constructor finds R.id.recycleview in a
 * root view and stores it on the activity's field, and unbind() clears it once.
 */
package com.lorroria.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorroria.R;

/**
 * Binds the version list; there are no click handlers, so unbind() only nulls the field.
 */
public class VisionCodeActivity_ViewBinding implements Unbinder {
    private VisionCodeActivity target;

    @UiThread
    public VisionCodeActivity_ViewBinding(VisionCodeActivity target) {
        // The one-argument form uses the window's decor view as the root, so the activity's
        // content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VisionCodeActivity_ViewBinding(VisionCodeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView;
        // the string only names the field in that error.
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VisionCodeActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleview = null;
    }
}
