/*
 * Builds a PopupWindow from a Builder's settings: layout (a picker layout by default), size (full
 * width and content height by default), background, animation and a flag value. The private
 * constructor inflates the layout, makes the window focusable and outside-touchable, and passes
 * window, content view, layout id and flag straight to the optional ViewClickListener, so the
 * caller can find and wire child views before anything is shown. Showing is left to showAsBottom
 * or showAtLocation.
 */
package zzsk.com.basic_module.view.scroll_picker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import scan.zzsk.com.basic_module.R;

/**
 * 通用弹窗：默认内容为滚动选择器（确定按钮 img_guanbi、选择器 address），
 * 建好后把弹窗、内容 view、布局 id 和 flag 交给 ViewClickListener 绑定
 */
public class CommonPopWindow {
    private final PopupWindow popupWindow;

    private CommonPopWindow(Builder builder, Activity activity) {
        // Inflated with no parent, so the size comes from the builder's width and height rather
        // than the layout root.
        View contentView = LayoutInflater.from(activity).inflate(builder.layoutResId, null);
        // The last argument makes the window focusable, so it can take key input such as Back.
        popupWindow = new PopupWindow(contentView, builder.width, builder.height, true);
        popupWindow.setBackgroundDrawable(builder.background);
        popupWindow.setOutsideTouchable(true);
        // An animation style of 0 means none was set, and the platform default is kept.
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
        if (builder.listener != null) {
            // Runs during build, before the window is shown; the layout id and flag let one
            // listener tell apart the windows it wires.
            builder.listener.getChildView(popupWindow, contentView, builder.layoutResId, builder.flag);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void showAsBottom(View parent) {
        // Anchors to the root view of the given view and shows at the bottom with no offset; with
        // the default full-width size this makes a bottom sheet.
        popupWindow.showAtLocation(parent.getRootView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Unlike showAsBottom, the given view itself is the parent passed to the window.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public static class Builder {
        /**
         * Defaults give a full-width, content-height window on white using the picker layout; each
         * setter overrides one value and returns the builder for chaining.
         */
        private int layoutResId = R.layout.basic_pop_picker;
        private int width = ViewGroup.LayoutParams.MATCH_PARENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int animationStyle = 0;
        private Drawable background = new ColorDrawable(Color.WHITE);
        private ViewClickListener listener;
        private int flag = 0;

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setBackgroundDrawable(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setViewOnClickListener(ViewClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The flag is not used by the window itself; it is only handed to the ViewClickListener.
         */
        public Builder setFLAG(int flag) {
            this.flag = flag;
            return this;
        }

        public CommonPopWindow build(Activity activity) {
            return new CommonPopWindow(this, activity);
        }
    }

    public interface ViewClickListener {
        void getChildView(PopupWindow popupWindow, View view, int layoutResId, int flag);
    }
}
