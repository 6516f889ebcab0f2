/*
 * Dims the whole activity window to half opacity while a popup shows and restores full opacity
 * afterwards. init wraps one activity, and lightoff and lighton change its window alpha.
 */
package zzsk.com.basic_module.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 弹窗出现时调暗页面，消失时恢复
 */
public class MWindowManager {
    private final Activity activity;

    private MWindowManager(Activity activity) {
        this.activity = activity;
    }

    public static MWindowManager init(Activity activity) {
        return new MWindowManager(activity);
    }

    public void lightoff() {
        setAlpha(0.5f);
    }

    public void lighton() {
        setAlpha(1f);
    }

    private void setAlpha(float alpha) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Alpha 0.5 makes the entire window half transparent, not only a scrim.
        params.alpha = alpha;
        // The modified attributes must be set back for the window to apply the new alpha.
        window.setAttributes(params);
    }
}
