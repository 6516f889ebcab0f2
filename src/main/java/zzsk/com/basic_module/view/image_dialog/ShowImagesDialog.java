/*
 * Shows a list of image URLs full screen on black, one ViewPager page each, starting at the given
 * position. onCreate builds the layout in code: the pager fills a FrameLayout, with a white index
 * label at the bottom centre. The adapter creates an ImageView per page, loads it through
 * GlideUtils and removes it when the pager drops the page; a tap on any image dismisses the
 * dialog. The label is set once for the start page and then again on each page selection.
 */
package zzsk.com.basic_module.view.image_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * 全屏查看图片：左右滑动切换，显示 "当前/总数"，点击图片关闭
 */
public class ShowImagesDialog extends Dialog {
    /**
     * A raw List, so each element is turned into a string with String.valueOf before loading.
     */
    private final List urls;
    private final int position;

    public ShowImagesDialog(Activity activity, List urls, int position) {
        // The full-screen theme with no title bar lets the black root cover the whole screen.
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.urls = urls;
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(getContext());
        root.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(getContext());
        final TextView tvIndex = new TextView(getContext());
        tvIndex.setTextColor(Color.WHITE);
        root.addView(viewPager);
        root.addView(tvIndex, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count follows the list size at the moment the pager asks.
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so identity comparison
                // is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // String.valueOf copes with any element type in the raw list; a null element
                // becomes the text "null".
                GlideUtils.setImage(String.valueOf(urls.get(index)), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                // The key is the ImageView that instantiateItem added, so it can be cast back and
                // removed.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // Pages are zero-based and the label is one-based: page index 2 of 5 shows "3/5".
                tvIndex.setText((index + 1) + "/" + urls.size());
            }
        });
        // Set here as well because selecting the start page may not raise onPageSelected, for
        // example when position is 0 and the pager is already there.
        tvIndex.setText((position + 1) + "/" + urls.size());
        viewPager.setCurrentItem(position);
    }
}
