/*
 * Shows each usable coupon's name and value. Taps on either of its two buttons go to one listener,
 * with the button kind first and the row position second.
 */
package com.lorroria.adapter;

import android.content.Context;
import android.view.View;

import com.lorroria.R;
import com.lorroria.basic.AdapterClickListener;
import com.lorroria.bean.Coupon;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SymbolHelp;

/**
 * 结算页可用优惠券：“使用”回调 click(0, position)，“不使用”回调 click(1, position)
 */
public class KyYHQAdapter extends PerfectAdapter<Coupon> {
    private AdapterClickListener listener;

    public KyYHQAdapter(Context context, List<Coupon> list) {
        super(context, R.layout.item_ky_yhq, list);
    }

    public void setClickListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(final PerfectViewholder holder, Coupon coupon) {
        holder.setText(R.id.tv_yhq_name, coupon.getCouponname());
        // 打折券（Types 9）的 Discount 已乘以 10，如 8.5 即 8.5 折
        holder.setText(R.id.tv_yhq_value, coupon.getTypes() == 9 ? coupon.getDiscount() + "折" : SymbolHelp.rmb + coupon.getDiscount());
        holder.getView(R.id.tv_yhq_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(0, holder.getAdapterPosition());
            }
        });
        holder.getView(R.id.tv_yhq_unuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(1, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Both buttons go through this one method, so the null check on the listener is in one place;
     * with no listener set, taps do nothing.
     */
    private void click(int flag, int position) {
        if (listener != null) {
            listener.click(flag, position);
        }
    }
}
