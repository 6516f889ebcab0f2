/*
 * Loads images into ImageViews with Glide: a default placeholder and error image, circle or
 * rounded-corner crops, resource images, and circular user avatars. Two shared RequestOptions hold
 * the common placeholder settings; the other methods build their own options.
 */
package zzsk.com.basic_module.utils.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import scan.zzsk.com.basic_module.R;

/**
 * Glide 加载图片
 */
public class GlideUtils {

    /**
     * autoClone makes every later change, such as circleCrop or transform, apply to a copy, so
     * DEFAULT itself stays unchanged for later calls.
     */
    private static final RequestOptions DEFAULT = new RequestOptions()
            .placeholder(R.drawable.basic_image_placeholder).error(R.drawable.basic_image_placeholder).autoClone();
    /**
     * Has no autoClone, so it is only applied as is and never changed.
     */
    private static final RequestOptions USER = new RequestOptions().circleCrop()
            .placeholder(R.drawable.basic_user_default).error(R.drawable.basic_user_default);

    public static void setImage(int resId, ImageView imageView) {
        // Resource loads use no placeholder or error image.
        Glide.with(imageView).load(resId).into(imageView);
    }

    public static void setImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).apply(DEFAULT).into(imageView);
    }

    public static void setImage(String url, ImageView imageView, boolean isCircle) {
        // DEFAULT.circleCrop() returns a cropped copy, not a changed DEFAULT.
        Glide.with(imageView).load(url).apply(isCircle ? DEFAULT.circleCrop() : DEFAULT).into(imageView);
    }

    /**
     * 轮播图的背景随当前页切换
     */
    public static void setBgColor(String url, ImageView imageView) {
        // Uses centerCrop only, with no placeholder, so nothing shows until the image arrives.
        Glide.with(imageView).load(url).apply(new RequestOptions().centerCrop()).into(imageView);
    }

    public static void setMoudleImage(String url, ImageView imageView) {
        setImage(url, imageView);
    }

    public static void setMoudleImage(String url, ImageView imageView, int defaultRes) {
        // defaultRes serves as both placeholder and error image.
        Glide.with(imageView).load(url).apply(new RequestOptions().placeholder(defaultRes).error(defaultRes)).into(imageView);
    }

    /**
     * 圆角图片，radius 单位 dp
     */
    public static void setOrAImage(String url, ImageView imageView, int radius) {
        // dp are converted to px using screen density and clamped to at least 1. Example: 8 dp at
        // density 3.0 gives 24 px.
        int px = Math.max(1, Math.round(radius * imageView.getResources().getDisplayMetrics().density));
        Glide.with(imageView).load(url).apply(DEFAULT.transform(new RoundedCorners(px))).into(imageView);
    }

    public static void setUserImage(int resId, ImageView imageView) {
        Glide.with(imageView).load(resId).apply(USER).into(imageView);
    }

    public static void setUserImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).apply(USER).into(imageView);
    }
}
