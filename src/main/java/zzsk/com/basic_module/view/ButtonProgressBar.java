/*
 * Draws a rounded pill button with centred text. Its colour and fill depend on an int state: state
 * 2 draws a red background, every other state green. State 1 also draws a darker green fill
 * proportional to progress. The setters store values and call invalidate so onDraw repaints.
 */
package zzsk.com.basic_module.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带进度的按钮：状态 0 普通，1 下载中（显示进度），2 失败可重试，3 安装中
 */
public class ButtonProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int state = 0;
    private int progress = 0;
    private String currentText = "";
    private int textColor = Color.WHITE;

    public ButtonProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public void setCurrentText(String text) {
        currentText = text;
        invalidate();
    }

    public void setProgressText(String text, int progress) {
        // Progress is clamped to 0 through 100 and appended to the text, e.g. text "" and progress
        // 150 give "100%".
        this.progress = Math.max(0, Math.min(100, progress));
        currentText = text + this.progress + "%";
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height gives fully rounded ends.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(state == 2 ? Color.parseColor("#E53935") : Color.parseColor("#43A047"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (state == 1) {
            paint.setColor(Color.parseColor("#1B5E20"));
            // Reuses rect, narrowing it to the progress fraction. Example: width 300 and progress
            // 40 give a right edge of 120.
            rect.right = getWidth() * progress / 100f;
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        paint.setColor(textColor);
        // Subtracting half of descent plus ascent centres the text vertically, since ascent is
        // negative.
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(currentText, getWidth() / 2f, y, paint);
    }
}
