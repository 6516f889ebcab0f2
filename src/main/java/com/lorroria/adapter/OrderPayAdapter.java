/*
 * Lists the checkout payment methods and ticks the one whose bean reports isPaySelect. A tap on a
 * row goes to the listener as kind 10 with its position.
 */
package com.lorroria.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.lorroria.R;
import com.lorroria.basic.AdapterClickListener;
import com.lorroria.bean.SettlementBean;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

/**
 * 结算页的支付方式，选中的一项打勾；点击回调 click(10, position)
 */
public class OrderPayAdapter extends PerfectAdapter<SettlementBean> {
    private AdapterClickListener listener;

    public OrderPayAdapter(Context context, List<SettlementBean> list) {
        super(context, R.layout.item_order_pay, list);
    }

    public void setClickListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(final PerfectViewholder holder, SettlementBean bean) {
        holder.setText(R.id.tv_pay_name, bean.getPayName());
        // The tick only mirrors the bean. The adapter never changes isPaySelect, so to move the
        // tick the listener must update the beans and refresh the list.
        holder.<CheckBox>getView(R.id.cb_pay).setChecked(bean.isPaySelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click(10, holder.getAdapterPosition());
                }
            }
        });
    }
}
