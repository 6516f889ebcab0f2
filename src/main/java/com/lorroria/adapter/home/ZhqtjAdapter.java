/*
 * Shows only each zone recommendation's image, taken from getImage_url, and reports a tap on it to
 * the listener.
 */
package com.lorroria.adapter.home;

import android.content.Context;
import android.view.View;

import com.lorroria.R;
import com.lorroria.basic.AdapterClickListener;
import com.lorroria.bean.goods.MallBean;

import java.util.ArrayList;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * 首页专区推荐的横向图片，点击交给页面的 click(0, position)
 */
public class ZhqtjAdapter extends PerfectAdapter<MallBean> {
    private AdapterClickListener listener;

    public ZhqtjAdapter(Context context, ArrayList<MallBean> list) {
        super(context, R.layout.item_zhqtj, list);
    }

    public void setClickListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(final PerfectViewholder holder, MallBean bean) {
        GlideUtils.setImage(bean.getImage_url(), holder.getView(R.id.iv_zhqtj));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The kind is always 0, so the listener tells rows apart by position alone,
                    // read at tap time; with no listener set, the tap does nothing.
                    listener.click(0, holder.getAdapterPosition());
                }
            }
        });
    }
}
