/*
 * Subclasses implement displayImage for whatever path objects were passed to Banner.setImages.
 */
package com.zzsk.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 轮播图图片加载器：Banner 为每页创建 ImageView，再交给子类显示图片
 */
public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // Override to change scaling; CENTER_CROP fills the page and crops the overflow.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
