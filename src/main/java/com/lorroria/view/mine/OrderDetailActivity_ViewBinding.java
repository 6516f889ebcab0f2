/*
 * Connects an order-detail screen's views to fields on its target and sends taps on three of them
 * to target.onClick, which has to tell them apart by view id. Lookups throw when an id is missing
 * from source, so source must already contain every bound view. unbind undoes each field
 * assignment and listener and may be called only once per binding.
 */
package com.lorroria.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorroria.R;

/**
 * Binds the order detail views and routes the goods-list toggle and the pay button to onClick.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear its fields; set to null by unbind, which also serves as the
     * already-unbound flag.
     */
    private OrderDetailActivity target;

    /**
     * Each clickable view is held here as well, so unbind can remove its listener after the
     * target's fields are cleared.
     */
    private View view7f0d011a;
    private View view7f0d0119;
    private View view7f0d0122;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Given only the activity, the whole window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
        // is absent or the view has another type.
        target.orderdetailDdbh = Utils.findRequiredViewAsType(source, R.id.orderdetail_ddbh, "field 'orderdetailDdbh'", TextView.class);
        // Views with a click handler are found untyped first and then cast, so the same view
        // object can be kept for the listener.
        view = Utils.findRequiredView(source, R.id.order_detail_img, "field 'orderDetailImg' and method 'onClick'");
        target.orderDetailImg = Utils.castView(view, R.id.order_detail_img, "field 'orderDetailImg'", ImageView.class);
        view7f0d011a = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has run the
        // re-enable posted by an earlier click from any such listener, so a quick double tap runs
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.orderdetail_spqd, "field 'orderdetailSpqd' and method 'onClick'");
        target.orderdetailSpqd = Utils.castView(view, R.id.orderdetail_spqd, "field 'orderdetailSpqd'", TextView.class);
        view7f0d0119 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here the views are only bound to fields and get no listener.
        target.rvOrderdetailSpqd = Utils.findRequiredViewAsType(source, R.id.rv_orderdetail_spqd, "field 'rvOrderdetailSpqd'", RecyclerView.class);
        target.orderdetailXdsj = Utils.findRequiredViewAsType(source, R.id.orderdetail_xdsj, "field 'orderdetailXdsj'", TextView.class);
        target.orderdetailSpzj = Utils.findRequiredViewAsType(source, R.id.orderdetail_spzj, "field 'orderdetailSpzj'", TextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        target.orderdetailYfkje = Utils.findRequiredViewAsType(source, R.id.orderdetail_yfkje, "field 'orderdetailYfkje'", TextView.class);
        target.orderdetailZffs = Utils.findRequiredViewAsType(source, R.id.orderdetail_zffs, "field 'orderdetailZffs'", TextView.class);
        target.orderdetailFkzt = Utils.findRequiredViewAsType(source, R.id.orderdetail_fkzt, "field 'orderdetailFkzt'", TextView.class);
        target.rvKd = Utils.findRequiredViewAsType(source, R.id.rv_kd, "field 'rvKd'", RecyclerView.class);
        target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tvCountTime'", TextView.class);
        target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        view7f0d0122 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A second unbind throws rather than running again on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderdetailDdbh = null;
        target.orderDetailImg = null;
        target.orderdetailSpqd = null;
        target.rvOrderdetailSpqd = null;
        target.orderdetailXdsj = null;
        target.orderdetailSpzj = null;
        target.tvDiscount = null;
        target.orderdetailYfkje = null;
        target.orderdetailZffs = null;
        target.orderdetailFkzt = null;
        target.rvKd = null;
        target.tvCountTime = null;
        target.llPay = null;
        target.tvPay = null;

        // Removing the listeners drops the references to target held by the anonymous listeners,
        // so the views no longer keep the activity reachable.
        view7f0d011a.setOnClickListener(null);
        view7f0d011a = null;
        view7f0d0119.setOnClickListener(null);
        view7f0d0119 = null;
        view7f0d0122.setOnClickListener(null);
        view7f0d0122 = null;
    }
}
