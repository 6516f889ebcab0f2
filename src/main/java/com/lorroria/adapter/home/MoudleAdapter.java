/*
 * Shows each home module's icon and name. A tap passes the context and the module's getStatus()
 * value to MessageIntentUtils.setIntent, which handles the routing.
 */
package com.lorroria.adapter.home;

import android.content.Context;
import android.view.View;

import com.lorroria.R;
import com.lorroria.bean.goods.MallBean;
import com.lorroria.view.utils.MessageIntentUtils;

import java.util.ArrayList;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * 首页功能模块：图标加名称，点击按模块编号（SerialNumber）跳转
 */
public class MoudleAdapter extends PerfectAdapter<MallBean> {
    /**
     * Kept because the tap handler needs a context for MessageIntentUtils.setIntent.
     */
    private Context context;

    public MoudleAdapter(Context context, ArrayList<MallBean> list) {
        super(context, R.layout.item_moudle, list);
        this.context = context;
    }

    @Override
    public void setData(PerfectViewholder holder, final MallBean bean) {
        GlideUtils.setImage(bean.getImgname(), holder.getView(R.id.iv_moudle));
        holder.setText(R.id.tv_moudle, bean.getModulename());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is the one captured at bind time, so a tap uses the module shown when
                // the row was last bound.
                MessageIntentUtils.setIntent(context, bean.getStatus());
            }
        });
    }
}
