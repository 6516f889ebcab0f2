/*
 * Holds page transformers for Banner.setBannerAnimation.
 */
package com.zzsk.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 轮播切换动画
 */
public class Transformer {

    /**
     * 默认：页面平移，不加额外效果
     */
    public static final ViewPager.PageTransformer Default = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            // Resetting alpha and translation leaves the pager's own scrolling as the only motion.
            page.setAlpha(1f);
            page.setTranslationX(0f);
        }
    };
}
