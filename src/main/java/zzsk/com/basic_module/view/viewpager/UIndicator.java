/*
 * A plain View with only the two-argument constructor; it adds no drawing and holds no state.
 */
package zzsk.com.basic_module.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager 的页码指示器占位 view
 */
public class UIndicator extends View {

    public UIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
