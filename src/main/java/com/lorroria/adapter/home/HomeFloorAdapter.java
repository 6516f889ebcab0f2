/*
 * Fills each home floor with its title and a ViewPager whose pages are View objects held by the
 * floor entity. Each bind gives the pager a new PagesAdapter over floor.getViews(). That adapter
 * moves the same View instances in and out of whichever pager shows them.
 */
package com.lorroria.adapter.home;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.lorroria.R;
import com.lorroria.bean.FloorEntity;

import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

/**
 * 首页楼层：楼层名称加一个左右翻页的 ViewPager，每页是 HomeHelper.getJtcbPage 做好的商品列表
 */
public class HomeFloorAdapter extends PerfectAdapter<FloorEntity> {

    public HomeFloorAdapter(Context context, ArrayList<FloorEntity> list) {
        super(context, R.layout.item_home_floor, list);
    }

    @Override
    public void setData(PerfectViewholder holder, FloorEntity floor) {
        holder.setText(R.id.tv_floor_title, floor.getTypeName());
        ViewPager pager = holder.getView(R.id.vp_floor);
        pager.setAdapter(new PagesAdapter(floor.getViews()));
    }

    private static class PagesAdapter extends PagerAdapter {
        /**
         * Owned by the floor entity, not by this adapter. Pages are removed from containers but
         * never dropped from this list, so they can be shown again.
         */
        private List<View> pages;

        PagesAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page View itself as its key, so comparing by identity is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            // 同一页可能仍挂在上一次绑定的 ViewPager 上
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            // addView throws if the view still has a parent, which is why the page is detached
            // just above.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
