/*
 * FrameLayout that switches between its XML children, which are the content, and its own overlay
 * of an image, a message and an optional button. State 0 shows the content; any other state hides
 * the content and shows the overlay. The overlay's text, image and button flag are set by
 * setImageAndButton or showError before setViewState applies them.
 */
package zzsk.com.basic_module.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 多状态布局：xml 中的子 view 为内容；状态 0 显示内容，其它状态（如 2：空/错误）显示图片、提示文字和可选按钮
 */
public class MultiStateView extends FrameLayout {
    private static final int VIEW_STATE_CONTENT = 0;
    private static final int VIEW_STATE_EMPTY = 2;

    private final LinearLayout stateLayout;
    private final ImageView ivState;
    private final TextView tvState;
    private final Button btnState;
    private boolean hasButton = false;

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateLayout = new LinearLayout(context);
        stateLayout.setOrientation(LinearLayout.VERTICAL);
        stateLayout.setGravity(Gravity.CENTER);
        stateLayout.setBackgroundColor(Color.WHITE);
        // The clickable overlay keeps touches from reaching the hidden content beneath it.
        stateLayout.setClickable(true);
        ivState = new ImageView(context);
        tvState = new TextView(context);
        tvState.setTextColor(Color.DKGRAY);
        tvState.setGravity(Gravity.CENTER);
        btnState = new Button(context);
        stateLayout.addView(ivState);
        stateLayout.addView(tvState);
        stateLayout.addView(btnState);
        // Created hidden and attached only in onFinishInflate, after the XML children, so it sits
        // above them.
        stateLayout.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bringStateLayoutToFront();
    }

    private void bringStateLayoutToFront() {
        if (stateLayout.getParent() == null) {
            addView(stateLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            // bringToFront moves the overlay to the last child, so it stays above children added
            // after inflation.
            stateLayout.bringToFront();
        }
    }

    /**
     * 切换状态，按钮是否显示取决于最近一次 setImageAndButton
     */
    public void setViewState(int state) {
        bringStateLayoutToFront();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != stateLayout) {
                // Every state other than 0 is treated as a non-content state.
                child.setVisibility(state == VIEW_STATE_CONTENT ? VISIBLE : GONE);
            }
        }
        stateLayout.setVisibility(state == VIEW_STATE_CONTENT ? GONE : VISIBLE);
        // Button visibility comes from hasButton, not from the state argument.
        btnState.setVisibility(hasButton ? VISIBLE : GONE);
    }

    public void setNoButtonViewState(int state) {
        hasButton = false;
        setViewState(state);
    }

    public void setButtonViewState(int state) {
        hasButton = true;
        setViewState(state);
    }

    public void setImageAndButton(int imageRes, String msg) {
        ivState.setImageResource(imageRes);
        tvState.setText(msg);
        // The two-argument form clears the button flag, so a button set by an earlier call stays
        // hidden.
        hasButton = false;
    }

    public void setImageAndButton(int imageRes, String buttonText, String msg, OnClickListener listener) {
        ivState.setImageResource(imageRes);
        tvState.setText(msg);
        btnState.setText(buttonText);
        btnState.setOnClickListener(listener);
        hasButton = true;
    }

    public void showContent() {
        setViewState(VIEW_STATE_CONTENT);
    }

    public void showEmpaty(int imageRes, String msg) {
        setImageAndButton(imageRes, msg);
        // State 2 hides the content and shows the overlay with the image and message just set.
        setViewState(VIEW_STATE_EMPTY);
    }

    public void setEmpty(int imageRes, String msg) {
        showEmpaty(imageRes, msg);
    }

    public void showError(String msg) {
        tvState.setText(msg);
        // The image is cleared and the button hidden, leaving only the message.
        ivState.setImageDrawable(null);
        hasButton = false;
        setViewState(VIEW_STATE_EMPTY);
    }
}
