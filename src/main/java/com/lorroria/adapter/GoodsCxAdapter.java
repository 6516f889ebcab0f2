/*
 * Fills each promotion row with its type and remark text, and passes a tap on the row to the
 * page's AdapterClickListener.
 */
package com.lorroria.adapter;

import android.content.Context;
import android.view.View;

import com.lorroria.R;
import com.lorroria.basic.AdapterClickListener;
import com.lorroria.bean.GoodsCxEntity;

import java.util.ArrayList;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

/**
 * 商品详情的促销行（促销类型和说明），点击回调 click(position, 0) 打开促销明细
 */
public class GoodsCxAdapter extends PerfectAdapter<GoodsCxEntity> {
    /**
     * Optional; while it is null, taps on rows are ignored.
     */
    private AdapterClickListener listener;

    public GoodsCxAdapter(Context context, ArrayList<GoodsCxEntity> list) {
        super(context, R.layout.item_goods_cx, list);
    }

    public void setClickListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(final PerfectViewholder holder, GoodsCxEntity entity) {
        holder.setText(R.id.tv_cx_type, entity.getCxtype());
        holder.setText(R.id.tv_cx_remark, entity.getCxremark());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the tap happens, not captured at bind time. It
                    // goes in the first argument, with the second fixed at 0, so a listener shared
                    // with other adapters must take the position from the first argument here.
                    listener.click(holder.getAdapterPosition(), 0);
                }
            }
        });
    }
}
