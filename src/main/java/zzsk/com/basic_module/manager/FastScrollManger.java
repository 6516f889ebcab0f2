/*
 * LinearLayoutManager whose smoothScrollToPosition uses a much faster scroller, so long jumps such
 * as back to the top finish quickly. Each call creates a new LinearSmoothScroller aimed at the
 * requested position.
 */
package zzsk.com.basic_module.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * smoothScrollToPosition 更快的 LinearLayoutManager（如一键回到顶部）
 */
public class FastScrollManger extends LinearLayoutManager {

    public FastScrollManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel; LinearSmoothScroller's default is 25 over densityDpi, so
                // this is five times faster. At 480 dpi it is about 0.0104 ms per pixel, so 1000
                // px takes roughly 10 ms.
                return 5f / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
