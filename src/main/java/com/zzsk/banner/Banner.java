/*
 * A FrameLayout holding a full-size ViewPager with a bottom indicator strip over it. Setters only
 * record settings and return this for chaining. start() then builds the pager adapter from the
 * stored images and rebuilds the indicator, so changes to the images, style or loader take effect
 * at the next start(). Page changes repaint the indicator. A main-looper handler drives auto-play,
 * which pauses while the view is detached and resumes when it is attached again.
 */
package com.zzsk.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zzsk.banner.listener.OnBannerListener;
import com.zzsk.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 显示图片（由 ImageLoader 加载），自动播放时定时翻页，点击回调 OnBannerClick(位置)。
 * 样式 1 为圆点指示器，2 为数字指示器；指示器位置 5 居左、6 居中、7 居右
 */
public class Banner extends FrameLayout {
    private static final int CIRCLE_INDICATOR = 1;
    private static final int NUM_INDICATOR = 2;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final TextView numIndicator;
    /**
     * Main-looper handler, so each auto-play step runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener bannerListener;
    private int bannerStyle = CIRCLE_INDICATOR;
    private int delayTime = 2000;
    /**
     * Only startAutoPlay sets it; start() and onAttachedToWindow check it to resume the loop.
     */
    private boolean isAutoPlay = false;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            // With 0 or 1 images, or with auto-play off, the task neither moves nor reposts, which
            // ends the loop. The modulo wraps: with 3 images, page 2 goes to page 0.
            if (images.size() > 1 && isAutoPlay) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
                handler.postDelayed(task, delayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 8dp converted to pixels; at density 2 this is 16px.
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        indicator = new LinearLayout(context);
        indicator.setPadding(padding, padding, padding, padding);
        addView(indicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        numIndicator = new TextView(context);
        numIndicator.setTextColor(Color.WHITE);
        numIndicator.setBackgroundColor(0x66000000);
        numIndicator.setPadding(padding, 0, padding, 0);
        // Present from construction; start() removes it again for the dot style.
        indicator.addView(numIndicator);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        // Any value other than 5 or 7 centres the strip, and the bottom edge is kept in every
        // case. The cast holds because the constructor added indicator with FrameLayout params.
        int gravity = type == 5 ? Gravity.START : type == 7 ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | gravity;
        indicator.requestLayout();
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        // Read each time the task is posted, so a new value applies from the next step.
        this.delayTime = delayTime;
        return this;
    }

    public Banner setBannerAnimation(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(true, transformer);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
        return this;
    }

    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Adds rather than replaces: listeners accumulate beside the internal one that repaints
        // the indicator.
        viewPager.addOnPageChangeListener(listener);
        return this;
    }

    public void startAutoPlay() {
        isAutoPlay = true;
        // Removing first keeps a single pending step, so repeated calls do not speed up paging.
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayTime);
    }

    /**
     * 按当前图片和设置重建轮播
     */
    public Banner start() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // imageLoader must be set before start() whenever there are images, since every
                // page asks it for a view.
                ImageView imageView = imageLoader.createImageView(getContext());
                imageLoader.displayImage(getContext(), images.get(position), imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bannerListener != null) {
                            // position is the page index captured for this view, counting from 0.
                            bannerListener.OnBannerClick(position);
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Clearing first keeps repeated start() calls from stacking dots.
        indicator.removeAllViews();
        if (bannerStyle == NUM_INDICATOR) {
            indicator.addView(numIndicator);
        } else {
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < images.size(); i++) {
                View dot = new View(getContext());
                // 6dp dots with 3dp margins on each side; at density 2 these are 12px dots with
                // 6px margins.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Math.round(6 * density), Math.round(6 * density));
                params.setMargins(Math.round(3 * density), 0, Math.round(3 * density), 0);
                indicator.addView(dot, params);
            }
        }
        updateIndicator(viewPager.getCurrentItem());
        if (isAutoPlay) {
            startAutoPlay();
        }
        return this;
    }

    private void updateIndicator(int position) {
        if (bannerStyle == NUM_INDICATOR) {
            // Shows 1-based numbering, so position 0 of 3 reads "1/3"; an empty list shows
            // nothing.
            numIndicator.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
            return;
        }
        // One dot per child, so the count matches the images present at the last start(). The
        // selected dot is white and the rest are translucent.
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops stepping once the view leaves the window, so no step acts on a detached pager.
        handler.removeCallbacks(task);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoPlay) {
            startAutoPlay();
        }
    }
}
