/*
 * Expands or collapses a view while rotating an arrow ImageView to match. Callers get an instance
 * from setImageView and call performAnim2 with the current expanded state. The arrow turns between
 * 0 and 180 degrees, and the view's height animates between zero and its measured content height.
 * Both animations use the shared 300 ms DURATION.
 */
package zzsk.com.basic_module.anima;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 展开/收起动画：箭头图片旋转，列表高度渐变
 */
public class AnimUtils {
    private static final long DURATION = 300;
    private final ImageView imageView;

    private AnimUtils(ImageView imageView) {
        this.imageView = imageView;
    }

    public static AnimUtils setImageView(ImageView imageView) {
        return new AnimUtils(imageView);
    }

    /**
     * 箭头从 fromDegrees 转到 toDegrees
     */
    public void setAnimation(int fromDegrees, int toDegrees) {
        // The start angle is set first, so the arrow jumps to fromDegrees even when a previous
        // rotation stopped part way.
        imageView.setRotation(fromDegrees);
        imageView.animate().rotation(toDegrees).setDuration(DURATION).start();
    }

    /**
     * isShow 为当前是否展开：true 时收起 view 并在结束后隐藏，false 时展开
     */
    public void performAnim2(final View view, final boolean isShow) {
        setAnimation(isShow ? 180 : 0, isShow ? 0 : 180);
        // The parent's width is an upper bound and the height is unbounded, so the full content
        // height is found even while the view is GONE. The parent must already be laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = view.getMeasuredHeight();
        // Example: a measured height of 240 px runs from 240 to 0 when collapsing and from 0 to
        // 240 when expanding.
        ValueAnimator animator = isShow ? ValueAnimator.ofInt(height, 0) : ValueAnimator.ofInt(0, height);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = (int) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // Height returns to WRAP_CONTENT so later content changes are not held at the last
                // animated pixel value.
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(params);
                view.setVisibility(isShow ? View.GONE : View.VISIBLE);
            }
        });
        // The view must be visible while it grows, so expansion is visible; a collapsing view is
        // hidden only at the end.
        view.setVisibility(View.VISIBLE);
        animator.start();
    }
}
