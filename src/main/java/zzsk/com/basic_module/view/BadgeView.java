/*
 * Red pill-shaped count badge shown at the top-right corner of a target view. setTargetView places
 * the badge into a FrameLayout around the target, and setBadgeCount sets the text and hides the
 * badge at zero. The badge starts hidden until a positive count arrives.
 */
package zzsk.com.basic_module.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：挂在目标 view 的右上角显示数量，数量为 0 时隐藏
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        // Horizontal padding of 4 dp with no vertical padding keeps the badge short.
        int padding = Math.round(4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // A 20 dp corner radius is larger than half the badge height, so its ends are fully
        // rounded.
        background.setCornerRadius(20 * getResources().getDisplayMetrics().density);
        setBackground(background);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);
        setLayoutParams(params);
        setVisibility(View.GONE);
    }

    public void setBadgeCount(int count) {
        // Counts over 99 show "99+", e.g. 150 gives "99+". Zero and negative counts hide the
        // badge.
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 把目标 view 换成一个 FrameLayout，里面放目标 view 和角标
     */
    public void setTargetView(View target) {
        // A view can have only one parent, so the badge detaches from any previous target first.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        // A FrameLayout parent already gives corner placement, so no wrapper is made. The second
        // call on a wrapped target takes this path because its parent is now the wrapper.
        if (parent instanceof FrameLayout) {
            // Iterates backwards so removing a child does not shift the indexes still to be
            // checked. Old badges are removed so one target carries one badge.
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                if (parent.getChildAt(i) instanceof BadgeView) {
                    parent.removeViewAt(i);
                }
            }
            parent.addView(this);
            return;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        // The wrapper takes the target's index and layout params, so it fills the same spot in the
        // original layout.
        parent.addView(container, index, params);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this);
    }
}
