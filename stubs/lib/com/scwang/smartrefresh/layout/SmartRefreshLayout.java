// Stand-in for SmartRefreshLayout: holds one content view; a pull down at its top refreshes, a pull up at its end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private RefreshState state = RefreshState.None;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean noMoreData;
    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    // 1 while pulling down, -1 while pulling up, 0 otherwise
    private int pull;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    public RefreshState getState() {
        return state;
    }

    /**
     * The library animates its header open before calling onRefresh; here the listener runs at
     * once, inside this call.
     */
    public boolean autoRefresh() {
        if (state != RefreshState.None) {
            return false;
        }
        state = RefreshState.Refreshing;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    private void autoLoadMore() {
        state = RefreshState.Loading;
        loadMoreListener.onLoadMore(this);
    }

    public void finishRefresh() {
        finishRefresh(true);
    }

    /**
     * The success flag is ignored and the state returns to None at once; the library shows the
     * result in its header and closes it after a delay.
     */
    public void finishRefresh(boolean success) {
        if (state == RefreshState.Refreshing) {
            state = RefreshState.None;
        }
    }

    public void finishLoadMore() {
        finishLoadMore(true);
    }

    public void finishLoadMore(boolean success) {
        if (state == RefreshState.Loading) {
            state = RefreshState.None;
        }
    }

    /**
     * Here the flag only keeps a pull up from starting; the library also shows its no-more-data
     * footer.
     */
    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pull = pullDirection(ev.getY() - downY);
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                return refreshListener != null || loadMoreListener != null;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) {
                    pull = pullDirection(dy);
                }
                if (pull != 0 && getChildCount() > 0) {
                    float offset = pull > 0 ? Math.max(0, dy) : Math.min(0, dy);
                    // No header or footer is drawn: the content only moves by half the drag,
                    // capped at 60dp either way.
                    getChildAt(0).setTranslationY(Math.max(-triggerDistance, Math.min(triggerDistance, offset / 2)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pull > 0 && dy >= triggerDistance) {
                    autoRefresh();
                } else if (pull < 0 && -dy >= triggerDistance) {
                    autoLoadMore();
                }
            case MotionEvent.ACTION_CANCEL:
                pull = 0;
                if (getChildCount() > 0) {
                    getChildAt(0).setTranslationY(0);
                }
                return true;
            default:
                return true;
        }
    }

    private int pullDirection(float dy) {
        if (state != RefreshState.None || Math.abs(dy) < touchSlop || getChildCount() == 0) {
            return 0;
        }
        View target = scrollingChild(getChildAt(0));
        if (dy > 0 && refreshListener != null && (target == null || !target.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < 0 && loadMoreListener != null && !noMoreData && (target == null || !target.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    private static View scrollingChild(View view) {
        if (view.getVisibility() != VISIBLE) {
            return null;
        }
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View target = scrollingChild(group.getChildAt(i));
                if (target != null) {
                    return target;
                }
            }
        }
        return null;
    }
}
