/*
 * Shows the goods of one home-floor page with image, name and price. A tap opens
 * GoodsDetailActivity with the goods id.
 */
package com.lorroria.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorroria.R;
import com.lorroria.bean.goods.MallBean;
import com.lorroria.view.goods.GoodsDetailActivity;

import java.util.ArrayList;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * 首页楼层一页中的商品（图片、名称、价格），点击打开商品详情；未登录时价格显示“会员可见”
 */
public class JyBjAdapter extends PerfectAdapter<MallBean> {
    private Activity activity;
    /**
     * Set only in the constructor, so switching how prices are shown needs a new adapter.
     */
    private boolean hasPrice;

    public JyBjAdapter(Activity activity, ArrayList<MallBean> list, boolean hasPrice) {
        super(activity, R.layout.item_jybj, list);
        this.activity = activity;
        this.hasPrice = hasPrice;
    }

    @Override
    public void setData(PerfectViewholder holder, final MallBean bean) {
        GlideUtils.setImage(bean.getImgname(), holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_goods_name, bean.getModulename());
        // The price text is SymbolHelp.rmb plus getStatus(). When hasPrice is false, every row
        // shows 会员可见 instead.
        holder.setText(R.id.tv_goods_price, hasPrice ? SymbolHelp.rmb + bean.getStatus() : "会员可见");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is sent under the extra key articleid.
                activity.startActivity(new Intent(activity, GoodsDetailActivity.class).putExtra("articleid", bean.getId()));
            }
        });
    }
}
