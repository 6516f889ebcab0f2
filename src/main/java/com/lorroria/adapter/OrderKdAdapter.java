/*
 * Lists the order's shipments, one row per express company and waybill number. A tap on the copy
 * button goes to the listener as kind 2 with the row position.
 */
package com.lorroria.adapter;

import android.content.Context;
import android.view.View;

import com.lorroria.R;
import com.lorroria.basic.AdapterClickListener;
import com.lorroria.bean.mine.KdEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

/**
 * 订单详情的快递单（快递公司、单号），“复制”回调 click(2, position)
 */
public class OrderKdAdapter extends PerfectAdapter<KdEntity> {
    /**
     * Optional; while it is null, the copy button does nothing.
     */
    private AdapterClickListener listener;

    public OrderKdAdapter(Context context, List<KdEntity> list) {
        super(context, R.layout.item_order_kd, list);
    }

    public void setClickListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(final PerfectViewholder holder, KdEntity entity) {
        holder.setText(R.id.tv_kd_name, entity.getExpressName());
        holder.setText(R.id.tv_kd_dh, entity.getDh());
        holder.getView(R.id.tv_kd_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Only the copy button is wired, so a tap elsewhere on the row reports
                    // nothing. The position is read at tap time.
                    listener.click(2, holder.getAdapterPosition());
                }
            }
        });
    }
}
