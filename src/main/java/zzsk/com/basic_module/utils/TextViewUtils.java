/*
 * Styles price text by shrinking everything from its last dot to 75 percent size.
 */
package zzsk.com.basic_module.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

/**
 * 文字样式
 */
public class TextViewUtils {

    /**
     * 缩小金额的小数部分，例如 "¥12.50" 中的 ".50"
     */
    public static CharSequence changLastsize(String text) {
        SpannableString span = new SpannableString(text);
        // For "¥12.50" the dot is at index 3, so characters 3 to 6 are shrunk. Text with no dot is
        // returned unstyled.
        int dot = text.lastIndexOf('.');
        if (dot >= 0) {
            span.setSpan(new RelativeSizeSpan(0.75f), dot, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
