/*
 * Wires AboutAppActivity to its layout. The constructor looks up each annotated view by id, casts
 * it into the activity's fields, and gives the four clickable views a debouncing listener that
 * forwards the clicked view to onViewClicked. The binding keeps those four views in its own fields
 * so that unbind can detach their listeners later. unbind clears the activity's view fields and
 * the listeners, and it may run only once per binding, because a second call throws
 * IllegalStateException.
 */
package com.lorroria.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorroria.R;

public class AboutAppActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as cleared.
     */
    private AboutAppActivity target;

    private View view7f0800e1;
    private View view7f0800e3;
    private View view7f0800dd;
    /**
     * The teGYWM_CODE view has no field on the activity, so this holder is the only reference
     * unbind can use to remove its listener.
     */
    private View view7f0800da;

    @UiThread
    public AboutAppActivity_ViewBinding(AboutAppActivity target) {
        // Binds against the window's decor view, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutAppActivity_ViewBinding(final AboutAppActivity target, View source) {
        this.target = target;

        View view;
        target.imageGYWMLOGO = Utils.findRequiredViewAsType(source, R.id.imageGYWM_LOGO, "field 'imageGYWMLOGO'", ImageView.class);
        target.teGYWMWEB = Utils.findRequiredViewAsType(source, R.id.teGYWM_WEB, "field 'teGYWMWEB'", TextView.class);
        // findRequiredView throws if the id is absent, and the message names the field and method
        // so the layout mismatch is easy to locate; castView then throws if the view is not a
        // RelativeLayout.
        view = Utils.findRequiredView(source, R.id.teGYWM_GW, "field 'teGYWMGW' and method 'onViewClicked'");
        target.teGYWMGW = Utils.castView(view, R.id.teGYWM_GW, "field 'teGYWMGW'", RelativeLayout.class);
        view7f0800e1 = view;
        // The debouncing listener ignores a click that follows another before it re-enables, so a
        // quick double tap starts only one intent.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.teGYWMPHONE = Utils.findRequiredViewAsType(source, R.id.teGYWM_PHONE, "field 'teGYWMPHONE'", TextView.class);
        view = Utils.findRequiredView(source, R.id.teGYWM_RX, "field 'teGYWMRX' and method 'onViewClicked'");
        target.teGYWMRX = Utils.castView(view, R.id.teGYWM_RX, "field 'teGYWMRX'", RelativeLayout.class);
        view7f0800e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.teGYWMBB = Utils.findRequiredViewAsType(source, R.id.teGYWM_BB, "field 'teGYWMBB'", TextView.class);
        view = Utils.findRequiredView(source, R.id.teDeveloper, "field 'teDeveloper' and method 'onViewClicked'");
        target.teDeveloper = Utils.castView(view, R.id.teDeveloper, "field 'teDeveloper'", TextView.class);
        view7f0800dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only the click method is bound here; the activity keeps no field for this view.
        view = Utils.findRequiredView(source, R.id.teGYWM_CODE, "method 'onViewClicked'");
        view7f0800da = view;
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
        AboutAppActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageGYWMLOGO = null;
        target.teGYWMWEB = null;
        target.teGYWMGW = null;
        target.teGYWMPHONE = null;
        target.teGYWMRX = null;
        target.teGYWMBB = null;
        target.teDeveloper = null;

        // Removing each listener drops the anonymous instance's reference to the activity, so the
        // views no longer hold it after unbind.
        view7f0800e1.setOnClickListener(null);
        view7f0800e1 = null;
        view7f0800e3.setOnClickListener(null);
        view7f0800e3 = null;
        view7f0800dd.setOnClickListener(null);
        view7f0800dd = null;
        view7f0800da.setOnClickListener(null);
        view7f0800da = null;
    }
}
