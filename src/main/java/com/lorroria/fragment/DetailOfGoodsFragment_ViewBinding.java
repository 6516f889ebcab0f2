/*
 * Butter Knife Unbinder for DetailOfGoodsFragment: the constructor finds tv_1 and msv_shms inside
 * source and assigns them to the fragment's tv1 and msvShms fields.
 */
package com.lorroria.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorroria.R;

import zzsk.com.basic_module.view.MultiStateView;

/**
 * Binds the description text and its state view; unbind() only nulls the fields.
 */
public class DetailOfGoodsFragment_ViewBinding implements Unbinder {
    private DetailOfGoodsFragment target;

    @UiThread
    public DetailOfGoodsFragment_ViewBinding(DetailOfGoodsFragment target, View source) {
        this.target = target;

        // A missing id or wrong view type makes findRequiredViewAsType throw, naming the field in
        // its message.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.msvShms = Utils.findRequiredViewAsType(source, R.id.msv_shms, "field 'msvShms'", MultiStateView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailOfGoodsFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv1 = null;
        target.msvShms = null;
    }
}
