/*
 * Draws a pill-shaped on/off switch and flips its state on every click. performClick toggles isOn,
 * redraws and tells the optional listener before the normal click handling runs. setOn changes the
 * state for display only, without calling the listener. onDraw reads isOn to pick the track colour
 * and the side the knob sits on.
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
 * 开关：点击切换开/关并回调
 */
public class ShSwitchView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean isOn = false;
    private OnSwitchStateChangeListener listener;

    public ShSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // The state flips before the listener runs, so the listener receives the new value.
        isOn = !isOn;
        invalidate();
        if (listener != null) {
            listener.onSwitchStateChange(isOn);
        }
        return super.performClick();
    }

    /**
     * Unlike a click, this only redraws; the listener is not called.
     */
    public void setOn(boolean on) {
        isOn = on;
        invalidate();
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // Half the height is both the corner radius and the knob's centre line, which gives round
        // ends: for a 100 by 40 view the radius is 20 and the knob radius is 17.
        float radius = h / 2f;
        rect.set(0, 0, getWidth(), h);
        paint.setColor(isOn ? Color.parseColor("#4CD964") : Color.parseColor("#BDBDBD"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The knob centre sits one radius in from the right end when on and from the left end when
        // off; with width 100 and height 40 that is x = 80 or x = 20.
        float cx = isOn ? getWidth() - radius : radius;
        canvas.drawCircle(cx, radius, radius * 0.85f, paint);
    }

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean on);
    }
}
