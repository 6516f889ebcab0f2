/*
 * Draws a vertical list of category names with the selected one centred, larger and darker. A drag
 * moves the list by the finger's travel in moveLen, and each time that offset passes half an item
 * the selection steps by one and the offset is corrected by a full item. On release the offset
 * returns to zero and the listener receives the selected item. setDataAndSelect replaces the list,
 * chooses the start item and resets the offset.
 */
package zzsk.com.basic_module.view.scroll_picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择器：上下拖动切换选中项，松手时回调选中的数据
 */
public class PickerScrollView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<GetConfigReq.DatasBean> data = new ArrayList<>();
    /**
     * Item spacing in pixels: 40 dp, so 80 pixels at density 2.
     */
    private final float itemHeight;
    private int selected = 0;
    private float lastY;
    /**
     * Drag offset in pixels not yet turned into a selection step; kept within about half an item
     * while a neighbour exists.
     */
    private float moveLen = 0;
    private onSelectListener listener;

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = 40 * density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 设置数据并选中名称为 selectName 的一项（没有则选第一项）
     */
    public void setDataAndSelect(List data, String selectName) {
        this.data.clear();
        // Each element is cast to DatasBean, so a list of any other type fails here with a
        // ClassCastException.
        for (Object o : data) {
            this.data.add((GetConfigReq.DatasBean) o);
        }
        selected = 0;
        // The loop does not stop at a match, so with duplicate names the last one is selected;
        // with no match the first item stays selected.
        for (int i = 0; i < this.data.size(); i++) {
            if (this.data.get(i).getCategoryName().equals(selectName)) {
                selected = i;
            }
        }
        moveLen = 0;
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on DOWN is what makes the view receive the following MOVE and UP
                // events.
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Adds only the travel since the last event, so moveLen holds the total drag not
                // yet used up.
                moveLen += event.getY() - lastY;
                lastY = event.getY();
                // Example with an 80-pixel item: a 50-pixel drag downward exceeds 40, so the item
                // above is selected and moveLen becomes -30, which keeps the drawn text under the
                // finger. The selected > 0 check stops at the first item.
                while (moveLen > itemHeight / 2 && selected > 0) {
                    selected--;
                    moveLen -= itemHeight;
                }
                // The same step for dragging upward; it stops at the last item, and with no data
                // size() - 1 is -1, so nothing moves.
                while (moveLen < -itemHeight / 2 && selected < data.size() - 1) {
                    selected++;
                    moveLen += itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The offset snaps to zero, so the list settles with the selected item centred.
                moveLen = 0;
                invalidate();
                // The listener is called only on release, not while dragging, and not when there
                // is no data.
                if (listener != null && !data.isEmpty()) {
                    listener.onSelect(data.get(selected));
                }
                performClick();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Rows are placed relative to the selected one, so the selected row is always drawn at the
     * centre plus the current drag offset.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float centerY = getHeight() / 2f + moveLen;
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + (i - selected) * itemHeight;
            // Rows more than one item beyond the top or bottom edge are skipped.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            boolean isSelected = i == selected;
            paint.setColor(isSelected ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            // The selected row uses 18 sp-sized text and the others 14, scaled by density.
            paint.setTextSize((isSelected ? 18 : 14) * density);
            // ascent is negative and descent positive, so subtracting their mean moves the
            // baseline to put the text's middle on y.
            float baseline = y - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(data.get(i).getCategoryName(), getWidth() / 2f, baseline, paint);
        }
    }

    public interface onSelectListener {
        void onSelect(GetConfigReq.DatasBean pickers);
    }
}
