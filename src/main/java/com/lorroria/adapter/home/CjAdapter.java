/*
 * Shows each recommended manufacturer with its image, name and promotion mark. A tap on the row
 * opens the brand list for that manufacturer.
 */
package com.lorroria.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorroria.R;
import com.lorroria.bean.main.ManufacturerRecommendBean;
import com.lorroria.view.goods.BrandlistActivity;

import java.util.ArrayList;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * 首页厂家推荐：厂家图片、名称和促销标识，点击打开该厂家的品牌商品
 */
public class CjAdapter extends PerfectAdapter<ManufacturerRecommendBean> {
    /**
     * Kept so the tap handler can start BrandlistActivity.
     */
    private Context context;

    public CjAdapter(Context context, ArrayList<ManufacturerRecommendBean> list) {
        super(context, R.layout.item_cj, list);
        this.context = context;
    }

    @Override
    public void setData(PerfectViewholder holder, final ManufacturerRecommendBean bean) {
        GlideUtils.setImage(bean.getSccjimg(), holder.getView(R.id.iv_cj));
        holder.setText(R.id.tv_cj_name, bean.getCjname());
        holder.setText(R.id.tv_cj_cx, bean.getCxbs());
        // The mark view is hidden when the text is empty, so getCxbs must not return null.
        holder.setVisible(R.id.tv_cj_cx, !bean.getCxbs().isEmpty());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The manufacturer code from getSccj is sent under the extra key billno, and
                // BrandlistActivity must read it by that name.
                context.startActivity(new Intent(context, BrandlistActivity.class).putExtra("billno", bean.getSccj()));
            }
        });
    }
}
