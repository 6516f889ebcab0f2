/*
 * Banner loader for detail images: it forces FIT_CENTER so the whole picture is scaled to fit
 * inside the view, then loads the path with Glide.
 */
package com.lorroria.basic.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zzsk.banner.loader.ImageLoader;

/**
 * 商品详情图：按地址加载，完整显示不裁剪
 */
public class GlideImageLoaderGD extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(path).into(imageView);
    }
}
