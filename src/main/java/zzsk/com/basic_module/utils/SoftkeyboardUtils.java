/*
 * Shows or hides the soft keyboard for an activity, and attaches an editor-action listener that
 * fires a callback on enter or the done, go and send keys.
 */
package zzsk.com.basic_module.utils;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 软键盘
 */
public class SoftkeyboardUtils {

    public static void showKeyboard(Activity activity, boolean isShow) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs a window token, taken from the focused view. With no focused view the hide
        // branch does nothing.
        View view = activity.getCurrentFocus();
        if (imm == null) {
            return;
        }
        if (isShow) {
            // This branch does not use the focused view, so it runs even when nothing has focus.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } else if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 软键盘的完成/前往/发送键或回车键触发 listener
     */
    public static void onEnterListener(EditText editText, final onClickEnterListener listener) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter counts only on ACTION_DOWN, so one key press does not fire the
                // callback twice for down and up.
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;
                if (enter || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEND) {
                    listener.onClick();
                    // Returning true consumes the action so the IME's default handling does not
                    // also run. Other keys return false and keep it.
                    return true;
                }
                return false;
            }
        });
    }

    public interface onClickEnterListener {
        void onClick();
    }
}
