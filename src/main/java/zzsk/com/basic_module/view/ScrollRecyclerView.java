/*
 * Turns nested scrolling off at construction, so this RecyclerView does not take part in nested
 * scrolling with a scrolling parent.
 */
package zzsk.com.basic_module.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 放在滚动容器中的 RecyclerView：关闭自身嵌套滚动，由外层容器滚动
 */
public class ScrollRecyclerView extends RecyclerView {

    public ScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}
