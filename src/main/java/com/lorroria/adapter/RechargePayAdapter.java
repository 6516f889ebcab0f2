/*
 * Shows each payment method with its logo, name, explanation and a checkbox that mirrors isCheck.
 * A tap on the row goes to the listener as kind 0 with its position.
 */
package com.lorroria.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.lorroria.R;
import com.lorroria.basic.AdapterClickListener;
import com.lorroria.bean.PayEntity;

import java.util.ArrayList;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * 支付页的支付方式（图标、名称、说明、是否选中），点击回调 click(0, position)
 */
public class RechargePayAdapter extends PerfectAdapter<PayEntity> {
    /**
     * Optional; while it is null, taps are ignored.
     */
    private AdapterClickListener listener;

    public RechargePayAdapter(Context context, ArrayList<PayEntity> list) {
        super(context, R.layout.item_recharge_pay, list);
    }

    public void setClickListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(final PerfectViewholder holder, PayEntity entity) {
        GlideUtils.setImage(entity.getPayImageUrl(), holder.getView(R.id.iv_pay_logo));
        holder.setText(R.id.tv_pay_name, entity.getPayName());
        holder.setText(R.id.tv_pay_explain, entity.getExplain());
        // The adapter never sets isCheck itself. To move the tick, the listener must change the
        // entities and refresh the list.
        holder.<CheckBox>getView(R.id.cb_pay).setChecked(entity.isCheck());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click(0, holder.getAdapterPosition());
                }
            }
        });
    }
}
