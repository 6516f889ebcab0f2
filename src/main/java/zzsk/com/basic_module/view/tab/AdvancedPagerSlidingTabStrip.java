/*
 * Turns a ViewPager's pages into equal-width tabs in a horizontal strip. setViewPager creates one
 * FrameLayout per page holding a title TextView and a hidden badge TextView, and listens for page
 * changes. updateTabs colours the selected title and, when the adapter implements IconTabProvider,
 * places the normal or selected icon above each title. Tapping a tab moves the pager without
 * animation, and the page change then runs updateTabs. showDot and hideDot set a tab's badge text
 * and visibility; before setViewPager there are no tabs and they do nothing.
 */
package zzsk.com.basic_module.view.tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部导航标签：每个标签为图标加标题，选中时换成选中图标和颜色，可在标签上显示数字红点
 */
public class AdvancedPagerSlidingTabStrip extends HorizontalScrollView {
    private static final int COLOR_NORMAL = Color.parseColor("#757575");
    private static final int COLOR_SELECT = Color.parseColor("#E53935");

    private final LinearLayout tabsContainer;
    private ViewPager pager;

    public AdvancedPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches the tab row to the strip's width, so the weighted tabs share the
        // full width when they fit.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Keeps the highlight in step when the user swipes the pager instead of tapping a tab.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }
        });
        // Old tabs are removed, so calling this again rebuilds the row for the current adapter.
        tabsContainer.removeAllViews();
        // The pager must already have an adapter; its count and titles decide the tabs.
        PagerAdapter adapter = pager.getAdapter();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of the index for the click listener below.
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setTextSize(12);
            title.setText(adapter.getPageTitle(i));
            // The title is added first and the badge second; updateTabs and getDot find them by
            // child index 0 and 1, so this order must be kept.
            tab.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView dot = new TextView(getContext());
            dot.setTextColor(Color.WHITE);
            dot.setTextSize(9);
            dot.setGravity(Gravity.CENTER);
            // Four dp of side padding and an eight-dp corner radius make the badge a rounded pill
            // around its text.
            dot.setPadding(Math.round(4 * density), 0, Math.round(4 * density), 0);
            GradientDrawable dotBackground = new GradientDrawable();
            dotBackground.setColor(Color.RED);
            dotBackground.setCornerRadius(8 * density);
            dot.setBackground(dotBackground);
            dot.setVisibility(GONE);
            FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // The badge is centred at the top and then shifted 16 dp to the right by the left
            // margin, so it sits beside the icon rather than over it.
            dotParams.leftMargin = Math.round(16 * density);
            dotParams.topMargin = Math.round(2 * density);
            tab.addView(dot, dotParams);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No animation; the pager's page change listener then updates the highlight.
                    AdvancedPagerSlidingTabStrip.this.pager.setCurrentItem(position, false);
                }
            });
            // Zero width with weight 1 gives every tab the same share of the row.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // Sets the highlight and icons for the page the pager is on when the tabs are built.
        updateTabs(pager.getCurrentItem());
    }

    private void updateTabs(int selected) {
        PagerAdapter adapter = pager.getAdapter();
        // Without IconTabProvider only the title colours change and any compound drawables are
        // left as they are.
        IconTabProvider provider = adapter instanceof IconTabProvider ? (IconTabProvider) adapter : null;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView title = (TextView) ((ViewGroup) tabsContainer.getChildAt(i)).getChildAt(0);
            title.setTextColor(i == selected ? COLOR_SELECT : COLOR_NORMAL);
            if (provider != null) {
                // Each tab asks for its selected or normal icon; a null or 0 resource id gives no
                // drawable.
                Integer icon = i == selected ? provider.getPageSelectIcon(i) : provider.getPageIcon(i);
                Drawable drawable = icon == null || icon == 0 ? null : ContextCompat.getDrawable(getContext(), icon);
                if (drawable != null) {
                    // Bounds from the provider win; otherwise the drawable's own size is used,
                    // because setCompoundDrawables draws with whatever bounds are already set.
                    Rect bounds = provider.getPageIconBounds(i);
                    if (bounds != null) {
                        drawable.setBounds(bounds);
                    } else {
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    }
                }
                // The icon goes above the title; passing null clears the top icon.
                title.setCompoundDrawables(null, drawable, null, null);
            }
        }
    }

    private TextView getDot(int index) {
        // The badge is the second child of the tab, as added in setViewPager.
        return (TextView) ((ViewGroup) tabsContainer.getChildAt(index)).getChildAt(1);
    }

    public void showDot(int index, String text) {
        // Only the upper end is checked, so the index must not be negative.
        if (index < tabsContainer.getChildCount()) {
            TextView dot = getDot(index);
            dot.setText(text);
            dot.setVisibility(VISIBLE);
        }
    }

    public void hideDot(int index) {
        if (index < tabsContainer.getChildCount()) {
            getDot(index).setVisibility(GONE);
        }
    }

    public interface IconTabProvider {
        Integer getPageIcon(int position);

        Integer getPageSelectIcon(int position);

        Rect getPageIconBounds(int position);
    }
}
