/*
 * Banner loader that passes the banner's path object straight to Glide and leaves the ImageView's
 * scale type as the layout set it.
 */
package com.lorroria.basic.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zzsk.banner.loader.ImageLoader;

/**
 * 首页轮播图：按地址加载，铺满裁剪
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
