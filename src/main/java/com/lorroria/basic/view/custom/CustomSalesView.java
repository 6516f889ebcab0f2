/*
 * Adds to the promotion sections a More link per section, a price line of ¥ plus getPrice, and
 * auto-scrolling. Each section's HorizontalScrollView is collected in rows as onSectionAdded runs.
 * One Runnable moves every row forward by one item width every SCROLL_DELAY ms, jumping back to
 * the start near the end, until setRemoveHandlerAndThread stops it.
 */
package com.lorroria.basic.view.custom;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.lorroria.R;
import com.lorroria.bean.CustomBean;

import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.interfaces.OnClickLoadMoreListener;
import zzsk.com.basic_module.utils.SymbolHelp;

/**
 * 专区商品展示：在促销专区之上，每个专区有"更多"入口，各专区的商品行每 3 秒自动向后滚动一个商品
 */
public class CustomSalesView extends CustomPromotionView {
    private static final long SCROLL_DELAY = 3000;
    private OnClickLoadMoreListener onClickLoadMore;
    /**
     * Filled only through onSectionAdded during seData, so it always holds the rows of the current
     * sections.
     */
    private List<HorizontalScrollView> rows = new ArrayList<>();
    private Handler handler = new Handler();
    private Runnable scrollRun = new Runnable() {
        @Override
        public void run() {
            for (HorizontalScrollView row : rows) {
                View content = row.getChildAt(0);
                // One step is the average item width, which is one item when all items are the
                // same width: 4 items in 3456 px give 864; Math.max covers an empty row.
                int step = content.getWidth() / Math.max(1, ((ViewGroup) content).getChildCount());
                int next = row.getScrollX() + step;
                // With content 3456, view 1080 and step 864, scrolling from 2376 gives next 3240,
                // and 3240 + 1080 exceeds 3456 + 432, so the row jumps back to 0.
                row.smoothScrollTo(next + row.getWidth() > content.getWidth() + step / 2 ? 0 : next, 0);
            }
            handler.postDelayed(this, SCROLL_DELAY);
        }
    };

    public CustomSalesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void seData(List list) {
        // Cleared before super.seData so that onSectionAdded refills it with only the new rows.
        rows.clear();
        super.seData(list);
        // Removes any pending run first so repeated seData calls keep one scroll loop, and the
        // first step comes one delay after the data is set.
        handler.removeCallbacks(scrollRun);
        handler.postDelayed(scrollRun, SCROLL_DELAY);
    }

    @Override
    protected void onSectionAdded(View section, final int index) {
        rows.add((HorizontalScrollView) section.findViewById(R.id.hsv_section));
        TextView tvMore = section.findViewById(R.id.tv_section_more);
        tvMore.setVisibility(VISIBLE);
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickLoadMore != null) {
                    // Reports the section's position so the listener knows which section's More
                    // was tapped.
                    onClickLoadMore.result(index);
                }
            }
        });
    }

    @Override
    protected String getPriceText(CustomBean goods) {
        return SymbolHelp.rmb + goods.getPrice();
    }

    public void setOnClickLoadMore(OnClickLoadMoreListener onClickLoadMore) {
        this.onClickLoadMore = onClickLoadMore;
    }

    /**
     * Stops the scroll loop; without this call, it keeps reposting itself every 3 seconds.
     */
    public void setRemoveHandlerAndThread() {
        handler.removeCallbacks(scrollRun);
    }
}
