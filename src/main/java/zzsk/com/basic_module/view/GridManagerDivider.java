/*
 * ItemDecoration for RecyclerView grids that reserves and paints a line to the right of and below
 * every item. The bottom line of the last row is drawn only when showLastLine is set. It is built
 * through Builder, which sets the colour resource, line thicknesses in px and the last-line
 * option. getItemOffsets makes the gaps and onDraw fills them with paint in the same places.
 */
package zzsk.com.basic_module.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线：每个条目右侧 verticalSpan、底部 horizontalSpan（px）的色线，最后一行底线可选
 */
public class GridManagerDivider extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int horizontalSpan;
    private final int verticalSpan;
    private final boolean showLastLine;

    private GridManagerDivider(Builder builder) {
        // The colour is resolved once at build time, so the Builder's context is needed only then.
        paint.setColor(ContextCompat.getColor(builder.context, builder.colorRes));
        horizontalSpan = builder.horizontalSpan;
        verticalSpan = builder.verticalSpan;
        showLastLine = builder.showLastLine;
    }

    private boolean isLastRow(RecyclerView parent, int position) {
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Finds how many items sit in the last row. With 10 items and 3 spans, (9 % 3) + 1 = 1, so
        // only position 9 is last. With 9 items it is 3, so positions 6 to 8 are last.
        return position >= count - ((count - 1) % spanCount + 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean bottom = showLastLine || !isLastRow(parent, position);
        // verticalSpan is the width of the vertical line on the right, and horizontalSpan is the
        // height of the horizontal line below.
        outRect.set(0, 0, verticalSpan, bottom ? horizontalSpan : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The right line extends down through the bottom gap so the corner where the two lines
            // meet is filled.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + verticalSpan,
                    child.getBottom() + horizontalSpan, paint);
            // Uses the same test as getItemOffsets, so paint lands only where space was reserved.
            if (showLastLine || !isLastRow(parent, position)) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + horizontalSpan, paint);
            }
        }
    }

    /**
     * Defaults are the darker_gray colour, zero-thickness lines and no last-row line.
     */
    public static class Builder {
        private final Context context;
        private int colorRes = android.R.color.darker_gray;
        private int horizontalSpan;
        private int verticalSpan;
        private boolean showLastLine;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setColorResource(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public Builder setHorizontalSpan(int horizontalSpan) {
            this.horizontalSpan = horizontalSpan;
            return this;
        }

        public Builder setVerticalSpan(int verticalSpan) {
            this.verticalSpan = verticalSpan;
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return this;
        }

        public GridManagerDivider build() {
            return new GridManagerDivider(this);
        }
    }
}
