/*
 * Turns off child and padding clipping at construction, so pages outside the pager's padded area
 * still draw and neighbouring pages can show at the edges.
 */
package zzsk.com.basic_module.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 一屏显示多页的 ViewPager：子页之间不裁剪，相邻页露出边缘
 */
public class MoreItemViewPager extends ViewPager {

    public MoreItemViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        setClipToPadding(false);
    }
}
