/*
 * Builds promotion sections from a list of CustomBean: each section gets a title and a row of
 * goods made by goodsView, which CustomDiscountView also uses. Subclasses hook in through
 * onSectionAdded, called for each section before it is added, and through getPriceText, which sets
 * each item's price line.
 */
package com.lorroria.basic.view.custom;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorroria.R;
import com.lorroria.bean.CustomBean;
import com.lorroria.view.goods.GoodsDetailActivity;

import java.util.List;

/**
 * 促销专区：每个专区一个标题和一行可横向滑动的商品，点商品进入详情
 */
public class CustomPromotionView extends LinearLayout {

    public CustomPromotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void seData(List list) {
        // Clears the old sections so repeated calls replace them instead of appending.
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            CustomBean section = (CustomBean) list.get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_custom_section, this, false);
            ((TextView) view.findViewById(R.id.tv_section_title)).setText(section.getTitle());
            LinearLayout llGoods = view.findViewById(R.id.ll_section_goods);
            for (Object goods : section.getList()) {
                View item = goodsView(llGoods, (CustomBean) goods, getPriceText((CustomBean) goods));
                // Each item is 4/5 of the screen width, for example 864 px on a 1080 px screen, so
                // a row with two or more items is wider than the screen.
                item.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
                llGoods.addView(item);
            }
            // Called before addView, with index equal to the section's position in the list.
            onSectionAdded(view, i);
            addView(view);
        }
    }

    protected void onSectionAdded(View section, int index) {
    }

    /**
     * By default the price line is the goods' getSale text; subclasses can override it.
     */
    protected String getPriceText(CustomBean goods) {
        return goods.getSale();
    }

    /**
     * 一个商品：图片、名称、规格与厂家、价格；点击打开商品详情
     */
    static View goodsView(ViewGroup parent, final CustomBean goods, String price) {
        final Context context = parent.getContext();
        View item = LayoutInflater.from(context).inflate(R.layout.item_custom_goods, parent, false);
        Glide.with(context).load(goods.getImage_url()).into((ImageView) item.findViewById(R.id.iv_custom_goods));
        ((TextView) item.findViewById(R.id.tv_custom_name)).setText(goods.getName());
        // With no spec the info line is empty; otherwise it shows the spec and the maker separated
        // by two spaces.
        String info = goods.getSpace() == null ? "" : goods.getSpace() + "  " + goods.getPlace();
        ((TextView) item.findViewById(R.id.tv_custom_info)).setText(info);
        ((TextView) item.findViewById(R.id.tv_custom_price)).setText(price);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail page with the goods id under the "articleid" extra, using the
                // parent's context.
                context.startActivity(new Intent(context, GoodsDetailActivity.class).putExtra("articleid", goods.getId()));
            }
        });
        return item;
    }
}
