/*
 * Banner loader for local drawables. The path is cast to Integer before loading, so it must be a
 * resource id; any other type throws ClassCastException.
 */
package com.lorroria.basic.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zzsk.banner.loader.ImageLoader;

/**
 * 本地图片资源（资源 id）的轮播加载
 */
public class GlideImageLoaderInt extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load((Integer) path).into(imageView);
    }
}
